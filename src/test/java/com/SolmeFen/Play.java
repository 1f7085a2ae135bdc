package com.SolmeFen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.robolectric.util.ReflectionHelpers;

/** Reaches a round's parts through the activity, and cells through the board's own positions. */
final class Play {
	private Play() {
	}

	static PlayField field(final Host pHost) {
		// The activity's private field is read by reflection.
		return ReflectionHelpers.getField(pHost.activity, "mPlayField");
	}

	/** A new activity, its title drawn, PLAY tapped, and "Get Ready!" over: playing. */
	static Host playing() {
		final Host host = new Host();
		host.waitSeconds(0.1f);
		// PLAY on the title. Then 2.1 s to let "Get Ready!" pass.
		host.tap(500, 260);
		host.waitSeconds(2.1f);
		return host;
	}

	/** Drags through the centres of the given cells: x1, y1, x2, y2, ... */
	static void drag(final Host pHost, final int... pCells) {
		final NodeManager board = field(pHost).mNodeManager;
		final float[] points = new float[pCells.length];
		// Cells come in x, y pairs; an odd count throws. The cells' sprite centres are game
		// points, which Host scales to the view.
		for (int i = 0; i < pCells.length; i += 2) {
			points[i] = board.getNode(pCells[i], pCells[i + 1]).getSpriteCenterX();
			points[i + 1] = board.getNode(pCells[i], pCells[i + 1]).getSpriteCenterY();
		}
		pHost.drag(points);
	}

	/** Empties the board but for the player, then sets the given cells: x, y, state, ... */
	static void board(final Host pHost, final int... pCells) {
		final PlayField field = field(pHost);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 5; j++) {
				final Node node = field.mNodeManager.getNode(i, j);
				// The player's cell is kept, so a path still has a start.
				if (node.getState() != node.STATE_PLAYER) {
					node.setState(node.STATE_NOTHING);
				}
			}
		}
		for (int i = 0; i < pCells.length; i += 3) {
			field.mNodeManager.getNode(pCells[i], pCells[i + 1]).setState(pCells[i + 2]);
		}
		// Redraws, so the sprites match the states just set.
		field.mNodeDrawer.UpdateByNodeManager(0.05f);
	}

	static int state(final Host pHost, final int pX, final int pY) {
		return field(pHost).mNodeManager.getNode(pX, pY).getState();
	}

	static String readHighScore(final Host pHost) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pHost.activity.openFileInput("highscore.dat"), "UTF-8"))) {
			// Only the first line is read; a missing file throws.
			return reader.readLine();
		}
	}

	static void writeHighScore(final Host pHost, final String pText) throws IOException {
		// MODE_PRIVATE replaces what the file held.
		try (FileOutputStream out = pHost.activity.openFileOutput("highscore.dat", Context.MODE_PRIVATE)) {
			out.write(pText.getBytes("UTF-8"));
		}
	}
}
