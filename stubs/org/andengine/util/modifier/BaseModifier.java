/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a modifier starts on its first
 * update (its listener told) and, once finished, tells its listener once and does nothing more. */
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mModifierListener;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseModifier(final IModifierListener<T> pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	/** Called on the first update, before the listener hears of the start. */
	protected void onStarted(final T pItem) {
	}

	/** Runs for up to pSecondsElapsed and returns the seconds it used; sets finished at its end. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(pItem);
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float used = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.mFinished && this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	protected void setFinished() {
		this.mFinished = true;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}
}
