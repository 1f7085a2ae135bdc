/*
 * Animates one additively blended marker sprite on a board node and ties it to the node's state.
 * The sprite is supplied to InitObjects, after which attachObjects adds it to the scene as a touch
 * area and ResetObjects hides it at scale 0. appear spins and fades it in, the vanish variants
 * shrink it out, and touchedAction turns a STATE_FORBIDDEN node back to STATE_NOTHING before
 * vanishing. lifeCount links these: appear fills it to init_life, touching sets it to 0, and
 * appear only replays its animation while the count is 0 or less.
 */
package com.SolmeFen;

import android.content.Context;
import android.opengl.GLES20;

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
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Forbidden {

	private Sprite fSprite;
	private ITextureRegion mForbidTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlas;

	/**
	 * init_life is 3 and never changed here; lifeCount is 0 for a hidden marker.
	 */
	private int init_life = 3;
	private int lifeCount = 0;

	/**
	 * True only while a vanish sequence is running, set by that sequence's listener.
	 */
	private boolean isKeepEffect = false;

	private float init_x;
	private float init_y;

	public Forbidden(float px, float py) {

		this.init_x = px;
		this.init_y = py;
	}

	public void LoadSprites(TextureManager Tmanager, Context pContext) {

		// Loads forbidden.png from gfx/ as a single 1-by-1 tile into a 64 by 64 atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(Tmanager, 64, 64,
				TextureOptions.BILINEAR);

		this.mForbidTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, pContext,
						"forbidden.png", 0, 0, 1, 1);

		this.mBitmapTextureAtlas.load();
	}

	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera,
			Sprite forbidSprite) {

		this.fSprite = forbidSprite;

		// GL_SRC_ALPHA with GL_ONE adds the sprite's colour onto what is behind it; scale 0 keeps
		// it invisible until appear.
		this.fSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		this.fSprite.setScale(0.0f);
	}

	public void ResetObjects() {
		this.fSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		this.fSprite.clearEntityModifiers();
		this.fSprite.setAlpha(0.0f);
		this.fSprite.setScale(0.0f);
		// 45 degrees matches the start angle of appear's spin, so its full 360 turn ends where the
		// sprite rests.
		this.fSprite.setRotation(45.0f);
		this.lifeCount = 0;
	}

	public void attachObjects(Scene PlayScene) {
		PlayScene.attachChild(this.fSprite);
		PlayScene.registerTouchArea(this.fSprite);
		// Later move and up events of a touch go to the area that received its down event.
		PlayScene.setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void appear(float waitTime) {
		final float appearTime = 0.3f;
		// Only a marker with no life left replays the 0.3 s fade, spin and grow to 1.3; a live one
		// just gets full alpha back.
		if (this.lifeCount <= 0) {
			this.fSprite.clearEntityModifiers();
			this.fSprite.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(waitTime), new ParallelEntityModifier(
							new AlphaModifier(appearTime, 0.0f, 1.0f),
							new RotationModifier(appearTime, 45, 405),
							new ScaleModifier(appearTime, 0, 1.3f))));
		} else {
			this.fSprite.setAlpha(1.0f);
		}
		// Refilled on both paths.
		this.lifeCount = this.init_life;
	}

	public void vanish() {

		// Starts from scale 1.3 and alpha 1, as left by appear: 0.15 s growing to 1.8 at half
		// alpha, then 0.15 s to nothing.
		final float vanishTime = 0.15f;
		this.fSprite.clearEntityModifiers();

		this.fSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
									isKeepEffect = true;

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
									isKeepEffect = false;
							}

						},
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.3f, 1.8f),
								new AlphaModifier(vanishTime, 1.0f, 0.5f)),
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.8f, 0.0f),
								new AlphaModifier(vanishTime, 0.5f, 0.0f))));
	}

	public void vanish(float cWait, float waitTime) {
		final float vanishTime = 0.15f;
		float secondWait = 0.0f;
		// The shrink phase starts at max(cWait, waitTime) + 0.15 s: with cWait 0.5 and waitTime
		// 0.2 it starts at 0.2 + 0.15 + 0.3 = 0.65 s.
		if (cWait > waitTime)
			secondWait = cWait - waitTime;
		this.fSprite.clearEntityModifiers();
		
		this.fSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
									isKeepEffect = true;

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
								isKeepEffect = false;
							}

						},
						
						new DelayModifier(waitTime),
						new ParallelEntityModifier(new ScaleModifier(vanishTime,
								1.3f, 3.8f), new AlphaModifier(vanishTime, 1.0f,
								0.5f)),
						new DelayModifier(secondWait),
						new ParallelEntityModifier(new ScaleModifier(vanishTime,
								3.8f, 0.0f), new AlphaModifier(vanishTime, 0.5f,
								0.0f))));
	}

	/**
	 * Game-end fade after waitTime, 0.4 s long, with no listener and no change to lifeCount.
	 */
	public void vanish_atGameFinish(float waitTime){
		
		float vanishTime = 0.2f;
		this.fSprite.clearEntityModifiers();
		this.fSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(waitTime),
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.3f, 1.8f),
								new AlphaModifier(vanishTime, 1.0f, 0.5f)),
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.8f, 0.0f),
								new AlphaModifier(vanishTime, 0.5f, 0.0f))
						)
				);
	}
	
	/**
	 * Same as the STATE_FORBIDDEN rule below, with an immediate vanish.
	 */
	public void touchedAction(Node mNode) {
		// Any other node state leaves both marker and node untouched.
		int curState = mNode.getState();
		if (curState == mNode.STATE_FORBIDDEN) {
			mNode.setState(mNode.STATE_NOTHING);
			this.vanish();
			this.lifeCount = 0;
		}
	}

	/**
	 * Same rule, but the vanish is timed by cWait and waitTime through the two-argument vanish.
	 */
	public void touchedAction(final Node mNode, float cWait, float waitTime) {
		int curState = mNode.getState();
		if (curState == mNode.STATE_FORBIDDEN) {
			mNode.setState(mNode.STATE_NOTHING);
			this.vanish(cWait, waitTime);
			this.lifeCount = 0;
		}
	}

	/**
	 * Lets subclasses such as DamageBomb set the private counter.
	 */
	public void setLifecountZero() {
		this.lifeCount = 0;
	}

	public void setLifecountInit() {
		this.lifeCount = this.init_life;
	}

	public Sprite getSprite() {
		return this.fSprite;
	}

	public int getLifeCount() {
		return lifeCount;
	}
	
	public int getInitLife(){
		return this.init_life;
	}


}
