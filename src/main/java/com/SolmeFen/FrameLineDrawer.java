/*
 * Draws the grey grid joining the centres of a 7 by 5 set of nodes taken from NodeManager, and
 * animates it in and out. FrameLine_long holds the 28 lines from node (i, j) to (i, j+1),
 * FrameLine_wide the 30 from (i, j) to (i+1, j). InitObjects needs the node sprites already
 * positioned and must run before attachObject, ResetObjects or doFinishEffect, which all index the
 * filled arrays.
 */
package com.SolmeFen;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// 7*4と6*5の線を描いてくれる

public class FrameLineDrawer {

	private Line[][] FrameLine_long;
	private Line[][] FrameLine_wide;

	/**
	 * Node counts, not line counts: each array has one fewer along its own direction.
	 */
	private int g_width;
	private int g_height;
	private NodeManager mManager;

	public FrameLineDrawer(NodeManager NManager) {

		this.FrameLine_long = new Line[7][4];
		this.FrameLine_wide = new Line[6][5];

		this.g_width = 7;
		this.g_height = 5;

		this.mManager = NManager;
	}

	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera) {

		for (int i = 0; i < g_width; i++) {
			for (int j = 0; j < g_height - 1; j++) {

				this.FrameLine_long[i][j] = new Line(mManager.getNode(i, j)
						.getSpriteCenterX(), mManager.getNode(i, j)
						.getSpriteCenterY(), mManager.getNode(i, j + 1)
						.getSpriteCenterX(), mManager.getNode(i, j + 1)
						.getSpriteCenterY(), 1.0f, VManager);
				this.FrameLine_long[i][j].setColor(0.7f, 0.7f, 0.7f);
			}

		}

		for (int i = 0; i < g_width - 1; i++) {
			for (int j = 0; j < g_height; j++) {
				this.FrameLine_wide[i][j] = new Line(mManager.getNode(i, j)
						.getSpriteCenterX(), mManager.getNode(i, j)
						.getSpriteCenterY(), mManager.getNode(i + 1, j)
						.getSpriteCenterX(), mManager.getNode(i + 1, j)
						.getSpriteCenterY(), 1.0f, VManager);
				this.FrameLine_wide[i][j].setColor(0.7f, 0.7f, 0.7f);
			}

		}

	}

	public void ResetObjects() {
		float addDelay = 0.03f;
		float totalDelay = 0;
		float effectDuration = 0.6f;
		for (int i = 0; i < g_width; i++) {
			for (int j = 0; j < g_height - 1; j++) {
				this.FrameLine_long[i][j].clearEntityModifiers();
				// Clears the rotation left by doFinishEffect before regrowing.
				this.FrameLine_long[i][j].setRotation(0);
				this.FrameLine_long[i][j].setAlpha(1.0f);
				// A zero-length scale snaps the line to 0, then it waits and grows over 0.6 s; the
				// 28th line waits 27 × 0.03 = 0.81 s and is full at 1.41 s.
				this.FrameLine_long[i][j]
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(0, 0, 0), new DelayModifier(
										totalDelay), new ScaleModifier(
										effectDuration, 0, 1)));

				totalDelay += addDelay;
			}
		}

		// Wide lines restart the stagger at 0.01 s, so each starts 0.01 s after a long line's
		// slot; the last of the 30 waits 0.88 s.
		totalDelay = 0.01f;
		for (int i = 0; i < g_width - 1; i++) {
			for (int j = 0; j < g_height; j++) {
				this.FrameLine_wide[i][j].clearEntityModifiers();
				this.FrameLine_wide[i][j].setRotation(0);
				this.FrameLine_wide[i][j].setAlpha(1.0f);
				this.FrameLine_wide[i][j]
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(0, 0, 0), new DelayModifier(
										totalDelay), new ScaleModifier(
										effectDuration, 0, 1)));

				totalDelay += addDelay;
			}
		}
	}

	public void attachObject(Scene PlayScene) {
		for (int i = 0; i < g_width; i++) {
			for (int j = 0; j < g_height - 1; j++) {
				PlayScene.attachChild(this.FrameLine_long[i][j]);
			}
		}

		for (int i = 0; i < g_width - 1; i++) {
			for (int j = 0; j < g_height; j++) {
				PlayScene.attachChild(this.FrameLine_wide[i][j]);
			}
		}
	}

	public void doFinishEffect() {
		float addDelay = 0.03f;
		// Long lines wait 1.5 s plus 0.03 s per line, the last at 2.31 s; the wide lines below
		// start at 0.01 s, so they go first.
		float totalDelay = 1.5f;
		float effectDuration = 0.6f;
		for (int i = 0; i < g_width; i++) {
			for (int j = 0; j < g_height - 1; j++) {
				this.FrameLine_long[i][j].setAlpha(1.0f);
				// Each line shrinks over 0.6 s and only then turns, long lines to +45 degrees and
				// wide lines to -45.
				this.FrameLine_long[i][j]
						.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(
										totalDelay), new ScaleModifier(
										effectDuration,1, 0), 
								new RotationModifier(effectDuration, 0, 45)
								
						));

				totalDelay += addDelay;
			}
		}

		totalDelay = 0.01f;
		for (int i = 0; i < g_width - 1; i++) {
			for (int j = 0; j < g_height; j++) {
				this.FrameLine_wide[i][j].setAlpha(1.0f);
				this.FrameLine_wide[i][j]
						.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(
										totalDelay), new ScaleModifier(
										effectDuration,1, 0), 
								new RotationModifier(effectDuration, 0, -45)));

				totalDelay += addDelay;
			}
		}
	}
}
