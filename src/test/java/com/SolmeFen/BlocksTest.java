/*
 * Robolectric tests of blocks and bombs. Each test starts a round with Play.playing(), lays out
 * cells with Play.board and drags through cell centres. It then checks node states, score, time,
 * whether the round still runs, and what screen() prints.
 */
package com.SolmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BlocksTest {
	/**
	 * The node state numbers that Play.board takes and Play.state returns.
	 */
	private static final int NOTHING = 0, ITEM = 1, PLAYER = 2, FORBIDDEN = 3, BOMB = 4, DAMAGE = 5;

	@Test
	public void aTapClearsAForbiddenBlockAndItsTouchGoesOnToThePath() {
		final Host host = Play.playing();
		Play.board(host, 4, 2, FORBIDDEN, 2, 2, FORBIDDEN, 0, 0, ITEM);
		host.waitSeconds(0.5f);
		assertTrue(host.screen().contains("sprite forbidden_sq.png"));
		// The press lands on the block at (4, 2) rather than on the player, and only that block is
		// cleared. The same touch then goes on from the player to (2, 2), where the block stays.
		Play.drag(host, 4, 2, 3, 2, 2, 2);
		assertEquals(NOTHING, Play.state(host, 4, 2));
		assertEquals(FORBIDDEN, Play.state(host, 2, 2));
		host.waitSeconds(0.5f);
		assertEquals(PLAYER, Play.state(host, 3, 2));
		assertFalse(host.screen().contains("sprite forbidden_sq.png at 440"));

		// Pressing the block at (2, 2) first, the touch goes on from the player at (3, 2) to (4,
		// 2), which leaves (3, 2) empty.
		Play.drag(host, 2, 2, 3, 2, 4, 2);
		host.waitSeconds(0.5f);
		assertEquals(PLAYER, Play.state(host, 4, 2));
		assertEquals(NOTHING, Play.state(host, 3, 2));
	}

	@Test
	public void anUntouchedDamageBombBlastsItsLinesAndEndsTheRound() {
		final Host host = Play.playing();
		Play.board(host, 3, 0, DAMAGE, 0, 0, ITEM);
		host.waitSeconds(0.2f);
		final DamageBomb[][] bombs = ReflectionHelpers.getField(Play.field(host).mNodeDrawer, "mDamageBomb");
		// The blast must reach the player to end the round. A plus shape covers column 3, where
		// the player stands, but a diagonal one does not, so the player is first moved onto (2,
		// 1).
		if (bombs[3][0].BOMB_DIR == bombs[3][0].STATE_CROSS) {
			// Its diagonals pass (2, 1), not the player's column.
			Play.drag(host, 3, 2, 3, 1, 2, 1);
		}
		host.waitSeconds(4.8f);
		final PlayField field = Play.field(host);
		assertFalse(field.mGameManager.getIsPlaying());
		// More than 50 of the 60 seconds remain, so the blast ended the round, not the clock.
		assertTrue(field.mTextInfo.getTime() > 50);
		assertEquals(NOTHING, Play.state(host, 3, 0));
		host.waitSeconds(1);
		assertTrue(host.screen().contains("text \"GameOver\""));
		host.waitSeconds(5);
		assertTrue(host.screen().startsWith("scenes: title\n"));
	}

	@Test
	public void aDefusedDamageBombDoesNotBlast() {
		final Host host = Play.playing();
		Play.board(host, 3, 1, DAMAGE, 0, 0, ITEM);
		host.waitSeconds(0.5f);
		Play.drag(host, 3, 1);
		assertEquals(NOTHING, Play.state(host, 3, 1));
		host.waitSeconds(6);
		assertTrue(Play.field(host).mGameManager.getIsPlaying());
	}

	@Test
	public void aPassedCrossBombBlastsToTheEdgesAndChainsThroughBlocks() {
		final Host host = Play.playing();
		Play.board(host, 4, 2, BOMB, 0, 4, ITEM);
		final crossBomb bomb = Play.field(host).mNodeDrawer.getCrossBomb(4, 2);
		// The layout follows the bomb's random shape. Either way, one block and the damage bomb
		// lie on the blast's lines, and a second block sits beside the first block, off every
		// line, so it is cleared only by chaining.
		if (bomb.cross_state == bomb.STATE_PLUS) {
			// A block on its row, one beside that block, and a damage bomb on its column.
			Play.board(host, 4, 2, BOMB, 0, 4, ITEM, 6, 2, FORBIDDEN, 6, 3, FORBIDDEN, 4, 0, DAMAGE);
		} else {
			Play.board(host, 4, 2, BOMB, 0, 4, ITEM, 6, 0, FORBIDDEN, 5, 0, FORBIDDEN, 2, 4, DAMAGE);
		}
		host.waitSeconds(0.5f);
		// The path passes over the bomb, which sets it off.
		Play.drag(host, 3, 2, 4, 2);
		host.waitSeconds(1);
		final PlayField field = Play.field(host);
		// Four things blasted: three score 500 and one scores 1000. The item lies off every blast
		// line and stays.
		assertEquals(500 + 500 + 500 + 1000, field.mTextInfo.getScore());
		assertEquals(0, field.mNodeManager.ForbidCount() + field.mNodeManager.DamageBombCount() + field.mNodeManager.BombCount());
		assertEquals(ITEM, Play.state(host, 0, 4));
		assertEquals(PLAYER, Play.state(host, 4, 2));
		assertTrue(field.mGameManager.getIsPlaying());
	}
}
