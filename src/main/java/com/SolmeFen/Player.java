/*
 * Owns the player sprite and its companion RectEffect, and drives every player animation through
 * AndEngine entity modifiers. The sprite is created in InitObjects from the texture loaded in
 * LoadSprites, so those two must run first. Most methods clear existing modifiers before
 * registering new ones. The isMoving flag gates touch input in PlayField, and levelFinishEffect
 * clears it after a short delay. vanishEffect plays the game-over animation and, if the game is
 * still marked as playing, ends it and triggers the other components' finish effects.
 */
package com.SolmeFen;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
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
import org.andengine.util.modifier.IModifier;

public class Player {

	private Sprite PlayerSprite;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mPlayerTextureRegion;
	private RectEffect mRectEffect;

	/**
	 * init_x and init_y are where the sprite is created; past_x and past_y hold the last target of
	 * doMoveAction so the next move starts from there.
	 */
	private float init_x;
	private float init_y;
	
	private float past_x;
	private float past_y;
	
	private boolean isMoving;
	
	private float waitTime;
	
	private GameManager mGameManager;
	private TextInfo mTextInfo;
	private NodeDrawer mNodeDrawer;
	private InfoMonitor mInfoMonitor;
	private GuideArrows mGuideArrows;
	private FrameLineDrawer mFrameDrawer;
	private SoundBox mSoundBox; 
	private MoveLineDrawer mLineDrawer;
	
	public Player(float px, float py, GameManager GManager, TextInfo tInfo, NodeDrawer NDrawer, InfoMonitor IMonitor, GuideArrows GArrows, FrameLineDrawer FDrawer, SoundBox sBox) {
		init_x = px;
		init_y = py;
		past_x = init_x;
		past_y = init_y;
		isMoving = false;
		waitTime = 0.15f;
		
		mGameManager = GManager;
		mTextInfo = tInfo;
		mNodeDrawer = NDrawer;
		mInfoMonitor = IMonitor;
		mGuideArrows = GArrows;
		mFrameDrawer = FDrawer;
		mSoundBox = sBox;
	}
	
	public void LoadSprites(TextureManager Tmanager, Context pContext) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 32 by 32 atlas holding a single tile (one column, one row) placed at its origin.
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 32, 32, TextureOptions.BILINEAR);
		mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						mBitmapTextureAtlas, pContext, "particle_point.png", 0, 0, 1, 1);
		mBitmapTextureAtlas.load();		
	}
	
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera) {
		PlayerSprite = new Sprite(init_x, init_y, mPlayerTextureRegion, VManager);
		// Additive blending (source alpha, one) makes the sprite brighten what lies beneath it
		// rather than cover it.
		PlayerSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mRectEffect = new RectEffect(PlayerSprite);
		
		PlayerSprite.setAlpha(1.0f);
		PlayerSprite.setScale(1.0f);
		mRectEffect.InitObjects(VManager);
	}
	
	/**
	 * This has to be called before vanishEffect runs during play.
	 */
	public void setMoveLineDrawer(MoveLineDrawer mDrawer) {
		mLineDrawer = mDrawer;
	}
	
	public void ResetObjects() {
		PlayerSprite.clearEntityModifiers();
		PlayerSprite.setAlpha(1.0f);
		PlayerSprite.setScale(1.0f);
		isMoving = false;
		mRectEffect.ResetObjects();
		mRectEffect.EffectForPlayer(PlayerSprite);
		
	}
	
	public void ResetRect() {
		mRectEffect.EffectForPlayer(PlayerSprite);
	}
	
	public void attachObjects(Scene PlayScene) {
		PlayScene.attachChild(PlayerSprite);
		mRectEffect.attachObjects(PlayScene);
	}

	public void doMoveAction(float touchX, float touchY) {
		// Centres the sprite on the touch: for a 32-pixel sprite, a touch at (100, 50) animates
		// from the last target to (84, 34) over 0.3 s, and (84, 34) becomes the next start.
		// Existing modifiers are not cleared, so any running one continues alongside.
		PlayerSprite.registerEntityModifier(
				new MoveModifier(0.3f, past_x, touchX - PlayerSprite.getWidth()/2, past_y, touchY - PlayerSprite.getHeight()/2)
				);
		past_x = touchX - PlayerSprite.getWidth()/2;
		past_y = touchY - PlayerSprite.getHeight()/2;
	}
	
	public void startMove(PathModifier pModifier) {
		// Clearing first stops any pending appear or move animation so the path alone drives the
		// sprite; the rect effect follows the same path.
		PlayerSprite.clearEntityModifiers();
		PlayerSprite.registerEntityModifier(pModifier);
		mRectEffect.MoveForPlayer(pModifier);
	}
	
	public void setSpritePosition(float px, float py) {
		PlayerSprite.clearEntityModifiers();
		PlayerSprite.setAlpha(1.0f);
		PlayerSprite.setScale(1.0f);
		PlayerSprite.setPosition(	px,
									py);
		// Appear animation: scale drops to 0 at once, stays hidden for 1.5 s, then grows to 10 and
		// settles back at 1 within 0.3 s, about 1.81 s in total.
		PlayerSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.01f, 0, 0),
						new DelayModifier(1.5f),
						new ScaleModifier(0.15f, 0, 10f),
						new ScaleModifier(0.15f, 10f, 1f)
						)
				);
		
	}
	
	public void setIsMoving(boolean flag) {
		isMoving = flag;
	}
	
	public boolean getIsMoving() {
		return isMoving;
	}
	
	public void GameOverEffect() {
		PlayerSprite.clearEntityModifiers();
		vanishEffect(3.0f);
	}
	
	public Sprite getSprite() {
		return PlayerSprite;
	}
	
	public void levelFinishEffect() {
		// Registered without clearing, so a move still running keeps going; isMoving turns false
		// only after waitTime, 0.15 s.
		PlayerSprite.registerEntityModifier(
				new DelayModifier(waitTime, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						isMoving = false;
						
					}
				}
			)
		);
	}
	
	public void vanishEffect(final float vanishTime) {
		mSoundBox.PlayGameOverSound();
		
		PlayerSprite.clearEntityModifiers();
		// Pulses twice, each step lasting (vanishTime + 0.02) / 24, which for 3.0 s is about 0.126
		// s, so both loops take about 0.5 s. The sprite is then moved to (-100, -100), its scale
		// reset to 1, and its alpha faded from 0 to 1.
		PlayerSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new LoopEntityModifier(
								new SequenceEntityModifier(
										new ParallelEntityModifier(
												new ScaleModifier((vanishTime + 0.02f)/24, 0.4f, 15f),
												new AlphaModifier((vanishTime + 0.02f)/24, 0.4f, 0.7f)
												),
										new ParallelEntityModifier(
												new ScaleModifier((vanishTime + 0.02f)/24, 15.0f, 0.4f),
												new AlphaModifier((vanishTime + 0.02f)/24, 0.7f, 0.7f)
												)
										),
								2
								),
						new MoveModifier(0.01f, -100.0f, -100.0f, -100.0f, -100.0f),
						new ScaleModifier(0.01f, 1.0f, 1.0f),
						new AlphaModifier(0.01f, 0.0f, 1.0f)
						)
				);
		
		mRectEffect.vanishEffectForPlayer(vanishTime);
		// When reached through GameOverEffect from PlayField's timeout, the flag is already false
		// and this block is skipped. Otherwise the game ends here and the high score is recorded.
		if (mGameManager.getIsPlaying()) {
			mGameManager.setIsPlaying(false);
			mTextInfo.setHighScore();
			mNodeDrawer.setGameFinishEffect();
			mInfoMonitor.GameOverEffect();
			mGuideArrows.vanishArrow();
			mFrameDrawer.doFinishEffect();
			mLineDrawer.GameFinishEffect();
		}
		mInfoMonitor.Update(mTextInfo);
		
	}
}
