/* Stand-in for the AndEngine GLES2 engine, which no registry serves: only what the game calls. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TickerText {
	public static class TickerTextOptions extends TextOptions {
		/**
		 * Never read here; AndEngine's ticker text reveals characters at this rate.
		 */
		private final float mCharactersPerSecond;

		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			super(pHorizontalAlign);
			this.mCharactersPerSecond = pCharactersPerSecond;
		}
	}
}
