/*
 * Shows a floating green score label over a sprite. InitObjects builds a hidden Text and
 * attachObjects adds it to the scene. Each setContactEffect call rewrites the text, centres it on
 * the sprite and animates it upward and out over EffectTime, and ResetObjects stops the animation
 * and hides the label again.
 */
package com.SolmeFen;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class ScoreEffect {
	private Sprite mSprite;
	private Font  mFont;

	public ScoreEffect(Sprite sprite,Font font){
		 this.mSprite = sprite;
		 this.mFont  = font;

		 // Length of one score animation in seconds; setContactEffect splits it 75/25 between
		 // rising and fading.
		 this.EffectTime = 1.0f;
	}

	/**
	 * Holds only the latest animation; a new one is built on each call so that it keeps its own
	 * elapsed time.
	 */
	private ParallelEntityModifier pModifier;

	private Text ScoreText;
	private float EffectTime;

	public void InitObjects(VertexBufferObjectManager VManager){
		// Capacity equals the placeholder string's length, which limits how many characters later
		// setText calls can show; centre alignment lines up the two lines of the high-score text.
		this.ScoreText = new Text(this.mSprite.getX(), this.mSprite.getY(), this.mFont, "100", "100XXXXXXXXXXXXXXXXXX".length(), new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 100f), VManager);

		this.ScoreText.setAlpha(0.0f);
	    this.ScoreText.setColor(0.0f,1.0f,0.0f);
	}

	public void ResetObjects(){
	    this.ScoreText.clearEntityModifiers();
	    this.ScoreText.setAlpha(0.0f);
	    this.ScoreText.setColor(0.0f,1.0f,0.0f);
	}

	public void setContactEffect(int score){
		this.ScoreText.clearEntityModifiers();
		// The text is set before the move is built so getWidth reflects the new string; for
		// example, sprite x 100, width 60 and text width 40 give x = 100 + 30 - 20 = 110.
		this.ScoreText.setText(score + "");

		if(score >= 500) {
			this.ScoreText.setText(score + "\nGreat!");
		}

		this.pModifier = new ParallelEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(this.EffectTime * 0.75f, this.mSprite.getX() + this.mSprite.getWidth() / 2.0f - this.ScoreText.getWidth() / 2.0f, this.mSprite.getX() + this.mSprite.getWidth() / 2.0f - this.ScoreText.getWidth() / 2.0f, this.mSprite.getY(), this.mSprite.getY() - 50),
						new DelayModifier(this.EffectTime * 0.25f)),
				new SequenceEntityModifier(
						new AlphaModifier(this.EffectTime * 0.75f, 1.0f, 1.0f),
						new AlphaModifier(this.EffectTime * 0.25f, 1.0f, 0.0f))
				);

		this.ScoreText.registerEntityModifier(this.pModifier);
	}

	public void attachObjects(Scene PlayScene){
		PlayScene.attachChild(this.ScoreText);
	}
}
