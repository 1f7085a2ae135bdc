/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a plain holder. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}
}
