/*
 * Loads a frame image from gfx/ into a 64x64 texture and shows it as a single sprite with additive
 * blending. The sprite can be moved so that its centre sits on a given point. Call LoadSprites
 * first, then InitObjects and attachObjects. ResetObjects puts the sprite back at its start point
 * and hides it, and getSprites returns the sprite itself so that other code can change it
 * directly.
 */
package com.SolmeFen;

import android.content.Context;
import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LockSight {
	private Sprite LockSprite;
	private ITextureRegion mLockTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * The start position used both when the sprite is built and on every reset.
	 */
	private float init_x = 400.0f;
	private float init_y = 400.0f;
	public LockSight(){
	}
	public void LoadSprites(TextureManager Tmanager, Context pContext){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64, TextureOptions.BILINEAR);
		mLockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, pContext, "rectangle_frame_thick.png", 0, 0);
		mBitmapTextureAtlas.load();
	}
	
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera){
		
		LockSprite = new Sprite(init_x, init_y,mLockTextureRegion, VManager);
		// Source alpha with GL_ONE adds the sprite's colour to what lies beneath, so the frame
		// brightens the scene instead of covering it.
		LockSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		LockSprite.setScale(0.2f);
	}
	
	public void ResetObjects(){
		// The blend mode is set again here, so any change made through getSprites is undone each
		// round.
		LockSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		LockSprite.setPosition(init_x, init_y);
		LockSprite.setScale(0.3f);
		// The sprite starts each round invisible at scale 0.3, not the 0.2 set in InitObjects.
		LockSprite.setAlpha(0.0f);
	}
	
	public void MoveAction(float px, float py){
		// Places the sprite's unscaled centre on (px, py). For example, with a 64x64 size, the
		// point (200,300) puts its corner at (168,268).
		LockSprite.setPosition(px-(LockSprite.getWidth()/2.0f),py-(LockSprite.getHeight()/2.0f));
	}
	
	public void attachObjects(Scene Playscene){
		Playscene.attachChild(LockSprite);
	}
	
	public Sprite getSprites(){
		return LockSprite;
	}
}
