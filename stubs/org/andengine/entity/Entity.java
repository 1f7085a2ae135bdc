/* Stand-in for the AndEngine GLES2 engine, which no registry serves: an entity keeps the state that
 * drawing would read (nothing is drawn), runs its update handlers, modifiers and children each frame,
 * and maps points between its own and the scene's coordinates. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX, mY;
	private float mScaleX = 1, mScaleY = 1, mRotation;
	/* NaN: the middle of the entity. */
	private float mScaleCenterX = Float.NaN, mScaleCenterY = Float.NaN;
	private float mRotationCenterX = Float.NaN, mRotationCenterY = Float.NaN;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mBlendSource, mBlendDestination;
	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public void setX(final float pX) { this.setPosition(pX, this.mY); }
	public void setY(final float pY) { this.setPosition(this.mX, pY); }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() { return 0; }
	public float getHeight() { return 0; }

	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }
	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenterX(final float pX) { this.mScaleCenterX = pX; }

	public void setScaleCenter(final float pX, final float pY) {
		this.mScaleCenterX = pX;
		this.mScaleCenterY = pY;
	}

	public void setRotationCenter(final float pX, final float pY) {
		this.mRotationCenterX = pX;
		this.mRotationCenterY = pY;
	}

	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public float getAlpha() { return this.mAlpha; }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		this.mAlpha = pColor.getAlpha();
	}

	public void setBlendFunction(final int pSourceFactor, final int pDestinationFactor) {
		this.mBlendSource = pSourceFactor;
		this.mBlendDestination = pDestinationFactor;
	}

	public IEntity getParent() { return this.mParent; }

	public List<IEntity> getChildren() { return this.mChildren; }

	/**
	 * A child that already has a parent is accepted here and its parent is overwritten, unlike
	 * AndEngine, which throws IllegalStateException; anything that is not an Entity fails the cast
	 * with ClassCastException.
	 */
	public void attachChild(final IEntity pEntity) {
		((Entity) pEntity).mParent = this;
		this.mChildren.add(pEntity);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Handlers, then modifiers, then children. What is added while a frame runs waits for the
	 * next frame; what is removed while it runs is not run again.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	private float centre(final float pCenter, final float pSize) {
		return Float.isNaN(pCenter) ? pSize / 2 : pCenter;
	}

	/** Scaled about the scale centre, turned about the rotation centre, then moved to X, Y. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float scaleCenterX = this.centre(this.mScaleCenterX, this.getWidth());
		final float scaleCenterY = this.centre(this.mScaleCenterY, this.getHeight());
		final float rotationCenterX = this.centre(this.mRotationCenterX, this.getWidth());
		final float rotationCenterY = this.centre(this.mRotationCenterY, this.getHeight());
		final float dx = scaleCenterX + (pX - scaleCenterX) * this.mScaleX - rotationCenterX;
		final float dy = scaleCenterY + (pY - scaleCenterY) * this.mScaleY - rotationCenterY;
		final double angle = Math.toRadians(this.mRotation);
		final float x = (float) (rotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle)) + this.mX;
		final float y = (float) (rotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle)) + this.mY;
		// Each call returns a new array here; AndEngine's version fills and returns one shared
		// array, so there a caller must copy the values before the next conversion.
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float scaleCenterX = this.centre(this.mScaleCenterX, this.getWidth());
		final float scaleCenterY = this.centre(this.mScaleCenterY, this.getHeight());
		final float rotationCenterX = this.centre(this.mRotationCenterX, this.getWidth());
		final float rotationCenterY = this.centre(this.mRotationCenterY, this.getHeight());
		final float dx = parent[0] - this.mX - rotationCenterX;
		final float dy = parent[1] - this.mY - rotationCenterY;
		final double angle = -Math.toRadians(this.mRotation);
		final float x = (float) (rotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = (float) (rotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle));
		// A new array per call here too, not AndEngine's shared one.
		return new float[] { scaleCenterX + (x - scaleCenterX) / this.mScaleX, scaleCenterY + (y - scaleCenterY) / this.mScaleY };
	}
}
