/*
 * Wires together one play scene by building the shared node manager, drawers, player, move stack,
 * guide arrows and info monitor, then taking them through LoadObjects, InitObjects and
 * attachObjects in that order, with ResetObjects starting a new round. Touch input and the
 * per-frame handler both check the game manager's playing flag, and touch also checks the player's
 * moving flag. The frame handler counts time down through TextInfo and, once it reaches zero,
 * switches the components into their finish effects a single time.
 */
package com.SolmeFen;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayField {

	/**
	 * Shared by the node drawer, frame drawer, move stack and guide arrows, so all of them work on
	 * the same node state.
	 */
	final NodeManager mNodeManager;	
	final NodeDrawer mNodeDrawer;
	final GuideArrows mGuideArrows;
	final MenuScene mTitleScene;
	final Player mPlayer;
	
	private LockSight lSight;
	MoveStack mMoveStack;
	
	FrameLineDrawer mFrameDrawer;
	
	HighScoreOpenHelper mHelper;
	TextInfo mTextInfo;
	
	InfoMonitor mInfoMonitor;
	GameManager mGameManager;
	
	SoundBox mSoundBox;
	MoveLineDrawer mLineDrawer;
	
	public PlayField(final MenuScene TitleScene, TestMinimalExampleActivity sActivity, SoundBox pSoundBox) {
		
		mSoundBox = pSoundBox;
		mNodeManager = new NodeManager();
		mNodeDrawer = new NodeDrawer(mNodeManager, pSoundBox);
		
		mHelper = new HighScoreOpenHelper(sActivity, sActivity);
		mTextInfo = new TextInfo(mHelper, sActivity);
		mGuideArrows = new GuideArrows();
		
		mTitleScene = TitleScene;
		mInfoMonitor = new InfoMonitor(mTitleScene, sActivity, mSoundBox);
		
		mGameManager = new GameManager();
		mFrameDrawer = new FrameLineDrawer(mNodeManager);
		// Player is built before MoveStack because MoveStack takes it as an argument; the player
		// then receives the stack's line drawer, which vanishEffect uses.
		mPlayer = new Player(0.0f, 0.0f, mGameManager, mTextInfo, mNodeDrawer, 
							mInfoMonitor, mGuideArrows, mFrameDrawer, pSoundBox);
		mMoveStack = new MoveStack(mNodeManager, mNodeDrawer, mPlayer, mTextInfo, mGuideArrows, 
									mInfoMonitor, mSoundBox);
		mPlayer.setMoveLineDrawer(mMoveStack.getLineDrawer());
		lSight = new LockSight();
		
	}
	
	public void LoadObjects(TextureManager TManager, Context pContext, FontManager FManager, AssetManager AManager) {
		mNodeDrawer.LoadSprites(TManager, pContext);
		mNodeDrawer.LoadFonts(FManager, TManager, AManager);
		lSight.LoadSprites(TManager, pContext);
		mPlayer.LoadSprites(TManager, pContext);
		mInfoMonitor.LoadObjects(FManager, TManager, AManager);
		mGuideArrows.LoadSprites(TManager, pContext);
	}
	
	/**
	 * Must run after LoadObjects. NodeDrawer is initialized after Player, MoveStack and lSight
	 * because it is handed them, and the player's start position is read from it only after that.
	 */
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera, DebugMonitor dMonitor) {
		lSight.InitObjects(VManager, mCamera);
		mPlayer.InitObjects(VManager, mCamera);
		mMoveStack.InitObjects(VManager, mCamera);
		mNodeDrawer.InitObjects(VManager, mCamera, mGameManager, mPlayer, mMoveStack, lSight);
		mPlayer.setSpritePosition(mNodeDrawer.getPlayerDrawX(), mNodeDrawer.getPlayerDrawY());
		
		mGuideArrows.InitObjects(VManager, mCamera, mPlayer);
			
		mFrameDrawer.InitObjects(VManager, mCamera);
		
		mInfoMonitor.InitObjects(VManager, mCamera);
	}
	
	/**
	 * Attach order sets drawing order: children attached later are drawn over earlier ones unless
	 * z-index sorting is used.
	 */
	public void attachObjects(Scene PlayScene) {
		lSight.attachObjects(PlayScene);
		mPlayer.attachObjects(PlayScene);
		mFrameDrawer.attachObject(PlayScene);
		
		mGuideArrows.attachObjects(PlayScene);
		
		mMoveStack.attachObjects(PlayScene);
		mNodeDrawer.attachObjects(PlayScene);
		
		mInfoMonitor.attachObjects(PlayScene);
	}
	
	public void ResetObjects() {
		mNodeManager.ResetObjects();
		mNodeDrawer.ResetObjects();
		lSight.ResetObjects();
		mMoveStack.ResetObjects();
		mPlayer.ResetObjects();
		// setSpritePosition clears the player's modifiers and restarts its appear animation, so
		// ResetRect then reapplies the rect effect after the sprite has moved.
		mPlayer.setSpritePosition(mNodeDrawer.getPlayerDrawX(), mNodeDrawer.getPlayerDrawY());
		mPlayer.ResetRect();
		
		mFrameDrawer.ResetObjects();
		
		// Reset before InfoMonitor, which is handed the freshly reset manager.
		mGameManager.ResetObjects();
		mTextInfo.ResetObjects();
		mInfoMonitor.ResetObjects(mGameManager);
		
		// Comes last so the arrows are placed from the reset player and nodes.
		mGuideArrows.ResetObjects(mPlayer);
		mGuideArrows.showGuideAction(mPlayer, mNodeManager);
	}
	
	public void MakePlaySceneTouchListner(Scene PlayScene) {
		PlayScene.setOnSceneTouchListener(new IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				
				// cases fall through: UP continues into MOVE, MOVE into DOWN
				switch (pSceneTouchEvent.getAction()) {
				// Each block rechecks both flags, so a change made by an earlier block decides
				// whether the later ones run. Actions other than these three match no case and are
				// ignored, and true is always returned so the scene consumes the touch.
				case TouchEvent.ACTION_UP:
					if (	(!mPlayer.getIsMoving()) &&
							(mGameManager.getIsPlaying())) {
							mMoveStack.startMove(mPlayer, mNodeManager);
					}
						
				case TouchEvent.ACTION_MOVE:
					if (	(!mPlayer.getIsMoving()) &&
							(mGameManager.getIsPlaying())) {
							lSight.MoveAction(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
							mNodeDrawer.collideNodes(lSight.getSprites(), mMoveStack);
					}
				case TouchEvent.ACTION_DOWN:
					if (	(!mPlayer.getIsMoving()) &&
							(mGameManager.getIsPlaying())) {
						lSight.MoveAction(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()); 
						mNodeDrawer.collideNodes_Down(lSight.getSprites(), mMoveStack);
						mGuideArrows.vanishArrow();
						mNodeDrawer.collideNodes(lSight.getSprites(), mMoveStack);
					}

					break;
				}
				
				return true;
			}});
	}
	
	public void MakeUpdateHandler(Scene PlayScene) {
		PlayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mGameManager.getIsPlaying()) {
					mTextInfo.Update(pSecondsElapsed);
				}
				// Requiring the playing flag makes this block run once: it clears the flag first,
				// so Player.GameOverEffect then finds it false and skips its own finish calls.
				if (mTextInfo.getTime() <= 0 && mGameManager.getIsPlaying()) {
					mGameManager.setIsPlaying(false);
					mTextInfo.setTimeZero();
					mNodeDrawer.setGameFinishEffect();
					mInfoMonitor.GameOverEffect();
					mPlayer.GameOverEffect();
					
					mGuideArrows.vanishArrow();
					
					mFrameDrawer.doFinishEffect();
					mMoveStack.GameFinishEffect();
				}
				// Runs every frame, including after play stops, so the monitor keeps receiving
				// TextInfo's values.
				mInfoMonitor.Update(mTextInfo);
			}});
	}
}
