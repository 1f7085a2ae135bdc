/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a plain holder. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
