/*
 * Robolectric tests of the title's LEADERBOARD button against an in-memory Swarm leaderboard. The
 * first tap signs in. Each later tap sends the score from highscore.dat and writes the board's
 * best back to that file, with toasts for a missing score and for the write.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.swarmconnect.Swarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	/**
	 * A new activity for each test, built when JUnit creates the instance.
	 */
	private final Host mHost = new Host();

	private String tapLeaderboard() {
		// The LEADERBOARD button's point in game coordinates.
		this.mHost.tap(520, 335);
		return this.mHost.screen();
	}

	@Test
	public void theFirstTapSignsInAndALaterOneSendsTheScoreAndWritesItBack() throws Exception {
		this.mHost.waitSeconds(0.1f);
		Play.writeHighScore(this.mHost, "300");
		// The first tap only signs in: there is no toast, and the file is unchanged.
		assertFalse(this.tapLeaderboard().contains("toast"));
		assertTrue(Swarm.isLoggedIn());
		assertEquals("300", Play.readHighScore(this.mHost));
		assertTrue(this.tapLeaderboard().contains("toast \"Writing highscore to local...\""));
		assertEquals("300", Play.readHighScore(this.mHost));
	}

	@Test
	public void withNoFileNothingIsSentAndTheBoardsScoreComesBack() throws Exception {
		this.mHost.waitSeconds(0.1f);
		this.tapLeaderboard();
		String screen = this.tapLeaderboard();
		assertTrue(screen, screen.contains("toast \"No score to be sent to leaderboards.\""));
		assertFalse(screen, screen.contains("Writing"));
		// When nothing was sent, the file is not created.
		assertFalse(this.mHost.activity.getFileStreamPath("highscore.dat").exists());

		Play.writeHighScore(this.mHost, "not a score");
		this.tapLeaderboard();
		// After a tap, unreadable text in the file leaves "0" there.
		assertEquals("0", Play.readHighScore(this.mHost));
		Play.writeHighScore(this.mHost, "500");
		this.tapLeaderboard();
		// The board already holds 500. With the file gone, the next tap has nothing to send but
		// still writes the board's 500 back.
		this.mHost.activity.deleteFile("highscore.dat");
		screen = this.tapLeaderboard();
		assertTrue(screen, screen.contains("toast \"No score to be sent to leaderboards.\""));
		assertTrue(screen, screen.contains("toast \"Writing highscore to local...\""));
		assertEquals("500", Play.readHighScore(this.mHost));
	}

	@Test
	public void aHigherScoreOnTheBoardReplacesTheFilesScore() throws Exception {
		this.mHost.waitSeconds(0.1f);
		this.tapLeaderboard();
		Play.writeHighScore(this.mHost, "800");
		this.tapLeaderboard();
		Play.writeHighScore(this.mHost, "200");
		this.tapLeaderboard();
		// The board keeps its best, 800, so sending 200 still writes 800 back.
		assertEquals("800", Play.readHighScore(this.mHost));
	}
}
