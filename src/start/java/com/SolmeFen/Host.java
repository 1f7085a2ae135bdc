/*
 * Drives an Android activity under Robolectric as a device would, and renders the AndEngine scene
 * graph as text. The constructor builds and starts the activity. touch, tap and drag map game
 * points onto the content view and dispatch motion events, and back dispatches key events. leave,
 * comeBack and close move the lifecycle, and waitSeconds advances the main looper's clock so
 * queued frames run. screen() walks the scene chain from the engine's scene, lists visible texts
 * and sprites with scene-space centres, adds toasts not yet reported, and notes a finishing
 * activity; mToastsSeen is the state it keeps between calls.
 */
package com.SolmeFen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a device, under Robolectric: the game's screen, a finger, the keys, leaving
 * the app and time passing. Points are in the game's 720x480 coordinates.
 */
public class Host {
	/**
	 * The game's own coordinate space; touch scales points from it to the view's size.
	 */
	private static final float GAME_WIDTH = 720, GAME_HEIGHT = 480;

	/**
	 * Kept so that later lifecycle calls move this same activity.
	 */
	public final ActivityController<TestMinimalExampleActivity> controller;
	public final TestMinimalExampleActivity activity;
	/**
	 * How many shown toasts screen() has already printed; each call prints only the toasts past
	 * this index.
	 */
	private int mToastsSeen;

	public Host() {
		// setup() takes the activity through create, start and resume and makes it visible, so it
		// is ready for input at once.
		this.controller = Robolectric.buildActivity(TestMinimalExampleActivity.class).setup();
		this.activity = this.controller.get();
	}

	/** A finger at a point of the game, given to the activity's window where the game shows it. */
	public void touch(final int pAction, final float pX, final float pY) {
		// The content view's window origin and size decide where a game point lands: with origin
		// (0, 50) and size 1440x960, game point (360, 240) becomes (720, 530).
		final View view = this.activity.findViewById(android.R.id.content);
		final int[] origin = new int[2];
		view.getLocationInWindow(origin);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, origin[0] + pX * view.getWidth() / GAME_WIDTH, origin[1] + pY * view.getHeight() / GAME_HEIGHT, 0);
		this.activity.dispatchTouchEvent(event);
		// Returns the event to Android's pool once it has been dispatched, so it must not be used
		// after this line.
		event.recycle();
	}

	/**
	 * A down and an up at the same point with no time between them.
	 */
	public void tap(final float pX, final float pY) {
		this.touch(MotionEvent.ACTION_DOWN, pX, pY);
		this.touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Down at the first point, a move at each next one, up at the last: x1, y1, x2, y2, ... */
	public void drag(final float... pPoints) {
		// last is the index of the final pair's x. With three points (six values) it is 4: down at
		// 0, moves at 2 and 4, then up at 4, so the last point gets both a move and the up. One
		// point gives a down then an up. An empty array makes last -2, and the up then reads index
		// -2, which throws.
		final int last = pPoints.length - 2;
		for (int i = 0; i <= last; i += 2) {
			this.touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, pPoints[i], pPoints[i + 1]);
		}
		this.touch(MotionEvent.ACTION_UP, pPoints[last], pPoints[last + 1]);
	}

	/** The seconds pass, with the frames that fall in them. */
	public void waitSeconds(final float pSeconds) {
		// Rounded to whole milliseconds, so 0.0004 s advances nothing. idleFor moves the paused
		// looper's clock and runs everything that falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/**
	 * A down then an up, as one press of the back key.
	 */
	public void back() {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Pause then stop, as when the user switches away; the activity is kept so that comeBack can
	 * resume it.
	 */
	public void leave() {
		this.controller.pause().stop();
	}

	/**
	 * Follows leave(): the stopped activity is restarted and resumed, not recreated.
	 */
	public void comeBack() {
		this.controller.restart().resume();
	}

	/**
	 * Takes the activity through to destroy.
	 */
	public void close() {
		this.controller.pause().stop().destroy();
	}

	/** The chain of scenes from the engine's, named by the activity's fields. */
	public List<Scene> scenes() {
		final List<Scene> scenes = new ArrayList<Scene>();
		// Follows the child links, so index 0 is the engine's scene and the last entry is the
		// topmost child. With no scene set, the list is empty.
		for (Scene scene = this.activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			scenes.add(scene);
		}
		return scenes;
	}

	/**
	 * Matches the scene by identity against each declared field of the activity and strips a
	 * leading "m" and a trailing "Scene": mPauseScene gives "pause". It gives "?" when no field
	 * holds the scene.
	 */
	private String nameOf(final Scene pScene) {
		for (final Field field : TestMinimalExampleActivity.class.getDeclaredFields()) {
			if (ReflectionHelpers.getField(this.activity, field.getName()) == pScene) {
				return field.getName().replaceAll("^m|Scene$", "").toLowerCase();
			}
		}
		return "?";
	}

	private static String round(final float pValue) {
		// new BigDecimal(float) takes the float's exact binary value, which is then rounded to two
		// places half up, with trailing zeros dropped: 440.0f prints "440" and 0.5f prints "0.5".
		return new BigDecimal(pValue).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/**
	 * Hidden if the entity or any ancestor has an alpha or either scale at or below zero. Each
	 * ancestor is cast to Entity.
	 */
	private static boolean isVisible(final IEntity pEntity) {
		for (IEntity entity = pEntity; entity != null; entity = entity.getParent()) {
			final Entity shown = (Entity) entity;
			if (shown.getAlpha() <= 0 || shown.getScaleX() <= 0 || shown.getScaleY() <= 0) {
				return false;
			}
		}
		return true;
	}

	private static void describe(final Entity pEntity, final StringBuilder pOut) {
		for (final IEntity child : pEntity.getChildren()) {
			// Only texts and sprites are printed, but every child is still searched below.
			if (isVisible(child) && (child instanceof Text || child instanceof Sprite)) {
				final Entity entity = (Entity) child;
				// Converts the local centre to scene coordinates, so the position, scale and
				// rotation of every ancestor are applied.
				final float[] centre = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
				final String at = " at " + round(centre[0]) + "," + round(centre[1]);
				if (child instanceof Text) {
					pOut.append("text \"").append(((Text) child).getText()).append('"').append(at).append('\n');
				} else {
					// Prints only the part of the asset path after the last slash; a path with no
					// slash prints whole, since -1 + 1 is 0.
					final String asset = ((Sprite) child).getTextureRegion().getAssetPath();
					pOut.append("sprite ").append(asset.substring(asset.lastIndexOf('/') + 1)).append(at).append(" colour ").append(round(entity.getRed())).append(',')
							.append(round(entity.getGreen())).append(',').append(round(entity.getBlue())).append(" alpha ").append(round(entity.getAlpha())).append('\n');
				}
			}
			// Descends whether or not the child was printed; descendants of a hidden entity still
			// fail isVisible through that ancestor.
			describe((Entity) child, pOut);
		}
	}

	/** What the screen shows, the toasts shown since the last look, and whether the activity is finishing. */
	public String screen() {
		final StringBuilder out = new StringBuilder("scenes:");
		final List<Scene> scenes = this.scenes();
		for (final Scene scene : scenes) {
			out.append(scene == scenes.get(0) ? " " : " > ").append(this.nameOf(scene));
		}
		out.append('\n');
		// Walks down from the top scene, stopping at the first scene with its background enabled,
		// or at index 0. Only scenes from there up are described, as that background covers the
		// scenes below. With title > play > pause, where only play has a background, bottom
		// becomes 1.
		int bottom = scenes.size() - 1;
		while (bottom > 0 && !scenes.get(bottom).isBackgroundEnabled()) {
			bottom--;
		}
		for (final Scene scene : scenes.subList(bottom, scenes.size())) {
			describe(scene, out);
		}
		// The shadow lists every toast shown in the application so far, in order.
		final List<Toast> toasts = shadowOf(this.activity.getApplication()).getShownToasts();
		for (final Toast toast : toasts.subList(this.mToastsSeen, toasts.size())) {
			// The text is read by reflection from the toast shadow's field named "text".
			out.append("toast \"").append((String) ReflectionHelpers.getField(Shadow.extract(toast), "text")).append("\"\n");
		}
		// The next call reports only the toasts shown after this one.
		this.mToastsSeen = toasts.size();
		if (this.activity.isFinishing()) {
			out.append("finished\n");
		}
		return out.toString();
	}
}
