/*
 * Holds the state of one game: score, combo, a countdown timer, level, the counts of items and
 * forbidden items a round brings, and the best score, which is kept both in a SQLite table and in
 * highscore.dat. ResetObjects restores the starting values and loads the best score from
 * highscore_table and then from the file, and the file's value wins when it can be read. Update
 * counts the timer down each frame and levelUp adds time and difficulty. setTimeZero or
 * setHighScore run updateHighScore, which saves totalScore to both stores once it reaches the
 * best.
 */
package com.SolmeFen;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextInfo {
	
	private int totalScore = 0;
	
	private int baseScore = 100;
	private int currentScore;
	private int currentCombo;
	private float TimeToPlay = 60.f;
	/**
	 * Starts at TimeToPlay (60 s). Update does not stop it at zero; setTimeZero does.
	 */
	private float Time = TimeToPlay; // Countdown(sec)
	private float TimeToDisp;
	private int level = 0;
	private int HighScore;
	private int BringItemNum;
	private int BringForbidNum;

	private int currentSlideItem;
	
	TestMinimalExampleActivity sActivity;

	// DataBase
	private HighScoreOpenHelper mHelper;

	public TextInfo(HighScoreOpenHelper Helper, TestMinimalExampleActivity activity) {
		currentCombo = 0;
		BringItemNum = 4;
		BringForbidNum = 5;
		currentSlideItem = 0;
		mHelper = Helper;
		sActivity = activity;
	}

	public int getScore() {
		return totalScore;
	}

	public float getTime() {
		return Time;
	}
	public float getTimeDisp(){
		return TimeToDisp;
	}
	public int getSlideItemNum(){
		return currentSlideItem;
	}

	public void Update(final float pSecondElapsed) {
		Time -= pSecondElapsed;
		// Truncates the time to two decimals for display: 12.3456 gives floor(1234.56) = 1234,
		// which shows as 12.34.
		TimeToDisp = (float) Math.floor(Time * 100.f) / 100.f;
	}
	public void setTimeZero(){
		Time = 0.0f;
		TimeToDisp = 0.0f;
		updateHighScore();
	}
	
	public void setHighScore(){
		updateHighScore();
	}
	
	public void addSlideItemNum(){
		currentSlideItem++;
	}

	public void addScore(int aScore) {
		totalScore += aScore;
	}

	/**
	 * Combo scoring: the nth hit in a row scores 100 * n, so three hits give 100 + 200 + 300 = 600
	 * until comboReset.
	 */
	public void addScore() {
		totalScore += baseScore * (currentCombo + 1);
		currentCombo++;
	}
	public void addScore_const(int score){
		totalScore+= score;
	}

	public void ResetObjects() {
		totalScore = 0;
		Time = TimeToPlay;
		TimeToDisp = Time;
		level = 0;
		currentCombo = 0;
		BringItemNum = 4;
		BringForbidNum = 1;

		currentSlideItem = 0;
		/* high score recovery */
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Reads the first row's highscore column; the query has no filter or order.
		Cursor c = db.query("highscore_table", new String[] { "highscore",
				"neurolevel" }, null, null, null, null, null);
		c.moveToFirst();
		HighScore = c.getInt(0);
		c.close();
		
		try {
			/* read score from file */
			final FileInputStream FIStream = sActivity
					.openFileInput("highscore.dat");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					FIStream, "UTF-8"));

			/* setup temp score value */
			String line = reader.readLine();
			reader.close();
			int score;
			try {
				score = Integer.valueOf(line);
			} catch (NumberFormatException e) {
				score = 0;
			}
			// When highscore.dat can be read, its value overrides the one from the database.
			HighScore = score;
		} catch (IOException e) {

		}

	}

	/**
	 * Returns the points the next addScore() call would add, using the same formula.
	 */
	public int getCurrentScore() {
		return baseScore * (currentCombo + 1);
	}

	public void comboReset() {
		currentCombo = 0;
		currentSlideItem = 0;
	}

	public int getBringItemNum() {
		return BringItemNum;
	}

	public float getInitPlayTime() {
		return TimeToPlay;
	}

	public int getBringForbidNum() {
		return BringForbidNum;
	}

	/**
	 * Each level adds BringItemNum seconds on a perfect round and half that otherwise, so with 4
	 * items that is 4 s or 2 s. Every third level adds one item, up to 10, and one forbidden item,
	 * with no cap.
	 */
	public void levelUp(boolean isPerfect) {
		level++;
		if (isPerfect) {
			Time += BringItemNum*1.0f;
		} else {
			Time += BringItemNum*0.5f;
		}
		if (level % 3 == 0) {
			if (BringItemNum < 10) {
				BringItemNum++;
			}
			BringForbidNum++;
		}

	}

	public int getHighScore() {
		return HighScore;
	}

	public int getLevel() {
		return level;
	}
	
	public void updateHighScore(){
		// Because the test is <=, a tie with the best also rewrites both stores and shows the
		// toast.
		if (HighScore <= totalScore) {
			// //////////////////////////////////////DATA BASE
			// INPUT/////////////////////////////////
			SQLiteDatabase db = mHelper.getWritableDatabase();

			ContentValues val = new ContentValues();

			val.put("highscore", totalScore);
			val.put("neurolevel", level);

			// The row is matched by the old best value, passed as text.
			db.update("highscore_table", val, "highscore = ?",
					new String[] { "" + HighScore });
			db.close();
			HighScore = totalScore;

			try {
				/* write newest score */
				FileOutputStream fos = sActivity.openFileOutput(
						"highscore.dat", 0);
				String scoreText = Integer.toString(totalScore);
				fos.write(scoreText.getBytes());
				fos.flush();
				fos.close();

				sActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(sActivity, "New record!",
								Toast.LENGTH_LONG).show();
					}
				});
			} catch (IOException e) {
				sActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(sActivity, "save failure",
								Toast.LENGTH_LONG).show();
					}
				});
			}
			// !NEW HIGH SCORE!

		}
	}
}
