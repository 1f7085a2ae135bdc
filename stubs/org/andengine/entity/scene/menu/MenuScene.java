/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a scene of menu items; a DOWN
 * on an item selects it, and the UP on the selected item clicks it. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * The items are placed by buildAnimations itself, at once, with a fixed spacing of 10 and centred
 * on the camera; AndEngine instead hands this to a menu scene animator, which can move the items
 * into place over time.
 */
public class MenuScene extends Scene {
	private static final float MENU_ITEM_SPACING = 10;

	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
		// A touch that no item takes unselects the selected item.
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				MenuScene.this.select(null);
				return false;
			}
		});
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Stacks the items in the middle of the camera, one under another. */
	public void buildAnimations() {
		float height = -MENU_ITEM_SPACING;
		for (final IMenuItem item : this.mMenuItems) {
			height += item.getHeight() + MENU_ITEM_SPACING;
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition((this.mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight() + MENU_ITEM_SPACING;
		}
	}

	private void select(final IMenuItem pMenuItem) {
		if (this.mSelectedMenuItem != pMenuItem) {
			if (this.mSelectedMenuItem != null) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = pMenuItem;
			if (pMenuItem != null) {
				pMenuItem.onSelected();
			}
		}
	}

	@Override
	protected boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		if (!this.mMenuItems.contains(pTouchArea)) {
			return super.onAreaTouchEvent(pTouchArea, pSceneTouchEvent);
		}
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			this.select(item);
		} else if (pSceneTouchEvent.isActionUp() && this.mSelectedMenuItem == item) {
			this.select(null);
			final float[] local = item.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (this.mOnMenuItemClickListener != null) {
				this.mOnMenuItemClickListener.onMenuItemClicked(this, item, local[0], local[1]);
			}
		} else {
			this.select(null);
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
