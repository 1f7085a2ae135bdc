/* Stand-in for the AndEngine GLES2 engine, which no registry serves: a shape of a width and height
 * whose touch and collision tests use its rectangle as scaled and turned in the scene. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;

	protected RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	/** Scaled to nothing, or of no size: it meets nothing. */
	private boolean isCollapsed() {
		return this.getScaleX() == 0 || this.getScaleY() == 0 || this.mWidth == 0 || this.mHeight == 0;
	}

	/** The four corners in the scene, in turn: x0, y0, ... x3, y3; none while scaled to nothing. */
	private float[] getSceneCorners() {
		if (this.isCollapsed()) {
			return null;
		}
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { this.mWidth, 0 }, { this.mWidth, this.mHeight }, { 0, this.mHeight } };
		for (int i = 0; i < 4; i++) {
			System.arraycopy(this.convertLocalToSceneCoordinates(local[i][0], local[i][1]), 0, corners, 2 * i, 2);
		}
		return corners;
	}

	public boolean contains(final float pX, final float pY) {
		if (this.isCollapsed()) {
			return false;
		}
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Two convex outlines meet unless an edge's normal of either separates their projections. */
	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] a = this.getSceneCorners();
		final float[] b = pOtherShape.getSceneCorners();
		if (a == null || b == null) {
			return false;
		}
		for (final float[] outline : new float[][] { a, b }) {
			for (int i = 0; i < 4; i++) {
				final float normalX = outline[(2 * i + 3) % 8] - outline[2 * i + 1];
				final float normalY = outline[2 * i] - outline[(2 * i + 2) % 8];
				final float[] rangeA = project(a, normalX, normalY);
				final float[] rangeB = project(b, normalX, normalY);
				if (rangeA[1] < rangeB[0] || rangeB[1] < rangeA[0]) {
					return false;
				}
			}
		}
		return true;
	}

	private static float[] project(final float[] pCorners, final float pAxisX, final float pAxisY) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < 8; i += 2) {
			final float value = pCorners[i] * pAxisX + pCorners[i + 1] * pAxisY;
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		return new float[] { min, max };
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
