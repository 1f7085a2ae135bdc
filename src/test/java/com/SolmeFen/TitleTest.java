/*
 * Robolectric tests of the title screen: its four texts appear, and both QUIT and the back key
 * finish the activity.
 */
package com.SolmeFen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Test
	public void titleShowsItsMenuAndQuitFinishes() {
		final Host host = new Host();
		host.waitSeconds(1.1f);
		final String screen = host.screen();
		assertTrue(screen, screen.startsWith("scenes: title\n"));
		for (final String text : new String[] { "SolmeFen", "PLAY", "LEADERBOARD", "QUIT" }) {
			assertTrue(text, screen.contains("text \"" + text + "\" at "));
		}
		// The QUIT button's point; the activity is finishing as soon as the tap returns.
		host.tap(490, 410);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void backOnTheTitleLeaves() {
		final Host host = new Host();
		host.waitSeconds(0.5f);
		// A tap away from the buttons must leave the activity running.
		host.tap(600, 100);
		assertFalse(host.activity.isFinishing());
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}
