/*
 * Robolectric tests of the end of a round and of the high score. They cover ending by time-out and
 * by a blast, the record kept in highscore.dat and read back by a new activity, and how a lower or
 * unreadable stored score is handled.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.andengine.entity.primitive.Line;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	@Test
	public void timeOutShowsGameOverKeepsTheRecordAndReturnsToTheTitle() throws Exception {
		Host host = Play.playing();
		// State 1 puts items at (4, 2) and (0, 0); taking the first scores 100, and the second
		// keeps the level from ending.
		Play.board(host, 4, 2, 1, 0, 0, 1);
		host.waitSeconds(0.5f);
		Play.drag(host, 3, 2, 4, 2);
		// Sixty seconds outlasts the time left on the round's clock.
		host.waitSeconds(60);
		String screen = host.screen();
		assertTrue(screen, screen.contains("text \"Time:0.00\"") && screen.contains("text \"GameOver\""));
		assertTrue(screen, screen.contains("toast \"New record!\""));
		// A drag after the end must not move the player, who stays at (4, 2).
		Play.drag(host, 4, 2, 3, 2);
		host.waitSeconds(5);
		assertEquals(2, Play.state(host, 4, 2));
		assertTrue(host.screen().startsWith("scenes: title\n"));
		// The record is stored as plain digits.
		assertEquals("100", Play.readHighScore(host));

		// The PLAY button's point, as in Play.playing.
		host.tap(500, 260);
		host.waitSeconds(0.1f);
		assertTrue(host.screen().contains("text \"HighScore:100\""));
		// The grid the finish effect turned and shrank is drawn straight and whole again.
		host.waitSeconds(1.5f);
		// Both arrays of the frame drawer are read by reflection; every line in them must be
		// unrotated and at full width.
		for (final String lines : new String[] { "FrameLine_long", "FrameLine_wide" }) {
			for (final Line[] column : ReflectionHelpers.<Line[][]>getField(Play.field(host).mFrameDrawer, lines)) {
				for (final Line line : column) {
					assertEquals(0, line.getRotation(), 0);
					assertEquals(1, line.getScaleX(), 0);
				}
			}
		}
		host.close();

		// A new activity must read the record back from storage, so it survives closing the app.
		host = new Host();
		host.waitSeconds(0.1f);
		host.tap(500, 260);
		host.waitSeconds(0.1f);
		assertTrue(host.screen().contains("text \"HighScore:100\""));
	}

	@Test
	public void aLowerScoreLeavesTheRecord() throws Exception {
		final Host host = new Host();
		Play.writeHighScore(host, "500");
		final PlayField field = Play.field(host);
		// A score of 300 is below the stored 500, so setHighScore must change neither the file nor
		// show a toast.
		field.ResetObjects();
		field.mTextInfo.addScore(300);
		field.mTextInfo.setHighScore();
		assertEquals("500", Play.readHighScore(host));
		assertFalse(host.screen().contains("toast"));
	}

	@Test
	public void anUnreadableRecordCountsAsNothing() throws Exception {
		final Host host = new Host();
		Play.writeHighScore(host, "lost");
		final HighScoreOpenHelper helper = new HighScoreOpenHelper(host.activity, host.activity);
		try (Cursor row = helper.getReadableDatabase().query("highscore_table", new String[] { "highscore" }, null, null, null, null, null)) {
			row.moveToFirst();
			// With the file holding "lost", the table's highscore row reads 0.
			assertEquals(0, row.getInt(0));
		}
		final TextInfo info = new TextInfo(helper, host.activity);
		info.ResetObjects();
		assertEquals(0, info.getHighScore());
		info.addScore(200);
		info.setHighScore();
		// 200 beats the 0, so it is written to the file.
		assertEquals("200", Play.readHighScore(host));
	}

	@Test
	public void aBlastEndsTheRoundOnceOnly() throws Exception {
		final Host host = Play.playing();
		final PlayField field = Play.field(host);
		field.mTextInfo.addScore(300);
		// Called directly, as a blast would call it: the round ends at once and the 300 is saved.
		field.mPlayer.vanishEffect(4);
		assertFalse(field.mGameManager.getIsPlaying());
		assertEquals("300", Play.readHighScore(host));
		field.mTextInfo.addScore(300);
		// The score is now 600, but the round is already over, so the second call must not save it
		// again; the record stays "300".
		field.mPlayer.vanishEffect(4);
		host.waitSeconds(6);
		assertEquals("300", Play.readHighScore(host));
		assertTrue(host.screen().startsWith("scenes: title\n"));
	}
}
