/*
 * Builds, places and animates one set of sprites and effect objects for each cell of a grid whose
 * contents live in NodeManager. Textures and the font are loaded first, InitObjects then creates
 * every per-cell object and writes each cell's draw position back into NodeManager, and
 * attachObjects adds them all to a Scene. Touch handlers on the forbidden and damage sprites feed
 * finger moves to LockSight and MoveStack. Bomb methods light neighbouring cells and add points
 * through TextInfo. UpdateByNodeManager, ResetObjects and setGameFinishEffect animate cells in and
 * out according to each node's state.
 */
package com.SolmeFen;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class NodeDrawer {
	/**
	 * Every per-cell array is indexed [x][y]. The bounds checks further down use x in 0..6 and y
	 * in 0..4.
	 */
	private Sprite NodeSprite[][] = new Sprite[7][7];
	private Sprite ItemSprite[][] = new Sprite[7][7];
	/**
	 * One RectEffect per cell, built around that cell's NodeSprite. It shows the lock and contact
	 * highlights and the finish animation.
	 */
	private RectEffect mRectEffect[][] = new RectEffect[7][7];
	private Player mPlayer;
	private Font mFont;
	private MoveStack mStack;
	private GameManager mGameManager;
	private NodeManager mNodeManager;
	private LockSight lSight;
	private ITextureRegion mForbidTextureRegion;
	private ITextureRegion mBombTextureRegion;
	private ITextureRegion mDamageTextureRegion;
	private ITextureRegion mDamageEffectTextureRegion;
	private Forbidden mForbidden[][] = new Forbidden[7][7];
	private crossBomb mCrossBomb[][] = new crossBomb[7][7];
	private ITextureRegion mHaloTextureRegion;
	private ITextureRegion mNodeTextureRegion;
	private ITextureRegion mItemTextureRegion;
	private HaloEffect mHaloEffect[][] = new HaloEffect[7][7];
	/**
	 * Same HaloEffect class as mHaloEffect, but built on the damage effect texture and fired by
	 * doDamageEffect.
	 */
	private HaloEffect mDamageEffect[][] = new HaloEffect[7][7];
	
	private SoundBox mSoundBox;
	
	/**
	 * Reused as a temporary in LoadSprites, so after loading it refers only to the last atlas
	 * created.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	/**
	 * Per-cell scale pulse followed by a fade, built in InitObjects.
	 */
	private SequenceEntityModifier pModifier[][] = new SequenceEntityModifier[7][7];
	private ScoreEffect mScoreEffect[][] = new ScoreEffect[7][7];
	private DamageBomb mDamageBomb[][] = new DamageBomb[7][7];
	
	/**
	 * Only stores the collaborators. Textures, font and sprites come later from LoadSprites,
	 * LoadFonts and InitObjects.
	 */
	public NodeDrawer(NodeManager nManager,SoundBox sBox)
	{
		mNodeManager = nManager;
		mSoundBox = sBox;
	}
	
	/**
	 * Must run before InitObjects, because every sprite created there takes one of these regions.
	 * Each image gets its own small atlas, placed at (0,0) and loaded straight away.
	 */
	public void LoadSprites(TextureManager Tmanager,Context pContext)
	{
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	   	 
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64, TextureOptions.BILINEAR);
		mNodeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "rectangle_frame_thick.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 32, 32, TextureOptions.BILINEAR);
		mItemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "particle_point.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64, TextureOptions.BILINEAR);
		mForbidTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "forbidden_sq.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 32, 32, TextureOptions.BILINEAR);
		mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "crossBomb.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 32, 32, TextureOptions.BILINEAR);
		mHaloTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "particle_point.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64, TextureOptions.BILINEAR);
		mDamageTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "DamageBomb_sq.png", 0, 0);
		mBitmapTextureAtlas.load();
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64, TextureOptions.BILINEAR);
		mDamageEffectTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "forbidden.png", 0, 0);
		mBitmapTextureAtlas.load();
		
	}
	
	/**
	 * The font goes to ScoreEffect in InitObjects, so this must run before InitObjects or mFont is
	 * still unset there.
	 */
	public void LoadFonts(FontManager FManager,TextureManager TManager,AssetManager AManager){
		FontFactory.setAssetBasePath("fonts/");
		final ITexture mainFontTexture = new BitmapTextureAtlas(TManager, 256, 256, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(FManager, mainFontTexture, AManager, "GAU_cube_R.TTF", 24, true, -1);
		mFont.load();
	}
	
	/**
	 * Creates every per-cell object, runs once per board cell, then starts the appear animation.
	 * The touch handlers read mGameManager, mPlayer, mStack and lSight when an event arrives, not
	 * when they are built.
	 */
	public void InitObjects(VertexBufferObjectManager VManager,Camera mCamera,GameManager GManager,Player player,MoveStack stack
			,LockSight LoSight)
	{
		lSight = LoSight;
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				// These first positions are overwritten below by setPosition for NodeSprite and
				// ItemSprite.
				final float draw_x = mCamera.getWidth()/8*(mNodeManager.getNode(i,j).point_x+1);
				final float draw_y = mCamera.getHeight()/6*(mNodeManager.getNode(i,j).point_y+1);
				NodeSprite[i][j] = new Sprite(draw_x,draw_y,mNodeTextureRegion,VManager);
				ItemSprite[i][j] = new Sprite(draw_x,draw_y,mItemTextureRegion,VManager);
				ItemSprite[i][j].setColor(0.6f,0.95f,0.6f);
				ItemSprite[i][j].setAlpha(0.0f);
				// Both axes use the camera height divided by 6 as the cell pitch, so cells are
				// square. For a 480-pixel-high camera the pitch is 80, and the cell at point (0,0)
				// gets its centre at (120, 80). Subtracting half the sprite size turns that centre
				// into a top-left position.
				float Item_Pos_x = -NodeSprite[i][j].getWidth()/2+mCamera.getHeight()/6*(mNodeManager.getNode(i,j).point_x+1.5f);
				float Item_Pos_y = -NodeSprite[i][j].getHeight()/2+mCamera.getHeight()/6*(mNodeManager.getNode(i,j).point_y+1);
				NodeSprite[i][j].setPosition(Item_Pos_x,Item_Pos_y);
				NodeSprite[i][j].setRotation(45);
				NodeSprite[i][j].setScale(0.5f);
				// NodeManager keeps both the top-left corner and the centre, so later code can
				// place things without asking this class.
				mNodeManager.setDrawPositon(i,j,Item_Pos_x,Item_Pos_y);
				mNodeManager.setSpriteCenter(i,j,Item_Pos_x+NodeSprite[i][j].getWidth()/2,Item_Pos_y+NodeSprite[i][j].getHeight()/2);
				ItemSprite[i][j].setPosition(Item_Pos_x,Item_Pos_y);
			
				mRectEffect[i][j] = new RectEffect(NodeSprite[i][j]);
				mRectEffect[i][j].InitObjects(VManager);
				
				Sprite BombSprite = new Sprite(Item_Pos_x,Item_Pos_y,mBombTextureRegion,VManager);
				mCrossBomb[i][j] = new crossBomb();
				mCrossBomb[i][j].InitObjects(VManager,mCamera,BombSprite);
				
				Sprite HaloSprite = new Sprite(Item_Pos_x,Item_Pos_y,mHaloTextureRegion,VManager);
				mHaloEffect[i][j] = new HaloEffect();
				mHaloEffect[i][j].InitObjects(VManager,mCamera,HaloSprite);
				
				Sprite DamageEffectSprite = new Sprite(Item_Pos_x,Item_Pos_y,mDamageEffectTextureRegion,VManager);
				mDamageEffect[i][j] = new HaloEffect();
				mDamageEffect[i][j].InitObjects(VManager,mCamera,DamageEffectSprite);
				
				final float duration = 0.13f;
				pModifier[i][j] = new SequenceEntityModifier(new ScaleModifier(duration,1.0f,8.0f),new ScaleModifier(duration,8.0f,1.0f),
						new AlphaModifier(duration,1.0f,0.0f));
				
				mScoreEffect[i][j] = new ScoreEffect(NodeSprite[i][j],mFont);
				mScoreEffect[i][j].InitObjects(VManager);
				
				
				// These three are set on every pass with the same arguments, so they hold the same
				// values after the loop.
				mGameManager = GManager;
				mPlayer = player;
				mStack = stack;
				
				mForbidden[i][j] = new Forbidden(Item_Pos_x,Item_Pos_y);
				final Forbidden Forb = mForbidden[i][j];
				final Node fNode = mNodeManager.getNode(i, j);
				// The forbidden tile consumes its own touches. DOWN clears it while a game is
				// playing. MOVE, when the player is idle, drags the lock sight and collects cells.
				// UP, when the player is idle, starts the move along the collected cells. Without
				// this the tile would block collecting for any swipe that starts on it.
				Sprite Forbid = new Sprite(Item_Pos_x,Item_Pos_y,mForbidTextureRegion,VManager)
				{

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							if(mGameManager.getIsPlaying())
							{
								mSoundBox.PlayVanishSound();
								Forb.touchedAction(fNode);
							}
						}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
						{
							if(!mPlayer.getIsMoving())
							{
								if(mGameManager.getIsPlaying())
								{
									lSight.MoveAction(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
									collideNodes(lSight.getSprites(),mStack);
								}
							}
							
						}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							if(!mPlayer.getIsMoving())
							{
								if(mGameManager.getIsPlaying())
								mStack.startMove(mPlayer,mNodeManager);
							}
						
						}
						// Returning true marks the touch as handled for this area.
						return true;
					}
					
				};
				mForbidden[i][j].InitObjects(VManager,mCamera,Forbid);
				mDamageBomb[i][j] = new DamageBomb(Item_Pos_x,Item_Pos_y,this,i,j);
				final DamageBomb dBomb = mDamageBomb[i][j];
				// Same touch routing as the forbidden tile, except that DOWN triggers the damage
				// bomb's touchedAction.
				Sprite dSprite = new Sprite(Item_Pos_x,Item_Pos_y,mDamageTextureRegion,VManager)
				{

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							if(mGameManager.getIsPlaying())
							{
								mSoundBox.PlayVanishSound();
								dBomb.touchedAction(fNode);
							}
						}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
						{
							if(!mPlayer.getIsMoving())
							{
								if(mGameManager.getIsPlaying())
								{
									lSight.MoveAction(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
									collideNodes(lSight.getSprites(),mStack);
								}
							}
							
						}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
						{
							if(!mPlayer.getIsMoving())
							{
								if(mGameManager.getIsPlaying())
								mStack.startMove(mPlayer,mNodeManager);
							}
						
						}
						return true;
					}
					
				};
				dSprite.setColor(1.0f, 0.0f, 0.0f);
				mDamageBomb[i][j].InitObjects(VManager,mCamera,dSprite);
			}
		// Staggers objects by 1.905 s each, so they appear one at a time.
		UpdateByNodeManager(1.905f);

	}
	
	/**
	 * Restarts the board for a new round. Cells are handled in loop order, and each one's intro
	 * starts 0.03 s after the previous one, so the k-th cell waits 0.03*k s; the third waits 0.06
	 * s.
	 */
	public void ResetObjects()
	{
		float Delay_Length = 0.03f;
		float delay_sum = 0;
		float Duration_Time = 0.3f;
		
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				// Clearing first stops finish or earlier animations from running alongside the new
				// intro.
				NodeSprite[i][j].clearEntityModifiers();
				NodeSprite[i][j].registerEntityModifier(new AlphaModifier(0.01f,0.01f,0.2f));
				NodeSprite[i][j].setRotation(45);
				NodeSprite[i][j].setScale(1.8f);
				mRectEffect[i][j].ResetObjects();
				ItemSprite[i][j].clearEntityModifiers();
				ItemSprite[i][j].setColor(0.6f, 0.95f, 0.6f);
				ItemSprite[i][j].setAlpha(0.0f);
				mScoreEffect[i][j].ResetObjects();
				mForbidden[i][j].ResetObjects();
				mCrossBomb[i][j].ResetObjects();
				mHaloEffect[i][j].ResetObjects();
				mDamageBomb[i][j].ResetObjects();
				mDamageEffect[i][j].ResetObjects();
				// The zero-length scale sets the cell to scale 0, so it stays hidden during its
				// delay. It then grows to 2.5 while turning 45 to 135 degrees, and shrinks to 1.8
				// while turning on to 225, each phase 0.3 s. It ends at the same scale of 1.8 that
				// setGameFinishEffect starts from.
				NodeSprite[i][j].registerEntityModifier( new SequenceEntityModifier(new ScaleModifier(0.0f,0.0f,0.0f) , new DelayModifier(delay_sum),
						new ParallelEntityModifier(new ScaleModifier(Duration_Time,0.0f,2.5f), new RotationModifier(Duration_Time,45f,135f) ,
								new AlphaModifier(Duration_Time,0.7f,0.2f)) , 
						new ParallelEntityModifier(new ScaleModifier(Duration_Time,2.5f,1.8f), new RotationModifier(Duration_Time,135f,225f) ,
								new AlphaModifier(Duration_Time,0.7f,0.2f)) )
								);
				delay_sum += Delay_Length;
			
			}
		
		UpdateByNodeManager(1.905f);
	}
	
	/**
	 * Attach order sets draw order: each cell's frame goes under its item dot, and both go under
	 * that cell's effect objects.
	 */
	public void attachObjects(Scene PlayScene){
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
		{
			PlayScene.attachChild(NodeSprite[i][j]);
			PlayScene.attachChild(ItemSprite[i][j]);
			mRectEffect[i][j].attachObjects(PlayScene);
			mScoreEffect[i][j].attachObjects(PlayScene);
			mForbidden[i][j].attachObjects(PlayScene);
			mDamageBomb[i][j].attachObjects(PlayScene);
			mCrossBomb[i][j].attachObjects(PlayScene);
			mHaloEffect[i][j].attachObjects(PlayScene);
			mDamageEffect[i][j].attachObjects(PlayScene);
		}
	}
	

	/**
	 * Used while a finger moves. Each cell whose frame overlaps the sight sprite is pushed onto
	 * the stack only if isNextPush accepts it, and only then shows its lock highlight. A cell the
	 * stack turns down stays unmarked.
	 */
	public void collideNodes(Sprite mSprite,MoveStack mStack){

		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				if(NodeSprite[i][j].collidesWith(mSprite))
				{
					if(mStack.isNextPush(mNodeManager.getNode(i,j)))
					{
						mStack.push(mNodeManager.getNode(i,j));
						mRectEffect[i][j].RegistLock();
					}
				}
			}
	}
	
	/**
	 * Unlike collideNodes, this asks the stack no questions and calls makeEmpty_down for every
	 * overlapping cell.
	 */
	public void collideNodes_Down(Sprite mSprite,MoveStack mStack){

		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				if(NodeSprite[i][j].collidesWith(mSprite))
				{
					mStack.makeEmpty_down(mNodeManager.getNode(i,j));
				}
			}
	}
	
	/**
	 * Returns the x of the first cell in STATE_PLAYER, or 0 if no cell is in that state. A real x
	 * of 0 cannot be told apart from "not found".
	 */
	public float getPlayerDrawX(){
		float res_x = 0;
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_PLAYER){
					
					res_x = NodeSprite[i][j].getX();
						return res_x;
				}	
			}
		return res_x;
	}
	
	/**
	 * Same search as getPlayerDrawX, returning the y of the first STATE_PLAYER cell, or 0 when
	 * none is found.
	 */
	public float getPlayerDrawY(){
		float res_y = 0;
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_PLAYER){
					
						res_y = NodeSprite[i][j].getY();
						return res_y;
				}
			}
		return res_y;
	}
	
	/**
	 * Nodes with a negative coordinate are skipped, so off-board nodes get no contact effect.
	 */
	public void setNodePassed(Node mNode){
		if(mNode.point_x>=0&&mNode.point_y>=0)
		mRectEffect[mNode.point_x][mNode.point_y].setContactEffect();
	}
	
	/**
	 * The item dot swells from 1 to 8, shrinks back, then fades out, 0.15 s per phase (0.45 s in
	 * all). The score popup shows the running total from TextInfo rather than a fixed bonus.
	 */
	public void setItemPassed(Node mNode,TextInfo mTextInfo){
		ItemSprite[mNode.point_x][mNode.point_y].clearEntityModifiers();
		ItemSprite[mNode.point_x][mNode.point_y].registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.15f,1.0f,8.0f),new ScaleModifier(0.15f,8.0f,1.0f),
				new AlphaModifier(0.15f,1.0f,0.0f)));
		mScoreEffect[mNode.point_x][mNode.point_y].setContactEffect(mTextInfo.getCurrentScore());
	}
	
	/**
	 * Scores 500 for the bomb itself, then hits its four neighbours with no delay. Checks for x at
	 * 0 or 6 and y at 0 or 4 drop neighbours off the board. A PLUS bomb at (0,0) hits only (1,0)
	 * and (0,1).
	 */
	public void setBombPassed(Node mNode,TextInfo mTextInfo,crossBomb cBomb)
	{
		mCrossBomb[mNode.point_x][mNode.point_y].vanish();
		mScoreEffect[mNode.point_x][mNode.point_y].setContactEffect(500);
		mTextInfo.addScore(500);
		int px,py;
		
		// STATE_PLUS: orthogonal neighbours, otherwise diagonal neighbours
		if(cBomb.cross_state==cBomb.STATE_PLUS){
		if(mNode.point_x>0)
		{px = mNode.point_x-1;py = mNode.point_y;BombEffect(px,py,mTextInfo,0.0f);}
		if(mNode.point_x<6)
		{px = mNode.point_x+1;py = mNode.point_y;BombEffect(px,py,mTextInfo,0.0f);}
		if(mNode.point_y>0)
		{px = mNode.point_x;py = mNode.point_y-1;BombEffect(px,py,mTextInfo,0.0f);}
		if(mNode.point_y<4)
		{px = mNode.point_x;py = mNode.point_y+1;BombEffect(px,py,mTextInfo,0.0f);}
		}else{
			if(mNode.point_x>0&&mNode.point_y>0)
			{px = mNode.point_x-1;py = mNode.point_y-1;BombEffect(px,py,mTextInfo,0.0f);	}
			if(mNode.point_x>0&&mNode.point_y<4)
			{px = mNode.point_x-1;py = mNode.point_y+1;BombEffect(px,py,mTextInfo,0.0f);}
			if(mNode.point_x<6&&mNode.point_y>0)
			{px = mNode.point_x+1;py = mNode.point_y-1;BombEffect(px,py,mTextInfo,0.0f);}
			if(mNode.point_x<6&&mNode.point_y<4)
			{px = mNode.point_x+1;py = mNode.point_y+1;BombEffect(px,py,mTextInfo,0.0f);}
		}
	}
	
	/**
	 * A hit on a STATE_FORBIDDEN cell scores 500 and chains into sq_BombEffect around it. A
	 * STATE_DAMAGE cell scores 1000. Any other state still goes through mForbidden's touchedAction.
	 */
	public void BombEffect(int px,int py,TextInfo pTextInfo,float waitTime){
		mHaloEffect[px][py].ExplodeEffect(waitTime);
		if(mNodeManager.getNode(px,py).getState()==mNodeManager.getNode(px,py).STATE_FORBIDDEN){
			mForbidden[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f, waitTime);
			mScoreEffect[px][py].setContactEffect(500);
			pTextInfo.addScore(500);
			sq_BombEffect(px,py,pTextInfo,waitTime);
		}else
		{
			if(mNodeManager.getNode(px,py).getState()==mNodeManager.getNode(px,py).STATE_DAMAGE){
				mDamageBomb[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f,waitTime);
				mScoreEffect[px][py].setContactEffect(1000);
				pTextInfo.addScore(1000);
			}
		else
			mForbidden[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f,waitTime);
		}
	}
	
	/**
	 * Same as the other BombEffect, but the halo burst uses the given colour. It is used by
	 * setBombPassed_might, while the chain through sq_BombEffect goes back to the plain overload.
	 */
	public void BombEffect(int px,int py,TextInfo pTextInfo,float waitTime,Color color){
		mHaloEffect[px][py].ExplodeEffect(waitTime,color);
		if(mNodeManager.getNode(px,py).getState()==mNodeManager.getNode(px,py).STATE_FORBIDDEN){
			mForbidden[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f, waitTime);
			mScoreEffect[px][py].setContactEffect(500);
			pTextInfo.addScore(500);
			sq_BombEffect(px,py,pTextInfo,waitTime);
		}else
		{
			if(mNodeManager.getNode(px,py).getState()==mNodeManager.getNode(px,py).STATE_DAMAGE){
				mDamageBomb[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f,waitTime);
				mScoreEffect[px][py].setContactEffect(1000);
				pTextInfo.addScore(1000);
			}
		else
			mForbidden[px][py].touchedAction(mNodeManager.getNode(px,py),1.0f,waitTime);
		}
	}
	
	/**
	 * Hits all eight neighbours of (px, py) that lie on the board, each with the incoming delay
	 * plus 0.05 s. Starting from a 0 s hit, the first ring fires at 0.05 s and a ring set off from
	 * it at 0.10 s.
	 */
	public void sq_BombEffect(int px,int py,TextInfo pTextInfo,float waitTime){
		int px_,py_;final float addTime = 0.05f;
		
			if(px>0)
			{px_ = px-1;py_ = py;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(px<6)
			{px_ = px+1;py_ = py;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(py>0)
			{px_ = px;py_ = py-1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(py<4)
			{px_ = px;py_ = py+1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(px>0&&py>0)
			{px_ = px-1;py_ = py-1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);	}
			if(px>0&&py<4)
			{px_ = px-1;py_ = py+1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(px<6&&py>0)
			{px_ = px+1;py_ = py-1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
			if(px<6&&py<4)
			{px_ = px+1;py_ = py+1;BombEffect(px_,py_,pTextInfo,waitTime+addTime);}
		}
	
	/**
	 * Stronger form of setBombPassed: each chosen direction runs to the board edge instead of
	 * stopping at the neighbour. The delay grows by 0.03 s per step away from the bomb, and i is
	 * reset for each direction. A PLUS bomb at (3,2) hits (2,2), (1,2) and (0,2) at 0, 0.03 and
	 * 0.06 s, and the same pattern runs rightward, upward and downward.
	 */
	public void setBombPassed_might(Node mNode,TextInfo mTextInfo,crossBomb cBomb)
	{
		mCrossBomb[mNode.point_x][mNode.point_y].vanish();
		mScoreEffect[mNode.point_x][mNode.point_y].setContactEffect(500);
		mTextInfo.addScore(500);
		int px,py;final float addTime = 0.03f; 
		int i=0;
		// Cyan halo colour, which sets these hits apart from plain bomb hits.
		Color mColor = new Color(0.0f,1.0f,1.0f);
		// STATE_PLUS: full rows/columns, otherwise full diagonals
		if(cBomb.cross_state==cBomb.STATE_PLUS){
		if(mNode.point_x>0)
		{px = mNode.point_x-1;py = mNode.point_y;for(int p=px;p>=0;p--){BombEffect(p,py,mTextInfo,i*addTime,mColor);i++;}}
		i =0 ;
		if(mNode.point_x<6)
		{px = mNode.point_x+1;py = mNode.point_y;for(int p=px;p<7;p++){BombEffect(p,py,mTextInfo,i*addTime,mColor);i++;}}
		i =0 ;
		if(mNode.point_y>0)
		{px = mNode.point_x;py = mNode.point_y-1;for(int p=py;p>=0;p--){BombEffect(px,p,mTextInfo,i*addTime,mColor);i++;}}
		i =0 ;
		if(mNode.point_y<4)
		{px = mNode.point_x;py = mNode.point_y+1;for(int p=py;p<5;p++){BombEffect(px,p,mTextInfo,i*addTime,mColor);i++;}}
		}else{
			// Each diagonal loop checks both coordinates, so it stops at whichever edge it meets
			// first.
			if(mNode.point_x>0&&mNode.point_y>0)
			{px = mNode.point_x-1;py = mNode.point_y-1;for(int p=px,q=py;p>=0&&q>=0;p--,q--){BombEffect(p,q,mTextInfo,i*addTime,mColor);i++;}	}
			i =0 ;
			if(mNode.point_x>0&&mNode.point_y<4)
			{px = mNode.point_x-1;py = mNode.point_y+1;for(int p=px,q=py;p>=0&&q<=4;p--,q++){BombEffect(p,q,mTextInfo,i*addTime,mColor);i++;}}
			i =0 ;
			if(mNode.point_x<6&&mNode.point_y>0)
			{px = mNode.point_x+1;py = mNode.point_y-1;for(int p=px,q=py;p<=6&&q>=0;p++,q--){BombEffect(p,q,mTextInfo,i*addTime,mColor);i++;}}
			i =0 ;
			if(mNode.point_x<6&&mNode.point_y<4)
			{px = mNode.point_x+1;py = mNode.point_y+1;for(int p=px,q=py;p<=6&&q<=4;p++,q++){BombEffect(p,q,mTextInfo,i*addTime,mColor);i++;}}
		}
	}
	
	/**
	 * No bounds check: x and y must already be valid board indices.
	 */
	public crossBomb getCrossBomb(int x,int y)
	{
		return mCrossBomb[x][y];
	}
	
	/**
	 * Runs the damage effect along whole lines from (x, y), not including the cell itself. Any
	 * bomb_dir other than STATE_PLUS or STATE_CROSS does nothing.
	 */
	public void doDamageEffect(int x,int y,int bomb_dir)
	{
		// STATE_PLUS: row and column
		if(bomb_dir==mDamageBomb[x][y].STATE_PLUS)
		{
			// Each loop starts one step away from (x, y) and runs to the edge, with no delay. The
			// player is passed on to every ExplodeDamageEffect call.
			int px = x,py = y;
			for(px = x-1;px>=0;px--)
			{
				mDamageEffect[px][y].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(px = x+1;px<=6;px++)
			{
				mDamageEffect[px][y].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(py = y-1;py>=0;py--)
			{
				mDamageEffect[x][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(py = y+1;py<=4;py++)
			{
				mDamageEffect[x][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
		}
		// STATE_CROSS: both diagonals
		if(bomb_dir==mDamageBomb[x][y].STATE_CROSS)
		{
			// At a corner only one diagonal has room. From (0,0) only (1,1) to (4,4) fire, because
			// the other three loops end at once.
			int px = x,py = y;
			for(px = x-1,py = y-1;px>=0&&py>=0;px--,py--)
			{
				mDamageEffect[px][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(px = x+1,py = y-1;px<=6&&py>=0;px++,py--)
			{
				mDamageEffect[px][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(px = x-1,py = y+1;py<=4&&px>=0;px--,py++)
			{
				mDamageEffect[px][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
			for(py = y+1,px = x+1;px<=6&&py<=4;px++,py++)
			{
				mDamageEffect[px][py].ExplodeDamageEffect(0.0f,mPlayer);
			}
		}
		
	}
	
	/**
	 * Shows every node that holds an object, one after another, each waitTime later than the one
	 * before, in loop order. When ItemCount() is at most 1 the count starts at 1, so even the
	 * first object waits. With waitTime 1.905 and one item, the first object appears at 1.905 s
	 * and the next at 3.81 s. With more items the first one appears at 0 s.
	 */
	public void UpdateByNodeManager(float waitTime)
	{
		int setObjNum = 0;
		if(mNodeManager.ItemCount()<=1) setObjNum = 1;
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_ITEM)
				{
					// The item dot starts invisible, waits its turn, fades in and shrinks from 8
					// to 1 over 0.15 s. The listener's callbacks are empty, so nothing happens
					// when the steps start or end.
					ItemSprite[i][j].clearEntityModifiers();
					ItemSprite[i][j].setAlpha(0.0f);
					ItemSprite[i][j].registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
					},new DelayModifier(setObjNum*waitTime),new AlphaModifier(0.15f,0.0f,1.0f), new ScaleModifier(0.15f,8.0f,1.0f)));
					setObjNum++;
				}
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_FORBIDDEN)
				{
					// Forbidden, bomb and damage cells share the same counter as items, so all
					// object types take turns in one sequence.
					mForbidden[i][j].appear(setObjNum*waitTime);
					setObjNum++;
				}
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_BOMB)
				{
					mCrossBomb[i][j].appear(setObjNum*waitTime);
					setObjNum++;
				}
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_DAMAGE)
				{
					mDamageBomb[i][j].appear(setObjNum*waitTime,mNodeManager.getNode(i,j),mSoundBox);
					setObjNum++;
				}
			}
	}
	
	public void setGuideEffect()
	{
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
		
			}
	}
	
	/**
	 * Board-wide outro. It starts 1.5 s after the call and adds 0.03 s per cell in loop order, so
	 * the tenth cell starts at 1.77 s. Node modifiers are not cleared first, so this runs
	 * alongside any animation still going.
	 */
	public void setGameFinishEffect()
	{
		float Delay_Length = 0.03f;
		float delay_sum = 0+1.5f;
		float Duration_Time = 0.3f;
		
		for(int i=0;i<mNodeManager.WIDTH_GAMEBOARD;i++)
			for(int j=0;j<mNodeManager.HEIGHT_GAMEBOARD;j++)
			{
				// The frame grows from 1.8 to 2.5 while turning 45 to 135 degrees, then shrinks to
				// 0 while turning on to 225, 0.3 s per phase.
				NodeSprite[i][j].registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay_sum),
						new ParallelEntityModifier(new ScaleModifier(Duration_Time,1.8f,2.5f), new RotationModifier(Duration_Time,45f,135f) ,
								new AlphaModifier(Duration_Time,0.2f,0.7f)) , 
						new ParallelEntityModifier(new ScaleModifier(Duration_Time,2.5f,0.0f), new RotationModifier(Duration_Time,135f,225f) ,
								new AlphaModifier(Duration_Time,0.7f,0.2f)) )
								
								);
				// Item dots spin and shrink to 0 on the same delay as their cell, fading to 0.2 in
				// the second phase. Bomb, forbidden and damage objects get that delay through
				// their own vanish_atGameFinish.
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_ITEM)
				{
					ItemSprite[i][j].clearEntityModifiers();
					ItemSprite[i][j].registerEntityModifier(
							
							new SequenceEntityModifier(new DelayModifier(delay_sum),
									new ParallelEntityModifier(new ScaleModifier(Duration_Time,1.0f,2.5f), new RotationModifier(Duration_Time,0.0f,90f))
									, new ParallelEntityModifier(new ScaleModifier(Duration_Time,2.5f,0.0f),new RotationModifier(Duration_Time,90f,180f)
											,new AlphaModifier(Duration_Time,1.0f,0.2f)	))
									);
				}
				
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_BOMB)
				{
					mCrossBomb[i][j].vanish_atGameFinish(delay_sum);
				}
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_FORBIDDEN)
				{
					mForbidden[i][j].vanish_atGameFinish(delay_sum);
				}
				if(mNodeManager.getNode(i,j).getState()==mNodeManager.getNode(i,j).STATE_DAMAGE)
				{
					mDamageBomb[i][j].vanish_atGameFinish(delay_sum);
				}
				
				
				mRectEffect[i][j].gameFinishEffect(delay_sum);
				delay_sum += Delay_Length;
			}
	}
	
	
}
