package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.swarmconnect.Swarm;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	private final Host mHost = new Host();

	private void write(final String pText) throws Exception {
		try (FileOutputStream out = this.mHost.activity.openFileOutput("highscore.dat", Context.MODE_PRIVATE)) {
			out.write(pText.getBytes("UTF-8"));
		}
	}

	private String read() throws Exception {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.mHost.activity.openFileInput("highscore.dat"), "UTF-8"))) {
			return reader.readLine();
		}
	}

	private String tapLeaderboard() {
		this.mHost.tap(520, 335);
		return this.mHost.screen();
	}

	@Test
	public void theFirstTapSignsInAndALaterOneSendsTheScoreAndWritesItBack() throws Exception {
		this.mHost.waitSeconds(0.1f);
		this.write("300");
		assertFalse(this.tapLeaderboard().contains("toast"));
		assertTrue(Swarm.isLoggedIn());
		assertEquals("300", this.read());
		assertTrue(this.tapLeaderboard().contains("toast \"Writing highscore to local...\""));
		assertEquals("300", this.read());
	}

	@Test
	public void withNoFileNothingIsSentAndTheBoardsScoreComesBack() throws Exception {
		this.mHost.waitSeconds(0.1f);
		this.tapLeaderboard();
		String screen = this.tapLeaderboard();
		assertTrue(screen, screen.contains("toast \"No score to be sent to leaderboards.\""));
		assertFalse(screen, screen.contains("Writing"));
		assertFalse(this.mHost.activity.getFileStreamPath("highscore.dat").exists());

		this.write("not a score");
		this.tapLeaderboard();
		assertEquals("0", this.read());
		this.write("500");
		this.tapLeaderboard();
		this.mHost.activity.deleteFile("highscore.dat");
		screen = this.tapLeaderboard();
		assertTrue(screen, screen.contains("toast \"No score to be sent to leaderboards.\""));
		assertTrue(screen, screen.contains("toast \"Writing highscore to local...\""));
		assertEquals("500", this.read());
	}

	@Test
	public void aHigherScoreOnTheBoardReplacesTheFilesScore() throws Exception {
		this.mHost.waitSeconds(0.1f);
		this.tapLeaderboard();
		this.write("800");
		this.tapLeaderboard();
		this.write("200");
		this.tapLeaderboard();
		assertEquals("800", this.read());
	}
}
