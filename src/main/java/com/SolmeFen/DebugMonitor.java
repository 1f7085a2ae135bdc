/*
 * Debug overlay of text readouts and two crosshair lines on the play scene. LoadFonts must run
 * before InitObjects, which builds the texts with the loaded font, and attachObjects then adds
 * them and registers the FPS counter. The Set and Update methods rewrite the readouts and move the
 * crosshair to a given point.
 */
package com.SolmeFen;

import android.content.res.AssetManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebugMonitor {

	private Text MonitorText;
	private Text TotalTimeElapsedText;
	private Text fpsCountText;
	private Text TimeElapsedTouchUP;

	final FPSCounter fpsCounter = new FPSCounter();

	private Line CrossLine_touchX;
	private Line CrossLine_touchY;

	private Font mFont;

	/**
	 * Font assets are read from the fonts/ folder into a 256 by 256 atlas at size 24, antialiased.
	 */
	public void LoadFonts(FontManager FManager, TextureManager TManager, AssetManager AManager) {
		FontFactory.setAssetBasePath("fonts/");
		ITexture fontTexture = new BitmapTextureAtlas(TManager, 256, 256,
				TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(FManager,
				fontTexture, AManager, "GAU_cube_R.TTF",
				24, true, -1);
		this.mFont.load();
	}

	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera) {

		this.MonitorText = new Text(100, 160, mFont,
				"This is DebugMonitor.", "This is DebugMonitor.".length(),
				VManager);
		this.MonitorText.setColor(1.0f, 1.0f, 1.0f);

		// Each Text reserves room from a sample string: here 16 label characters, a space and 14
		// placeholders, 31 in all, so the value can use up to 15 characters after the label.
		this.TotalTimeElapsedText = new Text(100, 190, mFont,
				"Seconds elapsed:", "Seconds elapsed: XXXXXXXXXXXXXX".length(),
				VManager);
		this.TotalTimeElapsedText.setColor(1.0f, 1.0f, 1.0f);

		this.fpsCountText = new Text(100, 220, mFont, "FPS:",
				"FPS: XXXXXXXXXXXXXX".length(), VManager);
		this.fpsCountText.setColor(1.0f, 1.0f, 1.0f);

		this.TimeElapsedTouchUP = new Text(100, 250, mFont,
				"Time After TouchUP:",
				"Time After TouchUP: XXXXXXXXXXXXXX".length(), VManager);
		TimeElapsedTouchUP.setColor(1.0f, 1.0f, 1.0f);
		
		this.CrossLine_touchX = new Line(0, 300, 2000, 300, 1.0f, VManager);
		this.CrossLine_touchX.setColor(0.0f, 0.8f, 0.0f);

		this.CrossLine_touchY = new Line(500, 0, 500, 2000, 1.0f, VManager);
		this.CrossLine_touchY.setColor(0.8f, 0.0f, 0.0f);		

	}

	public void ResetObjects() {
	}

	public void attachObjects(Scene PlayScene) {
		// The counter gets its frame ticks from the scene only after this registration, which
		// UpdateFPS then reads.
		PlayScene.registerUpdateHandler(fpsCounter);

		PlayScene.attachChild(MonitorText);
		PlayScene.attachChild(TotalTimeElapsedText);
		PlayScene.attachChild(TimeElapsedTouchUP);
		PlayScene.attachChild(fpsCountText);

		PlayScene.attachChild(CrossLine_touchX);
		PlayScene.attachChild(CrossLine_touchY);
	}

	public void SetTotalTimeElapsed(float TimeElapsed) {
		this.TotalTimeElapsedText.setText("Seconds elapsed:" + TimeElapsed);
	}

	public void SetTotalTimeElapsedTouchUP(float TimeElapsed) {
		// Truncates to two decimals toward negative infinity: 1.237 becomes floor(123.7) = 123,
		// shown as 1.23.
		TimeElapsedTouchUP.setText("Time After TouchUP:"
				+ (Math.floor(TimeElapsed * 100) / 100) + "sec");
	}

	public void UpdateFPS() {

		this.fpsCountText.setText("FPS:" + fpsCounter.getFPS());
	}

	/**
	 * The touchX line becomes vertical through px and the touchY line horizontal through py, each
	 * 1000 units long, unlike the 2000-unit lines built in InitObjects.
	 */
	public void Update(float px, float py) {
		CrossLine_touchX.setPosition(px, 0, px, 1000);
		CrossLine_touchY.setPosition(0, py, 1000, py);
	}
	
	public Font getFont(){
		return this.mFont;
	}
}
