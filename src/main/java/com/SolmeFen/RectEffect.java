/*
 * Draws a white outline around a sprite with four separate Line entities and animates it through
 * AndEngine entity modifiers. InitObjects must run first to build the lines, then attachObjects
 * adds them to a scene hidden, and Update or MoveForPlayer keeps them on the sprite. The effect
 * methods stop a line's running modifiers and register new ones that spin, scale, fade or fling
 * the edges; MoveForPlayer is the exception and stops nothing. The lines, the timing fields and
 * RotationAngle are state that several effects read and overwrite, so the order of calls changes
 * what later effects do.
 */
package com.SolmeFen;

import java.util.Random;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectEffect {
	/**
	 * Sprite whose bounds the outline traces; its width and height also fix the rotation and scale
	 * centres set in InitObjects.
	 */
	private Sprite mSprite;

	public RectEffect(Sprite sprite){
		 mSprite = sprite;
	}

	/**
	 * Holds only the most recently built parallel modifier; every effect builds a fresh instance
	 * per line so that each line keeps its own elapsed time.
	 */
	private ParallelEntityModifier pModifier;

	/**
	 * Edges run clockwise: up goes from top-left to top-right, right goes down to bottom-right,
	 * bottom goes back to bottom-left, and left goes up to top-left, so each line starts at a
	 * different corner.
	 */
	private Line line_left,line_right,line_bottom,line_up;

	/**
	 * End angle in degrees for the lock spin; setContactEffect_playerFinish overwrites it with
	 * each edge's current rotation, and gameFinishEffect reuses whatever value was stored last.
	 */
	private int RotationAngle;
	/**
	 * Scale factors and times in seconds are assigned in InitObjects rather than here, so they
	 * hold zero until it runs.
	 */
	private float ScaleMax;
	private float ScaleMin;
	private float ScaleMiddle;
	private float ScaleMinimum;
	private float ScaleGuide;
	private float TimeToRotate;
	/**
	 * Mutable: setContactEffect_playerFinish subtracts a second on each call, and
	 * vanishEffectForPlayer swaps in its own value around that call.
	 */
	private float TimeToVanish;
	private float TimeToRotate_guide;
	private float ScalePlayer;

	/**
	 * Must run before any other method, since all of them dereference the lines; the edges take
	 * the sprite's bounds as they are at this moment.
	 */
	public void InitObjects( VertexBufferObjectManager VManager){
		this.ScaleMax        = 10.0f;
		this.ScaleMin        = 1.0f;
		this.ScaleMiddle     = 8.0f;
		this.ScaleMinimum    = 0.0f;
		this.ScaleGuide      = 2.0f;
		this.RotationAngle   = 225;
		this.TimeToRotate    = 0.5f;
		this.TimeToVanish    = 0.1f;
		this.TimeToRotate_guide = 3.0f;
		this.ScalePlayer = 1.5f;

		this.line_up = new Line(this.mSprite.getX(), this.mSprite.getY(), this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY(), VManager);

		this.line_up.setColor(1.0f,1.0f,1.0f);
		// Centres are offsets from the line's start point; from line_up's top-left start, (w/2,
		// h/2) lands on the sprite centre, so every edge spins and scales about that same point.
		this.line_up.setRotationCenter(this.mSprite.getWidth() / 2.0f, this.mSprite.getHeight() / 2.0f);
		this.line_up.setScaleCenter(this.mSprite.getWidth() / 2.0f, this.mSprite.getHeight() / 2.0f);

		this.line_right = new Line(this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY(), this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY() + this.mSprite.getHeight(), VManager);

		this.line_right.setColor(1.0f,1.0f,1.0f);
		// From the top-right start, (-w/2, h/2) reaches the same centre.
		this.line_right.setRotationCenter(-this.mSprite.getWidth() / 2.0f, this.mSprite.getHeight() / 2.0f);
		this.line_right.setScaleCenter(-this.mSprite.getWidth() / 2.0f, this.mSprite.getHeight() / 2.0f);

    	this.line_bottom = new Line(this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY() + this.mSprite.getHeight(), this.mSprite.getX(), this.mSprite.getY() + this.mSprite.getHeight(), VManager);

    	this.line_bottom.setColor(1.0f,1.0f,1.0f);
		// From the bottom-right start, both offsets are negative.
		this.line_bottom.setRotationCenter(-this.mSprite.getWidth() / 2.0f, -this.mSprite.getHeight() / 2.0f);
		this.line_bottom.setScaleCenter(-this.mSprite.getWidth() / 2.0f, -this.mSprite.getHeight() / 2.0f);

	    this.line_left = new Line(this.mSprite.getX(), this.mSprite.getY() + this.mSprite.getHeight(), this.mSprite.getX(), this.mSprite.getY(), VManager);

	    this.line_left.setColor(1.0f,1.0f,1.0f);
		// From the bottom-left start, y is negated and x is not.
		this.line_left.setRotationCenter(this.mSprite.getWidth() / 2.0f, -this.mSprite.getHeight() / 2.0f);
		this.line_left.setScaleCenter(this.mSprite.getWidth() / 2.0f, -this.mSprite.getHeight() / 2.0f);
	}

	/**
	 * Re-fits each edge to the sprite's current position and size, keeping the same start corners
	 * that the centre offsets assume.
	 */
	public void Update(){
	    this.line_up.setPosition(this.mSprite.getX(), this.mSprite.getY(), this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY());
	    this.line_right.setPosition(this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY(), this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY() + this.mSprite.getHeight());
    	this.line_bottom.setPosition(this.mSprite.getX() + this.mSprite.getWidth(), this.mSprite.getY() + this.mSprite.getHeight(), this.mSprite.getX(), this.mSprite.getY() + this.mSprite.getHeight());
	    this.line_left.setPosition(this.mSprite.getX(), this.mSprite.getY() + this.mSprite.getHeight(), this.mSprite.getX(), this.mSprite.getY());
	}

	/**
	 * Shows the outline, then over TimeToRotate (0.5 s) shrinks each edge from 10x to 1x about the
	 * sprite centre while turning it from 0 to RotationAngle (225 degrees after InitObjects).
	 */
	public void RegistLock(){
		this.line_up.setAlpha(1.0f);
		this.line_right.setAlpha(1.0f);
		this.line_left.setAlpha(1.0f);
		this.line_bottom.setAlpha(1.0f);

		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToRotate, this.ScaleMax, this.ScaleMin),
				new RotationModifier(this.TimeToRotate, 0, this.RotationAngle));

		// Clearing first stops an earlier effect that is still running from fighting this one over
		// scale, rotation or alpha.
		this.line_up.clearEntityModifiers();
		this.line_up.registerEntityModifier(pModifier);

		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToRotate, this.ScaleMax, this.ScaleMin),
				new RotationModifier(this.TimeToRotate, 0, this.RotationAngle));

		this.line_right.clearEntityModifiers();
		this.line_right.registerEntityModifier(pModifier);

		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToRotate, this.ScaleMax, this.ScaleMin),
				new RotationModifier(this.TimeToRotate, 0, this.RotationAngle));

		this.line_bottom.clearEntityModifiers();
		this.line_bottom.registerEntityModifier(pModifier);

		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToRotate, this.ScaleMax, this.ScaleMin),
				new RotationModifier(this.TimeToRotate, 0, this.RotationAngle));

		this.line_left.clearEntityModifiers();
		this.line_left.registerEntityModifier(pModifier);

	}

	/**
	 * Clearing may interrupt RegistLock mid-turn, so each edge is snapped to RotationAngle first.
	 * Then, over TimeToVanish (0.1 s), the edge grows from 0x to 8x about the centre while its
	 * alpha fades from 1 to 0.
	 */
	public void setContactEffect(){
		this.line_up.clearEntityModifiers();
		this.line_up.setRotation(RotationAngle);
		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToVanish, this.ScaleMinimum, this.ScaleMiddle),
				new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f));

		this.line_up.registerEntityModifier(pModifier);

		this.line_right.clearEntityModifiers();
		this.line_right.setRotation(RotationAngle);
		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToVanish, this.ScaleMinimum, this.ScaleMiddle),
				new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f));

		this.line_right.registerEntityModifier(pModifier);

		this.line_left.clearEntityModifiers();
		this.line_left.setRotation(RotationAngle);
		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToVanish, this.ScaleMinimum, this.ScaleMiddle),
				new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f));

		this.line_left.registerEntityModifier(pModifier);

		this.line_bottom.clearEntityModifiers();
		this.line_bottom.setRotation(RotationAngle);
		pModifier = new ParallelEntityModifier(
				new ScaleModifier(this.TimeToVanish, this.ScaleMinimum, this.ScaleMiddle),
				new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f));

		this.line_bottom.registerEntityModifier(pModifier);

	}

	private SequenceEntityModifier sModifier;

	/**
	 * Each edge waits 1.35 s, then flies 60 units outward from the rectangle while fading out. It
	 * starts from the rotation it has now and adds a random extra turn.
	 */
	public void setContactEffect_playerFinish(){
		Random rnd = new Random();

		int effectAngle;
		float moveDist = 60;
		float effectDelay = 1.35f;
		// Shortens the persistent field by one second on every call; vanishEffectForPlayer sets
		// the field and restores it around the call.
		this.TimeToVanish -= 1.0f;


		// nextInt(90) yields 0 to 89 degrees, drawn anew for each edge.
		effectAngle = rnd.nextInt(90);

		this.line_up.clearEntityModifiers();


		// Reads the edge's current rotation, truncated to whole degrees, and reapplies it so the
		// edge keeps its pose after clearing; the shared field is overwritten for each edge in
		// turn.
		this.RotationAngle = (int) this.line_up.getRotation();
		this.line_up.setRotation(RotationAngle);

		// Outward direction is rotation minus 90 degrees: at rotation 0 this gives cos(-90°)·60 =
		// 0 and sin(-90°)·60 = -60, moving the top edge toward smaller y, away from the bottom
		// edge.
		this.sModifier = new SequenceEntityModifier(
				new DelayModifier(effectDelay),
				new ParallelEntityModifier(
						new MoveXModifier(this.TimeToVanish, this.line_up.getX1(), this.line_up.getX1() + (float)Math.cos((RotationAngle - 90) / 180.0f * Math.PI) * moveDist),
						new MoveYModifier(this.TimeToVanish, this.line_up.getY1(), this.line_up.getY1() + (float)Math.sin((RotationAngle - 90) / 180.0f * Math.PI) * moveDist),
						new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f),
						new RotationModifier(this.TimeToVanish, RotationAngle, RotationAngle + effectAngle)));

		this.line_up.registerEntityModifier(sModifier);


		effectAngle = rnd.nextInt(90);

		this.line_right.clearEntityModifiers();

		this.RotationAngle = (int) this.line_right.getRotation();
		this.line_right.setRotation(this.RotationAngle);

		// The right edge moves along its rotation itself: at 0 degrees this is +60 in x.
		this.sModifier = new SequenceEntityModifier(
				new DelayModifier(effectDelay),
				new ParallelEntityModifier(
						new MoveXModifier(this.TimeToVanish, this.line_right.getX1(), this.line_right.getX1() + (float)Math.cos(RotationAngle / 180.0f * Math.PI) * moveDist),
						new MoveYModifier(this.TimeToVanish, this.line_right.getY1(), this.line_right.getY1() + (float)Math.sin(RotationAngle / 180.0f * Math.PI) * moveDist),
						new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f),
						new RotationModifier(this.TimeToVanish, RotationAngle, RotationAngle + effectAngle)));

		this.line_right.registerEntityModifier(sModifier);


		effectAngle = rnd.nextInt(90);

		this.line_left.clearEntityModifiers();


		this.RotationAngle = (int) this.line_left.getRotation();
		this.line_left.setRotation(this.RotationAngle);

		// The left edge uses rotation plus 180: at 0 degrees this is -60 in x.
		this.sModifier = new SequenceEntityModifier(
				new DelayModifier(effectDelay),
				new ParallelEntityModifier(
						new MoveXModifier(this.TimeToVanish, this.line_left.getX1(), this.line_left.getX1() + (float)Math.cos((RotationAngle + 180) / 180.0f * Math.PI) * moveDist),
						new MoveYModifier(this.TimeToVanish, this.line_left.getY1(), this.line_left.getY1() + (float)Math.sin((RotationAngle + 180) / 180.0f * Math.PI) * moveDist),
						new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f),
						new RotationModifier(this.TimeToVanish, RotationAngle, RotationAngle + effectAngle)));

		this.line_left.registerEntityModifier(sModifier);

		effectAngle = rnd.nextInt(90);

		this.line_bottom.clearEntityModifiers();


		this.RotationAngle = (int) this.line_bottom.getRotation();
		this.line_bottom.setRotation(RotationAngle);

		// The bottom edge uses rotation plus 90: at 0 degrees this is +60 in y.
		this.sModifier = new SequenceEntityModifier(
				new DelayModifier(effectDelay),
				new ParallelEntityModifier(
						new MoveXModifier(this.TimeToVanish, this.line_bottom.getX1(), this.line_bottom.getX1() + (float)Math.cos((RotationAngle + 90) / 180.0f * Math.PI) * moveDist),
						new MoveYModifier(this.TimeToVanish, this.line_bottom.getY1(), this.line_bottom.getY1() + (float)Math.sin((RotationAngle + 90) / 180.0f * Math.PI) * moveDist),
						new AlphaModifier(this.TimeToVanish, 1.0f, 0.0f),
						new RotationModifier(this.TimeToVanish, RotationAngle, RotationAngle + effectAngle)));

		this.line_bottom.registerEntityModifier(sModifier);
	}


	/**
	 * After the given delay, fades every edge over three times TimeToVanish (0.3 s with the value
	 * from InitObjects). Each edge is first reset to the stored RotationAngle.
	 */
	public void gameFinishEffect(float delay) {
		float vTime = this.TimeToVanish * 3.0f;

		// line_up's alpha stands for the whole outline: at 0.9 or below nothing is scheduled, not
		// even for the other three edges.
		if(this.line_up.getAlpha() > 0.9f) {
			this.line_up.clearEntityModifiers();

			this.line_up.setRotation(RotationAngle);
			// The parallel wrapper holds only the fade.
			this.sModifier = new SequenceEntityModifier(
					new DelayModifier(delay),
					new ParallelEntityModifier(
							new AlphaModifier(vTime, 1.0f, 0.0f)));

			this.line_up.registerEntityModifier(sModifier);

			this.line_right.clearEntityModifiers();

			this.line_right.setRotation(this.RotationAngle);

			this.sModifier = new SequenceEntityModifier(
					new DelayModifier(delay),
					new ParallelEntityModifier(
							new AlphaModifier(vTime, 1.0f, 0.0f)));

			this.line_right.registerEntityModifier(sModifier);

			this.line_left.clearEntityModifiers();

			this.line_left.setRotation(this.RotationAngle);

			this.sModifier = new SequenceEntityModifier(
					new DelayModifier(delay),
					new ParallelEntityModifier(
							new AlphaModifier(vTime, 1.0f, 0.0f)));

			this.line_left.registerEntityModifier(sModifier);

			this.line_bottom.clearEntityModifiers();

			this.line_bottom.setRotation(this.RotationAngle);

			this.sModifier = new SequenceEntityModifier(
					new DelayModifier(delay),
					new ParallelEntityModifier(
							new AlphaModifier(vTime, 1.0f, 0.0f)));


			this.line_bottom.registerEntityModifier(sModifier);
		}
	}

	/**
	 * Hides the edges at once without clearing modifiers, so a modifier still animating alpha will
	 * set it again on its next update.
	 */
	public void vanishGuideEffect(){
		this.line_up.setAlpha(0.0f);
		this.line_left.setAlpha(0.0f);
		this.line_bottom.setAlpha(0.0f);
		this.line_right.setAlpha(0.0f);
	}

	/**
	 * The lines must already exist; they start hidden so nothing shows until an effect raises
	 * alpha.
	 */
	public void attachObjects(Scene PlayScene){
		PlayScene.attachChild(this.line_up);
		PlayScene.attachChild(this.line_right);
		PlayScene.attachChild(this.line_left);
		PlayScene.attachChild(this.line_bottom);

		this.line_up.setAlpha(0.0f);
		this.line_right.setAlpha(0.0f);
		this.line_left.setAlpha(0.0f);
		this.line_bottom.setAlpha(0.0f);
	}

	/**
	 * Stops every animation and hides the outline, leaving position, scale and rotation as they
	 * are.
	 */
	public void ResetObjects(){
		this.line_up.clearEntityModifiers();
		this.line_up.setAlpha(0.0f);

		this.line_left.clearEntityModifiers();
		this.line_left.setAlpha(0.0f);

		this.line_right.clearEntityModifiers();
		this.line_right.setAlpha(0.0f);

		this.line_bottom.clearEntityModifiers();
		this.line_bottom.setAlpha(0.0f);
	}


	/**
	 * Frames the passed sprite, which shadows the field; rotation and scale centres still come
	 * from the stored sprite's size, as set in InitObjects.
	 */
	public void EffectForPlayer( Sprite mSprite ) {
		float rotateTime = 4.0f;

		this.line_up.clearEntityModifiers();
	    this.line_up.setPosition(mSprite.getX(), mSprite.getY(), mSprite.getX() + mSprite.getWidth(), mSprite.getY());
	    this.line_up.setAlpha(1.0f);
	    this.line_up.setScale(this.ScalePlayer);
	    // For one second the edge shrinks from 20x to ScalePlayer (1.5x) while turning from 45 to
	    // 405 degrees. After that, the loop spins it from 0 to 360 every 4 s until its modifiers
	    // are cleared.
	    this.line_up.registerEntityModifier(
	    		new SequenceEntityModifier(
	    				new ParallelEntityModifier(
	    						new ScaleModifier(1.0f, 20.0f, this.ScalePlayer),
	    						new RotationModifier(1.0f, 45.0f, 45+360)),
	    				new LoopEntityModifier(
	    						new RotationModifier(rotateTime, 0.0f, 360.0f))));

	    this.line_left.clearEntityModifiers();
	    this.line_left.setPosition(mSprite.getX(), mSprite.getY() + mSprite.getHeight(), mSprite.getX(), mSprite.getY());
	    this.line_left.setAlpha(1.0f);
	    this.line_left.setScale(this.ScalePlayer);
	    this.line_left.registerEntityModifier(
	    		new SequenceEntityModifier(
	    				new ParallelEntityModifier(
	    						new ScaleModifier(1.0f, 20.0f, this.ScalePlayer),
	    						new RotationModifier(1.0f, 45.0f, 45+360)),
	    				new LoopEntityModifier(
	    						new RotationModifier(rotateTime, 0.0f, 360.0f))));

	    this.line_right.clearEntityModifiers();
	    this.line_right.setPosition(mSprite.getX() + mSprite.getWidth(), mSprite.getY(), mSprite.getX() + mSprite.getWidth(), mSprite.getY() + mSprite.getHeight());
	    this.line_right.setAlpha(1.0f);
	    this.line_right.setScale(this.ScalePlayer);
	    this.line_right.registerEntityModifier(
	    		new SequenceEntityModifier(
	    				new ParallelEntityModifier(
	    						new ScaleModifier(1.0f, 20.0f, this.ScalePlayer),
	    						new RotationModifier(1.0f, 45.0f, 45+360)),
	    				new LoopEntityModifier(
	    						new RotationModifier(rotateTime, 0.0f, 360.0f))));

	    this.line_bottom.clearEntityModifiers();
    	this.line_bottom.setPosition(mSprite.getX() + mSprite.getWidth(), mSprite.getY() + mSprite.getHeight(), mSprite.getX(), mSprite.getY() + mSprite.getHeight());
 	    this.line_bottom.setAlpha(1.0f);
	    this.line_bottom.setScale(this.ScalePlayer);
	    this.line_bottom.registerEntityModifier(
	    		new SequenceEntityModifier(
	    				new ParallelEntityModifier(
	    						new ScaleModifier(1.0f, 20.0f, this.ScalePlayer),
	    						new RotationModifier(1.0f, 45.0f, 45+360)),
	    				new LoopEntityModifier(
	    						new RotationModifier(rotateTime, 0.0f, 360.0f))));
	}

	/**
	 * The path's points are treated as the sprite's top-left corner, and each edge follows a copy
	 * shifted to its own start corner. All copies share the same duration, so the four edges move
	 * together. Existing modifiers are not cleared, so these paths run alongside any effect
	 * already registered.
	 */
	public void MoveForPlayer(PathModifier pModifier) {
		float[] pathX = new float[pModifier.getPath().getSize()];
		float[] pathY = new float[pModifier.getPath().getSize()];

		for(int i = 0; i < pathX.length;i++){
			pathX[i] = pModifier.getPath().getCoordinatesX()[i];
			// The left edge starts at the bottom-left corner, hence +height in y; with a 40×30
			// sprite, point (100, 200) becomes (100, 230).
			pathY[i] = pModifier.getPath().getCoordinatesY()[i] + this.mSprite.getHeight();
		}
		PathModifier.Path pathForRect_p = new PathModifier.Path(pathX, pathY); 

		PathModifier pModifier_other = new PathModifier(pModifier.getDuration(), pathForRect_p);
		
		// The deep copy gives line_up its own elapsed time, apart from the passed modifier; the
		// unshifted path fits because line_up starts at the top-left corner.
		this.line_up.registerEntityModifier(pModifier.deepCopy());
		this.line_left.registerEntityModifier(pModifier_other);
		

		for(int i = 0; i < pathX.length;i++){
			// The right edge starts at the top-right corner: (100, 200) becomes (140, 200).
			pathX[i] = pModifier.getPath().getCoordinatesX()[i] + this.mSprite.getWidth();
			pathY[i] = pModifier.getPath().getCoordinatesY()[i];
		}
		PathModifier.Path pathForRect_p1 = new PathModifier.Path(pathX, pathY); 
		PathModifier pModifier_other1 = new PathModifier(pModifier.getDuration(), pathForRect_p1);
		
		this.line_right.registerEntityModifier(pModifier_other1);

		for(int i = 0; i < pathX.length;i++){
			// The bottom edge starts at the bottom-right corner: (100, 200) becomes (140, 230).
			pathX[i] = pModifier.getPath().getCoordinatesX()[i] + this.mSprite.getWidth();
			pathY[i] = pModifier.getPath().getCoordinatesY()[i] + this.mSprite.getHeight();
		}
		PathModifier.Path pathForRect_p2 = new PathModifier.Path(pathX, pathY); 
		PathModifier pModifier_other2 = new PathModifier(pModifier.getDuration(), pathForRect_p2);
		
		this.line_bottom.registerEntityModifier(pModifier_other2);

	}
	/**
	 * Runs the player-finish fling with vanishTime in place of TimeToVanish and restores the field
	 * afterwards. Because that method subtracts one second, vanishTime 2.0 gives a 1.0 s fling
	 * after the 1.35 s delay.
	 */
	public void vanishEffectForPlayer(float vanishTime) {
		float time_tmp = this.TimeToVanish;
		this.TimeToVanish = vanishTime;
		setContactEffect_playerFinish();
		this.TimeToVanish = time_tmp;
	}
}
