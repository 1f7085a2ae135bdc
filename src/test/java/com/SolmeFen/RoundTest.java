/*
 * End-to-end Robolectric tests of a round started from the title. They cover the "Get Ready!"
 * wait, then a path by touch from the player to the item. They check the score, level-up, its
 * messages and the Perfect bonus for taking all of a level's items in one path.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	@Test
	public void aPathTakesTheItemAndTheLevelRises() {
		final Host host = new Host();
		host.waitSeconds(0.1f);
		host.tap(500, 260);
		host.waitSeconds(1);
		String screen = host.screen();
		assertTrue(screen, screen.contains("text \"Get Ready!\"") && screen.contains("text \"Time:60.00\""));
		// The guide arrow appears only once play has begun.
		assertFalse(screen, screen.contains("guide_arrow.png"));
		host.waitSeconds(2.2f);
		screen = host.screen();
		assertTrue(screen, screen.contains("text \"Score:0\"") && screen.contains("text \"NeuroLevel:0\"") && screen.contains("text \"HighScore:0\""));
		assertFalse(screen, screen.contains("Time:60.00"));
		assertTrue(screen, screen.contains("sprite guide_arrow.png"));

		final NodeManager board = Play.field(host).mNodeManager;
		assertEquals(1, board.ItemCount());
		final Node item = board.getNearestItem();
		// Along the row, then along the column, from the player's cell to the item's.
		int x = 3, y = 2, steps = 0;
		// Room for 11 cells, the longest row-then-column path on a 7 by 5 board: 6 + 4 moves plus
		// the start.
		final int[] path = new int[2 * 11];
		while (true) {
			path[2 * steps] = x;
			path[2 * steps + 1] = y;
			// With the item at (5, 0), the path is (3, 2), (4, 2), (5, 2), (5, 1), (5, 0), and
			// steps ends at 4.
			if (x == item.point_x && y == item.point_y) {
				break;
			}
			if (x != item.point_x) {
				x += Integer.signum(item.point_x - x);
			} else {
				y += Integer.signum(item.point_y - y);
			}
			steps++;
		}
		Play.drag(host, Arrays.copyOf(path, 2 * steps + 2));
		// Allows 0.15 s per cell plus 0.1 s: 0.85 s for five cells.
		host.waitSeconds(0.15f * (steps + 1) + 0.1f);

		final TextInfo info = Play.field(host).mTextInfo;
		assertEquals(100, info.getScore());
		assertEquals(item.STATE_PLAYER, item.getState());
		assertEquals(1, info.getLevel());
		// After reaching level 1, the board holds four items and one block.
		assertEquals(4, board.ItemCount());
		assertEquals(1, board.ForbidCount());
		screen = host.screen();
		assertTrue(screen, screen.contains("text \"Score:100\"") && screen.contains("text \"NeuroLevel:1\""));
		assertTrue(screen, screen.contains("text \"Next level...\"") && screen.contains("text \"+2.0sec\""));
	}

	@Test
	public void allTheLevelsItemsInOnePathAreAPerfect() {
		final Host host = Play.playing();
		// Four items on one straight route, and no others: the level's every item.
		Play.board(host, 4, 2, 1, 5, 2, 1, 6, 2, 1, 6, 1, 1);
		host.waitSeconds(1);
		final float time = Play.field(host).mTextInfo.getTime();
		Play.drag(host, 3, 2, 4, 2, 5, 2, 6, 2, 6, 1);
		host.waitSeconds(0.8f);

		final PlayField field = Play.field(host);
		// The combo grows 100, 200, 300, 400 along the path.
		assertEquals(100 + 200 + 300 + 400, field.mTextInfo.getScore());
		// A Perfect leaves one bomb on the board.
		assertEquals(1, field.mNodeManager.BombCount());
		// The time drops by the 0.8 s waited and gains twice the 2-second bonus, matching
		// "+2.0x2sec".
		assertEquals(time - 0.8f + 4, field.mTextInfo.getTime(), 0.1f);
		final String screen = host.screen();
		assertTrue(screen, screen.contains("text \"Perfect!\"") && screen.contains("text \"+2.0x2sec\""));
	}
}
