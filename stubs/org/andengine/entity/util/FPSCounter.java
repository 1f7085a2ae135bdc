/* Stand-in for the AndEngine GLES2 engine, which no registry serves: counts frames over the
 * seconds they took. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}

	protected float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	public float getFPS() {
		return this.mSecondsElapsed == 0 ? 0 : this.mFrames / this.mSecondsElapsed;
	}
}
