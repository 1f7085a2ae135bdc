/*
 * Tests of the board, the path stack and the score and level counter, called directly on a fresh
 * activity's PlayField without touch input. They cover which cells a path may take and when it is
 * dropped, combo scoring, level rewards, how blocks fill the board, and which item the guide
 * picks.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that a path, its score and the levels rest on. */
@RunWith(RobolectricTestRunner.class)
public class PathRulesTest {
	/**
	 * Each test gets a fresh activity, and the fields below are read from it in order.
	 */
	private final Host mHost = new Host();
	private final PlayField mField = Play.field(this.mHost);
	private final NodeManager mBoard = this.mField.mNodeManager;
	private final MoveStack mStack = this.mField.mMoveStack;

	private Node node(final int pX, final int pY) {
		return this.mBoard.getNode(pX, pY);
	}

	@Test
	public void aPathStartsOnThePlayerAndGrowsByFreeNeighbours() {
		// A path must begin on the player's cell, (3, 2), so the neighbouring (4, 2) is refused
		// while the stack is empty.
		assertFalse(this.mStack.isNextPush(this.node(4, 2)));
		assertTrue(this.mStack.isNextPush(this.node(3, 2)));
		this.mStack.push(this.node(3, 2));
		// A cell already on the path cannot be pushed again.
		assertFalse(this.mStack.isNextPush(this.node(3, 2)));
		assertTrue(this.mStack.isNextPush(this.node(4, 2)));
		this.mStack.push(this.node(4, 2));
		this.node(5, 2).setState(this.node(5, 2).STATE_FORBIDDEN);
		this.node(4, 1).setState(this.node(4, 1).STATE_DAMAGE);
		// Forbidden and damage cells are refused, as are (5, 3), diagonal to the path's end, and
		// (3, 2), already on the path.
		assertFalse(this.mStack.isNextPush(this.node(5, 2)));
		assertFalse(this.mStack.isNextPush(this.node(4, 1)));
		assertFalse(this.mStack.isNextPush(this.node(5, 3)));
		assertFalse(this.mStack.isNextPush(this.node(3, 2)));
		// Refusals leave the two-cell path as it was.
		assertEquals(2, this.mStack.countElement());
		assertTrue(this.mStack.isNextPush(this.node(4, 3)));
	}

	@Test
	public void aWrongSecondCellOrAPressOffThePlayerDropsAOneCellPath() {
		this.mStack.push(this.node(3, 2));
		// With only the player's cell pushed, a wrong second cell empties the whole stack.
		assertFalse(this.mStack.isNextPush(this.node(4, 3)));
		assertTrue(this.mStack.isEmpty());

		this.mStack.push(this.node(3, 2));
		// Pressing the path's only cell keeps it, and a press elsewhere drops it; a two-cell path
		// survives such a press.
		this.mStack.makeEmpty_down(this.node(3, 2));
		assertEquals(1, this.mStack.countElement());
		this.mStack.makeEmpty_down(this.node(0, 0));
		assertTrue(this.mStack.isEmpty());

		this.mStack.push(this.node(3, 2));
		this.mStack.push(this.node(3, 1));
		this.mStack.makeEmpty_down(this.node(0, 0));
		assertEquals(2, this.mStack.countElement());
	}

	@Test
	public void itemsInOnePathScoreMoreEachAndTheComboEndsWithThePath() {
		final TextInfo info = this.mField.mTextInfo;
		info.addScore();
		info.addScore();
		info.addScore();
		// Each item in one path scores 100 more than the one before: 100, 200, 300.
		assertEquals(100 + 200 + 300, info.getScore());
		info.comboReset();
		info.addScore();
		info.addScore_const(500);
		// comboReset starts the count at 100 again, and addScore_const adds a flat 500: 600 + 100
		// + 500.
		assertEquals(600 + 100 + 500, info.getScore());
	}

	@Test
	public void levelsAddTimeAndEveryThirdBringsOneMoreItemAndBlock() {
		final TextInfo info = new TextInfo(this.mField.mHelper, this.mHost.activity);
		info.ResetObjects();
		// A level adds 2 seconds, or 4 when true is passed: 62, then 66.
		info.levelUp(false);
		assertEquals(60 + 2, info.getTime(), 0.001f);
		info.levelUp(true);
		assertEquals(60 + 2 + 4, info.getTime(), 0.001f);
		assertEquals(4, info.getBringItemNum());
		info.levelUp(false);
		assertEquals(3, info.getLevel());
		assertEquals(5, info.getBringItemNum());
		assertEquals(2, info.getBringForbidNum());
		// Levels 4 to 30 include nine multiples of three. Blocks go from 2 to 11 while items stop
		// at 10, not 14.
		for (int level = 4; level <= 30; level++) {
			info.levelUp(false);
		}
		assertEquals(10, info.getBringItemNum());
		assertEquals(11, info.getBringForbidNum());
	}

	@Test
	public void theBoardStartsWithOneItemAndFillsOnlyBlankCells() {
		// A reset board holds one item and has the player at (3, 2).
		this.mBoard.ResetObjects();
		assertEquals(1, this.mBoard.ItemCount());
		assertEquals(this.node(0, 0).STATE_PLAYER, this.node(3, 2).getState());
		// Forty placements exceed the 33 blank cells (35 cells less the player and the item), so
		// blocks fill every blank cell while the item and player stay.
		for (int i = 0; i < 40; i++) {
			this.mBoard.countBlank();
			this.mBoard.setForbidAtRandom();
		}
		assertEquals(7 * 5 - 2, this.mBoard.ForbidCount());
		assertEquals(1, this.mBoard.ItemCount());
		assertEquals(this.node(0, 0).STATE_PLAYER, this.node(3, 2).getState());
	}

	@Test
	public void theGuideLeadsToTheNearestItem() {
		this.mBoard.ResetObjects();
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 5; j++) {
				if (this.node(i, j).getState() == this.node(i, j).STATE_ITEM) {
					this.mBoard.setNothing(i, j);
				}
			}
		}
		// With no item on the board, the result is the node at (0, 0).
		assertSame(this.node(0, 0), this.mBoard.getNearestItem());
		this.node(6, 4).setState(this.node(6, 4).STATE_ITEM);
		this.node(1, 1).setState(this.node(1, 1).STATE_ITEM);
		this.node(3, 4).setState(this.node(3, 4).STATE_ITEM);
		this.node(5, 2).setState(this.node(5, 2).STATE_ITEM);
		// (3, 4) and (5, 2) are both two cells from the player at (3, 2); the test expects (3, 4).
		assertSame(this.node(3, 4), this.mBoard.getNearestItem());
	}
}
