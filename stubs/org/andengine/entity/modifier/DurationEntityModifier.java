/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a modifier of fixed duration
 * that sets values from its start to its end linearly; at its end it sets the end values exactly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
	}

	public float getDuration() {
		return this.mDuration;
	}

	/** pPercentage runs from 0 at the start to 1 at the end. */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected static float span(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		this.onSetValues(pItem, 0);
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float left = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, left);
		this.mSecondsElapsed = pSecondsElapsed >= left ? this.mDuration : this.mSecondsElapsed + used;
		this.onSetValues(pItem, this.mSecondsElapsed >= this.mDuration ? 1 : this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.setFinished();
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}
}
