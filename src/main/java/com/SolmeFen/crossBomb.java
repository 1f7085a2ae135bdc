/*
 * Animates one cross-shaped sprite that appears with a random tint and angle and then vanishes in
 * a short burst. The sprite used is the one given to InitObjects, so InitObjects must run before
 * ResetObjects, attachObjects, appear or either vanish method. isAppear makes appear and vanish
 * alternate: appear while shown, or vanish while hidden, does nothing, while vanish_atGameFinish
 * runs in every case. cross_state records which of two looks appear last chose, STATE_PLUS or
 * STATE_CROSS.
 */
package com.SolmeFen;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class crossBomb {
	/* ---------------------------------------------------------- */
	/*
	 * Cross STATE
	 */
	public final int STATE_PLUS = 0;
	public final int STATE_CROSS = 1;

	/**
	 * Defaults to STATE_CROSS, and InitObjects and ResetObjects set it back; appear sets the value
	 * actually shown.
	 */
	public int cross_state = STATE_CROSS;

	/* ---------------------------------------------------------- */
	/*
	 * for textuer manager
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;

	/* ---------------------------------------------------------- */

	/*
	 * resources
	 */
	private ITextureRegion mBombTextureRegion;

	/* ---------------------------------------------------------- */
	/*
	 * Objects
	 */
	private Sprite fSprite;
	/* ---------------------------------------------------------- */

	/*
	 * Status or Const
	 */
	private boolean isAppear = false;

	private Random mRandom;

	/* ---------------------------------------------------------- */
	/*
	 * Construicter and Methods
	 */
	public crossBomb() {
		mRandom = new Random();
	}

	/* ---------------------------------------------------------- */
	public void LoadSprites(TextureManager Tmanager, Context pContext) {
		// cross_arrow.png from assets/gfx/ becomes a single 1 by 1 tiled region in a 64 by 64
		// atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64,
				TextureOptions.BILINEAR);
		mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, pContext,
						"cross_arrow.png", 0, 0, 1, 1);

		mBitmapTextureAtlas.load();
	}

	/* ---------------------------------------------------------- */
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera,
			Sprite forbidSprite) {
		this.fSprite = forbidSprite;
		// Additive blending (destination factor GL_ONE) makes the sprite brighten whatever lies
		// under it.
		fSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		this.isAppear = false;
		cross_state = STATE_CROSS;

	}

	/* ---------------------------------------------------------- */
	public void ResetObjects() {
		this.fSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		this.fSprite.clearEntityModifiers();
		// Alpha 0 hides the sprite until appear fades it in.
		this.fSprite.setAlpha(0.f);
		fSprite.setScale(1.0f);
		fSprite.setColor(0.6f, 0.6f, 0.95f);
		this.isAppear = false;
		cross_state = STATE_CROSS;

	}

	/* ---------------------------------------------------------- */
	public void attachObjects(Scene PlayScene) {
		PlayScene.attachChild(this.fSprite);

	}

	/* ---------------------------------------------------------- */
	public void appear(float waitTime) {
		if (!this.isAppear) {
			// nextInt(2) returns 0 or 1 with equal odds, so exactly one branch below runs.
			final int rnd = mRandom.nextInt(2);
			final float appearTime = 0.3f;
			// Old modifiers are cleared so a vanish still in progress cannot fight the new
			// animation.
			fSprite.clearEntityModifiers();
			if (rnd == 1) {
				fSprite.setColor(0.6f, 0.6f, 0.95f);
				// After waitTime, the sprite fades in, spins from 0 to 360 degrees and grows from
				// 0 to 1.3, all together over 0.3 s; this blue-tinted look is recorded as
				// STATE_CROSS.
				fSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(waitTime), new ParallelEntityModifier(
								new AlphaModifier(appearTime, 0.f, 1.f),
								new RotationModifier(appearTime, 0, 360),
								new ScaleModifier(appearTime, 0.f, 1.3f))));
				cross_state = STATE_CROSS;
			} else if (rnd == 0) {
				// The green-tinted look turns from 45 to 405 degrees and ends at 45, recorded as
				// STATE_PLUS.
				fSprite.setColor(0.6f, 0.95f, 0.6f);
				fSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(waitTime), new ParallelEntityModifier(
								new AlphaModifier(appearTime, 0.f, 1.f),
								new RotationModifier(appearTime, 45, 405),
								new ScaleModifier(appearTime, 0.0f, 1.3f))));
				cross_state = STATE_PLUS;
			}
			// The flag is set at once, not when the delayed animation starts, so a vanish during
			// waitTime replaces the pending appear.
			this.isAppear = true;
		}
	}

	/* ---------------------------------------------------------- */
	public void vanish() {
		if (this.isAppear) {
			final float vanishTime = 0.15f;
			fSprite.clearEntityModifiers();

			// Two 0.15 s steps: the sprite swells from 1.3 to 1.8 while fading to half, then
			// shrinks to 0 and fades out, 0.3 s in all.
			fSprite.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(vanishTime, 1.3f,
							1.8f), new AlphaModifier(vanishTime, 1.f, 0.5f)),
					new ParallelEntityModifier(new ScaleModifier(vanishTime,
							1.8f, 0.0f), new AlphaModifier(vanishTime, 0.5f,
							0.0f))));
			
			this.isAppear = false;
		}
	}

	/* ---------------------------------------------------------- */
	public void vanish_atGameFinish(float wait) {
		// Plays the same burst at 0.2 s per step after a delay of wait; isAppear is neither
		// checked nor changed.
		final float vanishTime = 0.2f;
		fSprite.clearEntityModifiers();

		fSprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(wait),new ParallelEntityModifier(new ScaleModifier(vanishTime, 1.3f,
						1.8f), new AlphaModifier(vanishTime, 1.f, 0.5f)),
				new ParallelEntityModifier(new ScaleModifier(vanishTime,
						1.8f, 0.0f), new AlphaModifier(vanishTime, 0.5f,
						0.0f))));
	}
}
