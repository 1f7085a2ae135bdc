/* Stand-in for the AndEngine GLES2 engine, which no registry serves: only what the game calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
