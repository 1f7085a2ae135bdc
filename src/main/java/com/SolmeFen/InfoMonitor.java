/*
 * Builds and runs the in-game display for an AndEngine play scene. It shows labels for time,
 * score, level and high score, a shrinking time bar, and short pop-up texts for a perfect move, a
 * level-up, added time, the start countdown and game over. LoadObjects must come first, because it
 * makes the font that InitObjects needs for every Text. attachObjects then adds the entities to
 * the scene, and ResetObjects starts each round by resetting the effects and running the countdown
 * that hands control to the GameManager. During play, Update rewrites the labels from a TextInfo,
 * and the effect methods add one-shot entity modifiers to the pop-ups and the bar.
 */
package com.SolmeFen;

import android.content.res.AssetManager;
import android.graphics.Color;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class InfoMonitor{
	
	private Font mFont;
	private Text TimeText;
	private Text ScoreText;
	private Text LevelText;
	private Text HighScoreText;
	private Text PerfectText;
	private Text LevelUpText;
	private Text GameOverText;
	private Text AddTimeText;
	private Text GetReadyText;
	private Rectangle timeGauge;
	/**
	 * Saved by InitObjects so that ResetObjects and the "Go!" listener can centre GetReadyText
	 * again each time its string changes width.
	 */
	private Camera pCamera;
	final MenuScene mTitleScene;
	final TestMinimalExampleActivity sActivity;
	/**
	 * Only used to play the start sound when the countdown begins.
	 */
	private SoundBox mSoundBox;
	
	public InfoMonitor(MenuScene TitleScene, TestMinimalExampleActivity Activity,SoundBox sBox){
		mTitleScene = TitleScene;
		sActivity = Activity;
		mSoundBox = sBox;
		
	}
	
	public void LoadObjects(FontManager FManager, TextureManager TManager, AssetManager AManager){
		FontFactory.setAssetBasePath("fonts/");
		// A 256x256 bitmap atlas that holds the glyphs rendered at size 24 from the font file
		// under fonts/.
		ITexture fontTexture = new BitmapTextureAtlas(TManager, 256, 256, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(FManager, fontTexture, AManager, "GAU_cube_R.TTF", 24, true, Color.WHITE);
		// The texture is loaded here so that the Text objects built later in InitObjects can draw
		// their glyphs.
		mFont.load();
	}

	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera){
		
		// The last length argument fixes how many characters the Text can ever hold, here 25 from
		// the sample string, so every later setText string must fit within it.
		TimeText = new Text(20, 20, mFont, "Time:60.00", "Time:XXXXXXXXXXXXXXXXXXXX".length(), VManager);
		TimeText.setColor(0,1.0f, 0);
		ScoreText = new Text(420, 20, mFont,"Score:", "Score:XXXXXXXXXXXXXXXXXXXXX".length(), VManager);
		ScoreText.setColor(0,1.0f, 0);
		LevelText = new Text(420, 440 , mFont,"NeuroLevel:", "NeuroLevel:XXXXXXXXXXXXXXXXXXXXX".length(), VManager);
		LevelText.setColor(0,1.0f,0);
		HighScoreText = new Text(20, 440 , mFont, "HighScore:","HighScore:XXXXXXXXXXXXXXXXXXXXX".length(), VManager);
		HighScoreText.setColor(0,1.0f, 0);
		
		// The width of the text is only known once it exists, so it is built at the centre first
		// and then moved left by half its width.
		PerfectText = new Text(mCamera.getWidth()/2, mCamera.getHeight()/2, mFont, "Perfect!", "Perfect!".length(), new TextOptions(HorizontalAlign.CENTER), VManager);
		PerfectText.setPosition(mCamera.getWidth()/2-PerfectText.getWidth()/2, mCamera.getHeight()/2);
		PerfectText.setColor(1.0f, 1.0f, 0);
		PerfectText.setAlpha(0);
		
		LevelUpText = new Text(mCamera.getWidth()/2, mCamera.getHeight()/2, mFont,"Next level...", "Next level...".length(), new TextOptions(HorizontalAlign.CENTER), VManager);
		LevelUpText.setPosition(mCamera.getWidth()/2-LevelUpText.getWidth()/2, mCamera.getHeight()/2);
		LevelUpText.setColor(1.0f, 1.0f, 1.0f);
		LevelUpText.setAlpha(0);
		
		GameOverText = new Text(mCamera.getWidth()/2, mCamera.getHeight()/2, mFont, "GameOver","GameOver".length(), VManager);
		GameOverText.setPosition(mCamera.getWidth()/2-GameOverText.getWidth()/2, mCamera.getHeight()/2);
		GameOverText.setColor(1.0f, 1.0f, 1.0f);
		GameOverText.setAlpha(0);
		
		// This capacity of 16 must hold strings such as "+2.3x2sec" from AddTimeEffect, so a
		// longer float in that string would overrun it.
		AddTimeText = new Text(20, 20, mFont, "+xxxxxxxxxx.xsec", "+xxxxxxxxxx.xsec".length() ,VManager);
		AddTimeText.setColor(1.0f, 1.0f, 1.0f);
		AddTimeText.setAlpha(0);
		
		// The capacity is the length of "Get Ready!", which is 10, enough for both "Get Ready!" and
		// "Go!" at 3. Keep both strings in mind before editing either one.
		GetReadyText = new Text(mCamera.getWidth()/2, mCamera.getHeight()/2, mFont, "Get Ready!", "Get Ready!".length(), new TextOptions(HorizontalAlign.CENTER), VManager);
		GetReadyText.setPosition(mCamera.getWidth()/2-GetReadyText.getWidth()/2, mCamera.getHeight()/2);
		GetReadyText.setColor(1.0f, 1.0f, 1.0f);
		GetReadyText.setAlpha(0);
		
		// A 400-wide bar at the same origin as TimeText. attachObjects adds it after TimeText, so
		// it is drawn on top of that label.
		timeGauge = new Rectangle(20,20,400,20,VManager);
		
		pCamera = mCamera;
		
	}

	/**
	 * Must run after InitObjects, because it resets the entities built there and then starts the
	 * countdown, so play begins about 2 s after this call.
	 */
	public void ResetObjects(final GameManager mGameManager){
		TimeText.clearEntityModifiers();
		TimeText.setText("Time:60.00");
		TimeText.setColor(0,1.0f, 0);
		ScoreText.clearEntityModifiers();
		LevelText.clearEntityModifiers();
		HighScoreText.clearEntityModifiers();
		PerfectText.clearEntityModifiers();
		AddTimeText.clearEntityModifiers();
		
		
		PerfectText.setAlpha(0);
		// Set back to 2, the scale that DoPerfectEffect ends on, so the hidden text keeps that
		// size between effects.
		PerfectText.setScale(2.0f);
		PerfectText.setColor(1.0f, 1.0f, 0);
		
		LevelUpText.setAlpha(0);
		LevelUpText.setScale(1.0f);
		LevelUpText.setColor(1.0f, 1.0f, 1.0f);
		
		GameOverText.clearEntityModifiers();
		GameOverText.setColor(1.0f, 1.0f, 1.0f);
		GameOverText.setAlpha(0);
		
		AddTimeText.setAlpha(0);
		
		timeGauge.clearEntityModifiers();
		timeGauge.setAlpha(0.5f);
		timeGauge.setScale(1.0f);
		timeGauge.setColor(0.0f, 1.0f, 0.0f);
		// With the scale centre at x 0, the bar grows and shrinks from its left edge instead of
		// its middle.
		timeGauge.setScaleCenterX(0);
		// The bar fills from 0 to 1 in 2 s, which matches the 2.0 s "Get Ready!" phase
		// (0.1+1.0+0.5+0.2+0.2). It then empties over 60 s, matching the 60.00 start shown in
		// TimeText.
		timeGauge.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(2.0f,0.0f,1.0f,1.0f,1.0f),new ScaleModifier(60.0f,1.0f,0.0f,1.0f,1.0f)));
		
		GetReadyText.clearEntityModifiers();
		// The previous round may have left "Go!" here, so the text is restored and centred again
		// before the countdown.
		GetReadyText.setText("Get Ready!");
		GetReadyText.setPosition(pCamera.getWidth()/2-GetReadyText.getWidth()/2, pCamera.getHeight()/2);
		GetReadyText.setAlpha(0);
		// The outer sequence runs two inner sequences back to back: "Get Ready!" for 2.0 s, then
		// "Go!" for 1.0 s (0.1+0.1+0.4+0.2+0.2). Each one fades in, scales from 0 to 1.5 on both
		// axes, holds, shrinks to 0 and fades out.
		GetReadyText.registerEntityModifier(new SequenceEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
				mSoundBox.PlayStartSound();
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Play starts when "Get Ready!" ends, while "Go!" is still showing, at the same
				// moment the bar begins to empty.
				mGameManager.setIsPlaying(true);
			}
		}, new AlphaModifier(0.1f,0.0f,1.0f),new ScaleModifier(1.0f,0.0f,1.5f, 0.0f, 1.5f),new DelayModifier(0.5f),new ScaleModifier(0.2f,1.5f,0.0f, 1.5f, 0.0f),new AlphaModifier(0.2f,1.0f,0.0f)),
									 new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
				// The new string is narrower, so the text is centred again using its new width.
				GetReadyText.setText("Go!");
				GetReadyText.setPosition(pCamera.getWidth()/2-GetReadyText.getWidth()/2, pCamera.getHeight()/2);				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,	IEntity pItem) {
				
			}	 
		}, new AlphaModifier(0.1f,0.0f,1.0f),new ScaleModifier(0.1f,0.0f,1.5f, 0.0f, 1.5f),new DelayModifier(0.4f),new ScaleModifier(0.2f,1.5f,0.0f, 1.5f, 0.0f),new AlphaModifier(0.2f,1.0f,0.0f))));
	}
	
	public void attachObjects(Scene PlayScene){
		PlayScene.attachChild(ScoreText);
		PlayScene.attachChild(TimeText);
		PlayScene.attachChild(LevelText);
		PlayScene.attachChild(PerfectText);
		PlayScene.attachChild(LevelUpText);
		PlayScene.attachChild(HighScoreText);
		PlayScene.attachChild(GameOverText);
		PlayScene.attachChild(AddTimeText);
		PlayScene.attachChild(timeGauge);
		PlayScene.attachChild(GetReadyText);
		
	}
	
	public void Update(TextInfo tInfo){
		
		//表示の更新はこのメソッドで行う
		//  時間表示
		if(Math.round(tInfo.getTimeDisp()*100.0f)%10==0){
			TimeText.setText("Time:"+tInfo.getTimeDisp()+"0");
		}
		else{
			TimeText.setText("Time:"+tInfo.getTimeDisp());
		}
		
		// Below 10 s both the label and the bar turn red. Otherwise green is set again on every
		// call, so the colour follows the time in both directions.
		if(tInfo.getTimeDisp()<10.0f){
			TimeText.setColor(1.0f, 0.0f, 0.0f);
			timeGauge.setColor(1.0f, 0.0f, 0.0f);
		}
		else{
			TimeText.setColor(0, 1.0f, 0);
			timeGauge.setColor(0.0f, 1.0f, 0.0f);
		}
		
		ScoreText.setText("Score:"+tInfo.getScore());
		LevelText.setText("NeuroLevel:"+tInfo.getLevel());
		HighScoreText.setText("HighScore:"+tInfo.getHighScore());
		
	}
	
	
	/**
	 * Shows the text at once, scales it from 0 to 2 in 0.2 s, then fades it out over 2.5 s.
	 */
	public void DoPerfectEffect(){
		PerfectText.setAlpha(1.0f);
		PerfectText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f,0.0f,2.0f,2.0f,2.0f), new AlphaModifier(2.5f,1.0f,0.0f)));
	}
	
	/**
	 * Same pattern as the perfect effect, but at scale 1.
	 */
	public void DoLevelUpEffect(){
		LevelUpText.setAlpha(1.0f);
		LevelUpText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f,0.0f,1.0f,1.0f,1.0f), new AlphaModifier(2.5f,1.0f,0.0f)));
		
	}
	
	public void AddTimeEffect(float addTime, boolean isPerfect, TextInfo tInfo){
		// Rounds addTime down to tenths. For example, 2.37 becomes floor(23.7)/10 = 2.3.
		float dispTime = ((float)Math.floor(addTime*10.0f))/10.0f;
		if(isPerfect){
			AddTimeText.setText("+"+dispTime+"x2sec");
			// For a perfect move the label shows the base value with "x2", and the doubled value
			// (4.6 in the example) is what the bar gets.
			dispTime*=2.0f;
			AddTimeText.setColor(1.0f, 1.0f, 0.0f);
		}
		else{
			AddTimeText.setText("+"+dispTime+"sec");
			AddTimeText.setColor(1.0f, 1.0f, 1.0f);
		}
		AddTimeText.setAlpha(1.0f);
		// The text slides down from y 20 to 50 in 0.8 s, then fades out over 1.2 s.
		AddTimeText.registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.8f,20.0f,50.0f),new AlphaModifier(1.2f,1.0f,0.0f)));
		
		timeGauge.clearEntityModifiers();
		// The bar restarts at (shown time + added)/60 of its width and empties over exactly that
		// many seconds, so the full width always stands for 60 s. For example, 30 + 4.6 starts at
		// 0.577 and runs for 34.6 s.
		timeGauge.registerEntityModifier(new ScaleModifier(tInfo.getTimeDisp()+dispTime, (tInfo.getTimeDisp()+dispTime)/60.0f , 0.0f, 1.0f,1.0f));
	}
	
	public void GameOverEffect(){
		// Stops the bar where it is, so it stays frozen while "GameOver" fades in over 5 s.
		timeGauge.clearEntityModifiers();
		GameOverText.registerEntityModifier(new AlphaModifier(5.0f,0.0f,1.0f,new IEntityModifier.IEntityModifierListener(){
			//アルファ処理が終わったら、タイトルシーンに戻すようにする
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				// The listener runs during the engine's update of the entity, so the scene change
				// is posted to the Android UI thread.
				sActivity.runOnUiThread(new Runnable(){
					@Override
					public void run(){
						sActivity.mTitleScene.clearChildScene();
					}
				});
			}
		}));
	}
}
