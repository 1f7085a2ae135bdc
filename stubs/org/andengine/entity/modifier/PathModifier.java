/* Stand-in for the AndEngine GLES2 engine, which no registry serves: moves an entity along the
 * points of a path at an even speed, telling its path listener of each waypoint's segment. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class PathModifier extends DurationEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	/* The segment being run: segment i goes from point i to point i + 1. */
	private int mWaypoint;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null);
	}

	/**
	 * A path of one point is accepted here and holds the entity on that point; AndEngine throws
	 * IllegalArgumentException for fewer than two waypoints.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModiferListener, final IPathModifierListener pPathModifierListener) {
		super(pDuration, pEntityModiferListener);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	public Path getPath() {
		return this.mPath;
	}

	/** The same path and duration, with no listeners. */
	public PathModifier deepCopy() {
		// The copy shares this Path object, while AndEngine's deep copy copies the path as well.
		return new PathModifier(this.getDuration(), this.mPath);
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		this.mWaypoint = 0;
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathStarted(this, pItem);
			this.mPathModifierListener.onPathWaypointStarted(this, pItem, 0);
		}
		super.onStarted(pItem);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		final float[] distances = this.mPath.getDistances();
		final int last = distances.length - 1;
		final float distance = pPercentage >= 1 ? distances[last] : distances[last] * pPercentage;
		while (this.mWaypoint < last && (pPercentage >= 1 || distance >= distances[this.mWaypoint + 1])) {
			final int finished = this.mWaypoint++;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathWaypointFinished(this, pItem, finished);
				if (this.mWaypoint < last) {
					this.mPathModifierListener.onPathWaypointStarted(this, pItem, this.mWaypoint);
				} else {
					this.mPathModifierListener.onPathFinished(this, pItem);
				}
			}
		}
		final float[] xs = this.mPath.getCoordinatesX();
		final float[] ys = this.mPath.getCoordinatesY();
		if (this.mWaypoint >= last) {
			pItem.setPosition(xs[last], ys[last]);
		} else {
			final int i = this.mWaypoint;
			final float length = distances[i + 1] - distances[i];
			final float part = length == 0 ? 0 : (distance - distances[i]) / length;
			pItem.setPosition(xs[i] + (xs[i + 1] - xs[i]) * part, ys[i] + (ys[i + 1] - ys[i]) * part);
		}
	}

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		/* The distance along the path to each point. */
		private final float[] mDistances;

		/**
		 * Arrays of unequal length are not checked here, while AndEngine's Path throws
		 * IllegalArgumentException for them.
		 */
		public Path(final float[] pCoordinatesX, final float[] pCoordinatesY) {
			this.mCoordinatesX = pCoordinatesX;
			this.mCoordinatesY = pCoordinatesY;
			this.mDistances = new float[pCoordinatesX.length];
			for (int i = 1; i < pCoordinatesX.length; i++) {
				this.mDistances[i] = this.mDistances[i - 1] + (float) Math.hypot(pCoordinatesX[i] - pCoordinatesX[i - 1], pCoordinatesY[i] - pCoordinatesY[i - 1]);
			}
		}

		public int getSize() {
			return this.mCoordinatesX.length;
		}

		public float[] getCoordinatesX() {
			return this.mCoordinatesX;
		}

		public float[] getCoordinatesY() {
			return this.mCoordinatesY;
		}

		float[] getDistances() {
			return this.mDistances;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
