/*
 * Robolectric tests showing that the back key and leaving the app pause a round. While paused, a
 * third scene is on top, the clock holds and touches do not reach the board. RESUME continues the
 * round, and the button below it ends the round at the title.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private static String time(final Host pHost) {
		final String screen = pHost.screen();
		final int at = screen.indexOf("text \"Time:");
		// Cuts out the first Time text up to its closing quote, giving for example: text
		// "Time:58.12.
		return screen.substring(at, screen.indexOf('"', at + 6));
	}

	@Test
	public void backPausesPlayUntilResumeAndReturnTitleEndsTheRound() {
		final Host host = Play.playing();
		Play.board(host, 4, 2, 1, 0, 0, 1);
		host.waitSeconds(0.5f);
		Play.drag(host, 3, 2, 4, 2);
		host.back();
		final Scene pause = host.activity.mPauseScene;
		// The pause scene sits on top of the title and play scenes.
		assertEquals(3, host.scenes().size());
		final String paused = time(host);
		host.waitSeconds(1);
		assertTrue(host.screen().contains("text \"RESUME\"") && host.screen().contains("text \"Score:0\""));
		// While paused, neither this drag nor a second back press moves the player or resumes
		// play.
		Play.drag(host, 3, 2, 3, 1);
		host.back();
		host.waitSeconds(2);
		assertSame(pause, host.scenes().get(2));
		assertEquals(paused, time(host));
		// The move that began just before the pause has not finished yet.
		assertEquals(2, Play.state(host, 3, 2));

		// The RESUME button's point; the pause scene is removed at once.
		host.tap(480, 360);
		assertEquals(2, host.scenes().size());
		host.waitSeconds(1);
		assertTrue(!paused.equals(time(host)) && host.screen().contains("text \"Score:100\""));
		assertEquals(2, Play.state(host, 4, 2));

		host.back();
		host.waitSeconds(0.1f);
		// The button below RESUME ends the round, and the title shows at once.
		host.tap(480, 410);
		assertTrue(host.screen().startsWith("scenes: title\n"));
		host.tap(500, 260);
		host.waitSeconds(0.1f);
		final String screen = host.screen();
		// A new round starts fresh, with score 0 and the full 60 seconds.
		assertTrue(screen, screen.contains("text \"Score:0\"") && screen.contains("text \"Time:60.00\""));
	}

	@Test
	public void leavingTheAppDuringPlayPausesIt() {
		final Host host = Play.playing();
		// Pause, stop, restart and resume, with no back press.
		host.leave();
		host.comeBack();
		assertEquals(3, host.scenes().size());
		final String paused = time(host);
		host.waitSeconds(1);
		assertEquals(paused, time(host));
		host.tap(480, 360);
		host.waitSeconds(1);
		assertEquals(2, host.scenes().size());
		assertTrue(!paused.equals(time(host)));
	}
}
