/*
 * Shows a guide arrow that, after a pause, keeps sliding from the player's position toward the
 * nearest item. LoadSprites must run before InitObjects, because InitObjects builds the sprite
 * from the texture region that LoadSprites creates. InitObjects must run before the other methods,
 * since they all use its sprite. showGuideAction starts a looping animation between points read
 * from NodeManager. vanishArrow and ResetObjects stop it by clearing the sprite's modifiers and
 * setting its alpha to zero.
 */
package com.SolmeFen;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GuideArrows {
	
	/**
	 * Both timings are in seconds and are read each time showGuideAction builds its modifier
	 * chain.
	 */
	private float waitTime = 3.00f;	// 항법 표시가 나타날 때 까지의 간격 
	private float NaviTime = 0.75f;	// 이동 항법 표시 소요시간 
	
	private ITextureRegion mArrowTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	private Sprite ArrowSprite;
	
	public void LoadSprites(TextureManager Tmanager, Context pContext)
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager,64,64, TextureOptions.BILINEAR);
		// Takes a single 1x1-tiled region from the top-left corner of the 64x64 atlas.
		mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, pContext, "guide_arrow.png",0,0,1,1);
		mBitmapTextureAtlas.load();
	}
	
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera,Player mPlayer)
	{
		ArrowSprite = new Sprite(mPlayer.getSprite().getX()+mPlayer.getSprite().getWidth()/2, 
				mPlayer.getSprite().getY()+mPlayer.getSprite().getHeight()/2, mArrowTextureRegion, VManager);
		// GL_SRC_ALPHA with GL_ONE blends additively, so the arrow brightens whatever is drawn
		// behind it.
		ArrowSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	}
	
	public void ResetObjects(Player mPlayer)
	{
		ArrowSprite.setPosition(mPlayer.getSprite().getX()+mPlayer.getSprite().getWidth()/2, 
				mPlayer.getSprite().getY()+mPlayer.getSprite().getHeight()/2);
		ArrowSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Clearing modifiers stops a running guide loop, and alpha 0 keeps the arrow hidden until
		// showGuideAction fades it in again.
		ArrowSprite.clearEntityModifiers();
		ArrowSprite.setAlpha(0.0f);
	}
	
	public void attachObjects(Scene PlayScene)
	{
		PlayScene.attachChild(ArrowSprite);
	}
	
	public void showGuideAction(Player mPlayer, NodeManager mNodeManager)
	{
		float arrowBX=mNodeManager.getPlayerX();
		float arrowBY=mNodeManager.getPlayerY();
		// The end point is offset by half the player sprite's size, not the item's.
		float arrowEX=mNodeManager.getNearestItem().getDrawX()+mPlayer.getSprite().getWidth()/2;
		float arrowEY=mNodeManager.getNearestItem().getDrawY()+mPlayer.getSprite().getHeight()/2;
		
		ArrowSprite.clearEntityModifiers();
		ArrowSprite.setAlpha(0.0f);
		
		// Timeline: a 3 s delay, then a 0.01 s fade to full alpha, then a loop that never ends.
		// Each pass snaps to the start point in 0.01 s, moves X over 0.75 s and then moves Y over
		// 0.75 s, because the two moves sit one after the other in the sequence. One pass takes
		// about 1.51 s.
		ArrowSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(waitTime),new AlphaModifier(0.01f, 0.0f, 1.0f),
											new LoopEntityModifier( 
													new SequenceEntityModifier(
															new ParallelEntityModifier(new MoveXModifier(0.01f, arrowBX,arrowBX),new MoveYModifier(0.01f, arrowBY, arrowBY)),
															new MoveXModifier(this.NaviTime, arrowBX,arrowEX),new MoveYModifier(this.NaviTime, arrowBY,arrowEY) 
													)
											)
									));
	}
	
	public void vanishArrow()
	{
		ArrowSprite.clearEntityModifiers();
		ArrowSprite.setAlpha(0.0f);
	}
	
}
