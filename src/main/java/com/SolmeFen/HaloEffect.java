/*
 * Plays burst animations on a sprite supplied by the caller: it grows, then shrinks while fading
 * out, driven by AndEngine modifier chains. InitObjects must run first, since every other method
 * uses the sprite it stores. Two flags track a running burst. isKeepCrossColor lets a coloured
 * burst keep its tint and animation when a plain ExplodeEffect is called before it finishes.
 * ExplodeDamageEffect tints the sprite reddish and, when its sequence starts, triggers the
 * player's vanish effect if the sprite overlaps the player.
 */
package com.SolmeFen;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class HaloEffect {
	
	private boolean isKeepCrossColor=false;	//할로우 방에서 맵 컬러가 바꼈다면 고정할지 말지 체크
	/**
	 * Set true while an ExplodeEffect sequence runs and false when it finishes.
	 */
	private boolean isKeepEffect=false;
	
	private Sprite fSprite;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	public void LoadSprites(TextureManager Tmanager, Context pContext)
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager,64,64, TextureOptions.BILINEAR);
		mBitmapTextureAtlas.load();
	}
	
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera, Sprite forbidSprite)
	{
		fSprite=forbidSprite;
		fSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	}
	
	public void ResetObjects()
	{
		fSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Stops any running burst and leaves the sprite invisible at normal scale, with the same
		// blue-grey tint the plain ExplodeEffect uses.
		fSprite.clearEntityModifiers();
		
		fSprite.setAlpha(0.f);
		fSprite.setScale(1f);
		fSprite.setColor(0.6f, 0.6f, 0.95f);
		
	}
	
	public void attachObjects(Scene PlayScene)
	{
		PlayScene.attachChild(fSprite);
	}
	
	public void ExplodeEffect(float waitTime)
	{
		float beforeTime=waitTime;
		float afterTime=1;
		float wasteWaitTime=0.15f;
		
		// afterTime becomes 1 - waitTime, floored at 0. For example, waitTime 0.4 gives delays of
		// 0.4 and 0.6, so the second growth step starts about 1.15 s after the call; waitTime 1.5
		// gives 1.5 and 0.
		if(afterTime < beforeTime) afterTime=0;
		else  afterTime-=beforeTime;
		
		// While a coloured burst holds isKeepCrossColor, its tint and modifiers are left alone and
		// this sequence is registered alongside it.
		if(!this.isKeepCrossColor)
		{
			fSprite.setColor(0.6f, 0.6f, 0.95f);
			fSprite.clearEntityModifiers();
		}
		
		// Scales 1 to 4, waits afterTime, scales 4 to 8, then 8.8 to 0 while alpha falls from 1 to
		// 0. Each step lasts 0.15 s, and alpha stays at 1 until the last step.
		fSprite.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						isKeepEffect=true;
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						// Clearing isKeepCrossColor here lets the next plain ExplodeEffect reset
						// the tint again.
						isKeepCrossColor=false;
						isKeepEffect=false;
					}
				},
				new DelayModifier(beforeTime),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 1f, 4f),
				new AlphaModifier(wasteWaitTime, 1f, 1f)
				),new DelayModifier(afterTime),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 4f, 8.0f),
				new AlphaModifier(wasteWaitTime, 1f, 1f)
				),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 8.8f, 0f),
				new AlphaModifier(wasteWaitTime, 1f, 0f)
				)
		));
	}
	
	/**
	 * Existing modifiers are not cleared, so this 0.5 s sequence (grow 1 to 4, then shrink to 0
	 * while fading, 0.25 s each) can run alongside another burst. The reddish tint stays until
	 * ResetObjects or a plain ExplodeEffect replaces it.
	 */
	public void ExplodeDamageEffect(float waitTime, final Player p)
	{
		float wasteWaitTime=0.25f;
		
		fSprite.setColor(1f, 0.5f, 0.5f);
		fSprite.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
						// Overlap is tested only once, when the sequence starts, using the
						// sprite's scale at that moment.
						if(fSprite.collidesWith(p.getSprite()))
						{
							p.vanishEffect(4);
						}
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
				},
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 1f, 4f),
				new AlphaModifier(wasteWaitTime, 1f, 1f)
				),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 4f, 0f),
				new AlphaModifier(wasteWaitTime, 1f, 0f)
				)
		));
		
		
	}
	
	public void ExplodeEffect(float waitTime, Color color)
	{
		float beforeTime=waitTime;
		float afterTime=1;
		float wasteWaitTime=0.15f;
		
		if(afterTime < beforeTime) afterTime=0;
		else  afterTime-=beforeTime;
		
		fSprite.setColor(color);
		// Set at once, not only in onModifierStarted, so a plain ExplodeEffect called before this
		// sequence's first update still keeps this colour and animation.
		this.isKeepCrossColor=true;
		// Unlike the plain overload, this one always replaces any running burst.
		fSprite.clearEntityModifiers();
		fSprite.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						isKeepCrossColor=true;
						isKeepEffect=true;
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						isKeepCrossColor=false;
						isKeepEffect=false;
					}
				},
				new DelayModifier(beforeTime),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 1f, 4f),
				new AlphaModifier(wasteWaitTime, 1f, 1f)
				),new DelayModifier(afterTime),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 4f, 8.0f),
				new AlphaModifier(wasteWaitTime, 1f, 1f)
				),
		new ParallelEntityModifier(
				new ScaleModifier(wasteWaitTime, 8.8f, 0f),
				new AlphaModifier(wasteWaitTime, 1f, 0f)
				)
		));
	}
	
	
}
