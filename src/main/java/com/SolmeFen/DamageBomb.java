/*
 * Runs a timed bomb on one board cell, built on the Forbidden marker. appear tints the sprite red
 * and, when no life is left, queues a delayed fade-and-spin in, three grow-shrink pulses and a
 * finish listener; with waitTime 0 that listener fires after 0.3 + 3 × (0.75 + 0.75) = 4.8
 * seconds. The listener calls nDrawer.doDamageEffect with the stored cell and direction and plays
 * the sound only while isBomb is still true, then clears the node through touchedAction. Touching
 * the bomb first sets isBomb false, so the queued damage is skipped.
 */
package com.SolmeFen;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class DamageBomb extends Forbidden {

	/**
	 * Direction picked at random in appear: 0 (STATE_PLUS) or 1 (STATE_CROSS); it sets the start
	 * angle and is passed to doDamageEffect.
	 */
	public int BOMB_DIR = 0; // 0 or 1
	public final int STATE_CROSS = 1;
	public final int STATE_PLUS = 0;
	NodeDrawer nDrawer;

	private int board_x;
	private int board_y;
	private boolean isBomb;
	private Random mRandom;

	/**
	 * b_x and b_y are kept as the cell handed to doDamageEffect; BOMB_DIR stays STATE_CROSS until
	 * the first appear picks one.
	 */
	public DamageBomb(float px, float py, NodeDrawer Drawer, int b_x, int b_y) {
		super(px, py);
		nDrawer = Drawer; 
		board_x = b_x;
		board_y = b_y;
		isBomb = false;
		BOMB_DIR = STATE_CROSS;
		mRandom = new Random();
	}

	/**
	 * mNode and sBox are captured by the finish listener, so they must still be usable when the
	 * pulses end.
	 */
	public void appear(float waitTime, final Node mNode, final SoundBox sBox) {
		this.isBomb = true;
		final float appearTime = 0.3f;
		final float scaleTime = 0.75f;
		final DamageBomb mBomb = this;
		// The red tint is set on every call, even when the animation is not restarted.
		this.getSprite().setColor(1.0f, 0.0f, 0.0f);

		if (this.getLifeCount() <= 0) {
			// Picked before the modifiers are built because the rotation below reads it: 0 gives 45
			// to 405 degrees, 1 gives 90 to 450. A live bomb keeps the direction it shows.
			BOMB_DIR = mRandom.nextInt(2);
			this.getSprite().clearEntityModifiers();
			this.getSprite().registerEntityModifier(
					new SequenceEntityModifier(
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									if(isBomb){
									nDrawer.doDamageEffect(board_x, board_y,
											BOMB_DIR);
									sBox.PlayDamageBombSound();
									}
									// Clears the node through the normal touch path, but only if
									// it is still in STATE_DAMAGE.
									mBomb.touchedAction(mNode);
								}

							},
							new DelayModifier(waitTime),
							new ParallelEntityModifier(new AlphaModifier(
									appearTime, 0.0f, 1.0f),
									new RotationModifier(appearTime, 0
											+ (BOMB_DIR + 1) * 45, 360
											+ (BOMB_DIR + 1) * 45),
									new ScaleModifier(appearTime, 0, 1.3f)),
							new LoopEntityModifier(new SequenceEntityModifier(
									new ScaleModifier(scaleTime, 1.3f, 2.0f),
									new ScaleModifier(scaleTime, 2.0f, 1.3f)),
									3)));

		}
		// Refills the life count on every call, so a second appear while the bomb is live skips
		// the block above and leaves the running countdown as it is.
		this.setLifecountInit();
	}


	/**
	 * Acts only on a node in STATE_DAMAGE, so a second call, or the listener after a touch, does
	 * nothing.
	 */
	@Override
	public void touchedAction(final Node mNode) {
		int curState = mNode.getState();
		if (curState == mNode.STATE_DAMAGE) {
			mNode.setState(mNode.STATE_NOTHING);
			// Cleared first so the appear sequence still queued on the sprite skips the damage
			// effect and sound when it finishes.
			this.isBomb = false;

			final float vanishTime = 0.15f;
			// Quick burst: 0.15 s growing from 1.3 to 2.8 while fading to half, then 0.15 s
			// shrinking to 0.
			this.getSprite().registerEntityModifier(
					new SequenceEntityModifier(
							new ParallelEntityModifier(new ScaleModifier(
									vanishTime, 1.3f, 2.8f),
									new AlphaModifier(vanishTime, 1.0f, 0.5f)),
							new ParallelEntityModifier(new ScaleModifier(
									vanishTime, 2.8f, 0.0f),
									new AlphaModifier(vanishTime, 0.5f, 0.0f))));

			this.setLifecountZero();
		}
	}

	/**
	 * The parent vanish clears all sprite modifiers, which also drops the pending finish listener,
	 * so no damage follows this touch.
	 */
	@Override
	public void touchedAction(final Node mNode, float cWait, float waitTime) {
		int curState = mNode.getState();
		if (curState == mNode.STATE_DAMAGE) {
			mNode.setState(mNode.STATE_NOTHING);
			this.vanish(cWait, waitTime);
			this.setLifecountZero();
			this.isBomb = false;
		}
	}
	
	/**
	 * Clears the modifiers before the 0.4 s fade so a bomb still counting down never fires its
	 * damage at game end.
	 */
	@Override
	public void vanish_atGameFinish(float waitTime){
		
		float vanishTime = 0.2f;
		this.getSprite().clearEntityModifiers();
		this.getSprite().registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(waitTime),
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.3f, 1.8f),
								new AlphaModifier(vanishTime, 1.0f, 0.5f)),
						new ParallelEntityModifier(new ScaleModifier(
								vanishTime, 1.8f, 0.0f),
								new AlphaModifier(vanishTime, 0.5f, 0.0f))
						)
				);
	}
	
	@Override
	public void ResetObjects() {
		// The parent resets the sprite and sets the life count to 0, so the next appear animates
		// again.
		super.ResetObjects();
		this.isBomb = false;
	}
	
	public int getBoardX(){
		return board_x;
	}	

	public int getBoardY(){
		return board_y;
	}	

	
}
