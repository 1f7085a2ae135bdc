/* Stand-in for the AndEngine GLES2 engine, which no registry serves: logs the frame rate every few
 * seconds. */
package org.andengine.entity.util;

import org.andengine.util.debug.Debug;

public class FPSLogger extends FPSCounter {
	private static final float LOG_INTERVAL = 5;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.getSecondsElapsed() >= LOG_INTERVAL) {
			Debug.d(String.format("FPS: %.2f", this.getFPS()));
			this.reset();
		}
	}
}
