/* Stand-in for the AndEngine GLES2 engine, which no registry serves: the sound device is not
 * rebuilt, so playing sounds nothing. */
package org.andengine.audio.sound;

public class Sound {
	/**
	 * Plays nothing, unlike AndEngine, which plays the loaded sound.
	 */
	public void play() {
	}
}
