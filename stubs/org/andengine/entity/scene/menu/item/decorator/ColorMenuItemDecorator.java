/* Stand-in for the AndEngine GLES2 engine, which no registry serves: wraps a menu item as its child
 * and colours it with one colour while selected and another while not. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor, mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		this.attachChild(pMenuItem);
		this.onUnselected();
	}

	public int getID() { return this.mMenuItem.getID(); }

	@Override
	public float getWidth() { return this.mMenuItem.getWidth(); }

	@Override
	public float getHeight() { return this.mMenuItem.getHeight(); }

	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}

	/**
	 * Always false here; AndEngine's decorator hands the touch to the wrapped item.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void onSelected() {
		this.mMenuItem.setColor(this.mSelectedColor);
		this.mMenuItem.onSelected();
	}

	public void onUnselected() {
		this.mMenuItem.setColor(this.mUnselectedColor);
		this.mMenuItem.onUnselected();
	}
}
