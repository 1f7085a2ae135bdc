/* Stand-in for the AndEngine GLES2 engine, which no registry serves: only what the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
	}
}
