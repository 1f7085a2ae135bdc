/* Stand-in for the AndEngine GLES2 engine, which no registry serves: only what the game calls. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
