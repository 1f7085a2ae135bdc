/*
 * Runs the game's only activity on AndEngine. onCreateEngineOptions builds the camera, sound box,
 * play field and debug monitor, onCreateResources loads the font and assets into them, and
 * onCreateScene builds the title, pause and play menu scenes and returns the title. Navigation
 * works by nesting child scenes: the play scene becomes the title scene's child, and the pause
 * scene becomes the play scene's child, so hasChildScene checks on these two tell whether a game
 * or a pause is showing. Menu clicks arrive in onMenuItemClicked, and submitScore_swarm and
 * writeScore move the score between the private file highscore.dat and Swarm leaderboard 11829.
 */
package com.SolmeFen;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Acts as the click listener for both the title and the pause menu, so every item ID below must
 * stay distinct across them.
 */
public class TestMinimalExampleActivity extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;
	/**
	 * The 720 by 480 camera also sets the aspect ratio that RatioResolutionPolicy keeps on screens
	 * of other shapes.
	 */
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Item IDs run 0 to 4, each one more than the last; onMenuItemClicked switches on these
	 * values.
	 */
	protected static final int MENU_PLAY = 0;
	protected static final int MENU_QUIT = MENU_PLAY + 1;
	protected static final int MENU_RESUME = MENU_QUIT + 1;
	protected static final int MENU_BACK_TITLE = MENU_RESUME + 1;
	protected static final int MENU_LEADER = MENU_BACK_TITLE + 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	/**
	 * Root scene returned by onCreateScene; while a game runs it holds mPlayScene as its child
	 * scene.
	 */
	public MenuScene mTitleScene;
	/**
	 * mPlayScene is built once and reused for every game, while mPauseScene is rebuilt each time a
	 * pause is shown.
	 */
	protected MenuScene mPlayScene, mPauseScene;

	/**
	 * Shared by every Text and TextMenuItem in the menus, so it must be loaded before any scene is
	 * built.
	 */
	private Font mFont;

	/**
	 * These three are created in onCreateEngineOptions, get their assets in onCreateResources and
	 * are wired into the play scene in createPlayScene, in that order.
	 */
	private DebugMonitor dMonitor;
	private PlayField mPlayField;
	private SoundBox mSoundBox;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Swarm is set active here and in onResume and inactive in onPause, so it follows the
		// activity's foreground state.
		Swarm.setActive(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Swarm.setActive(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Swarm.setInactive(this);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// These objects are made before onCreateResources runs, because that method loads assets
		// into them.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mSoundBox = new SoundBox();
		// PlayField and SoundBox are built here so that onCreateResources can load their assets
		// into them. mTitleScene is still null here because onCreateScene runs later, so PlayField
		// receives a null title scene.
		this.mPlayField = new PlayField(this.mTitleScene, this, mSoundBox);

		this.dMonitor = new DebugMonitor();
		// The first argument turns on fullscreen; landscape is fixed to match the wider-than-tall
		// camera.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Sound is enabled because onCreateResources hands the engine's sound manager to SoundBox.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// The font file is read from assets/fonts/ into a 256 by 256 atlas, at size 24,
		// antialiased and white.
		FontFactory.setAssetBasePath("fonts/");
		final ITexture fontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture,
				this.getAssets(), "GAU_cube_R.TTF", 24, true, android.graphics.Color.WHITE);
		mFont.load();

		// SoundBox loads first, then PlayField, then the debug monitor's fonts; all of it must
		// finish before onCreateScene builds the play scene.
		this.mSoundBox.LoadObjects(mEngine.getSoundManager(), this);
		this.mPlayField.LoadObjects(this.getTextureManager(), this,
				this.getFontManager(), this.getAssets());
		this.dMonitor.LoadFonts(this.getFontManager(), this.getTextureManager(),
				this.getAssets());

	}

	@Override
	public Scene onCreateScene() {
		// FPSLogger writes the frame rate to the log at intervals.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The title scene is built first and returned to the engine; the play scene comes last
		// because it sets up PlayField with the textures loaded earlier.
		this.mTitleScene = this.createTitleScene();
		mPauseScene = createPauseScene();
		mPlayScene = createPlayScene();

		return mTitleScene;
	}

	/**
	 * The back key is handled in three states: in a game with no pause showing, it opens a new
	 * pause menu and consumes the key; on the title screen it falls through to default handling;
	 * when already paused it is consumed and ignored.
	 */
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			if (this.mTitleScene.hasChildScene()
					&& !this.mPlayScene.hasChildScene()) {
				mPauseScene = createPauseScene();
				// The arguments are modal draw, update and touch: the play scene keeps being drawn
				// beneath the pause menu, but it stops updating and taking touches until the pause
				// scene is cleared.
				this.mPlayScene.setChildScene(this.mPauseScene, false, true,
						true);
				return true;
			} else if (!this.mTitleScene.hasChildScene()) {
				return super.onKeyDown(pKeyCode, pEvent);
			} else {
				return true;
			}

		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public void onPauseGame() {
		// Shows the same pause menu as the back key when the engine pauses, but only while a game
		// runs and no pause is already showing.
		if (this.mTitleScene.hasChildScene()
				&& !this.mPlayScene.hasChildScene()) {
			mPauseScene = createPauseScene();
			this.mPlayScene.setChildScene(mPauseScene, false, true, true);
		}
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			// The play scene is reused, so its objects are reset before it is shown; each game
			// then starts from fresh state.
			this.mPlayField
					.ResetObjects();

			// Modal update and touch freeze the title menu while the play scene is its child.
			this.mTitleScene.setChildScene(this.mPlayScene, false, true, true);

			return true;
		case MENU_QUIT:
			this.finish();
			return true;

		case MENU_RESUME:
			// Clearing the pause scene lets the play scene update and take touches again.
			if (mPlayScene.hasChildScene()) {
				mPlayScene.clearChildScene();
			}
			return true;

		case MENU_BACK_TITLE:

			// Nothing happens unless a game is paused; otherwise the pause scene is cleared first
			// and then the play scene, leaving the title menu.
			if (this.mTitleScene.hasChildScene()
					&& this.mPlayScene.hasChildScene()) {
				this.mPlayScene.clearChildScene();
				this.mTitleScene.clearChildScene();
			}
			// Returns false, unlike the other items that handle the click.
			return false;

		case MENU_LEADER:

			// The Swarm calls are posted to the UI thread instead of running on the engine thread
			// that delivers menu clicks.
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Only a logged-in user submits a score; otherwise Swarm.init is called and
					// nothing is submitted on this click.
					if (Swarm.isLoggedIn()) {
						submitScore_swarm();
					} else {
						/* Swarm app id and app key */
						Swarm.init(TestMinimalExampleActivity.this, 0,
								"YOUR_SWARM_APP_KEY");
					}
				}
			});
			return true;

		default:
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected void submitScore_swarm() {
		// Takes the first line of highscore.dat as the score, submits it and shows leaderboard
		// 11829. It then fetches this user's score on that board and writes it back to the file,
		// so the local file ends up matching the board.
		try {
			/* read score from file */
			final FileInputStream FIStream = this
					.openFileInput("highscore.dat");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					FIStream, "UTF-8"));

			/* setup temp score value */
			String line = reader.readLine();
			int score;
			try {
				// A non-numeric line gives 0. An empty file makes line null, and Integer.valueOf
				// also rejects null with NumberFormatException, so 0 is submitted.
				score = Integer.valueOf(line);
			} catch (NumberFormatException e) {
				score = 0;
			}

			/* submit and read leader board */
			SwarmLeaderboard.submitScoreAndShowLeaderboard(11829, score);
			FIStream.close();

			/* write newest score */
			SwarmLeaderboard.getLeaderboardById(11829,
					new SwarmLeaderboard.GotLeaderboardCB() {
						public void gotLeaderboard(SwarmLeaderboard leaderboard) {
							// The score stored on the board replaces the local file; a null result
							// leaves the file as it is.
							leaderboard.getScoreForUser(Swarm.user.userId,
									new SwarmLeaderboard.GotScoreCB() {
										public void gotScore(
												SwarmLeaderboardScore score) {
											if (score != null) {
												writeScore((int) score.score);
											}
										}
									});
						}
					});

		} catch (IOException e) {
			// If the file is missing or unreadable, nothing is submitted, but the board is still
			// shown and its score is still copied into the file, which can create highscore.dat.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestMinimalExampleActivity.this,
							"No score to be sent to leaderboards.",
							Toast.LENGTH_LONG).show();
				}
			});

			SwarmLeaderboard.showLeaderboard(11829);

			SwarmLeaderboard.getLeaderboardById(11829,
					new SwarmLeaderboard.GotLeaderboardCB() {
						public void gotLeaderboard(SwarmLeaderboard leaderboard) {
							leaderboard.getScoreForUser(Swarm.user.userId,
									new SwarmLeaderboard.GotScoreCB() {
										public void gotScore(
												SwarmLeaderboardScore score) {
											if (score != null) {
												writeScore((int) score.score);
											}
										}
									});
						}
					});

		}

	}

	/**
	 * Replaces highscore.dat with the decimal text of wScore, with no newline. For example, 1250
	 * is stored as the four bytes "1250", which readLine here and in TextInfo reads back as 1250.
	 */
	public void writeScore(int wScore) {
		try {
			/* write newest score */
			FileOutputStream fos = this.openFileOutput("highscore.dat",
					Context.MODE_PRIVATE);
			String scoreText = Integer.toString(wScore);
			fos.write(scoreText.getBytes());
			fos.flush();
			fos.close();

			// Toasts go through runOnUiThread, so this method can be called from Swarm callbacks
			// or engine code.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestMinimalExampleActivity.this,
							"Writing highscore to local...", Toast.LENGTH_LONG)
							.show();
				}
			});
		} catch (IOException e) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestMinimalExampleActivity.this,
							"Fail to write to local", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	protected MenuScene createTitleScene() {
		final MenuScene menuScene = new MenuScene(mCamera);
		// The background colour components are red, green and blue in the range 0 to 1.
		menuScene.setBackground(new Background(0.09804f, 0.9274f, 0.5784f));

		final Text TitleText = new Text(100, 100, mFont, "SolmeFen",
				new TextOptions(HorizontalAlign.CENTER),
				this.getVertexBufferObjectManager());

		// The decorator draws the item red when selected and black otherwise.
		final IMenuItem PLAYMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_PLAY, mFont, "PLAY",
						this.getVertexBufferObjectManager()),
				new Color(1, 0, 0), new Color(0, 0, 0));
		// Standard alpha blending lets the antialiased glyph edges blend into the background.
		PLAYMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(PLAYMenuItem);
		// Start and end points are equal, so each item stays at a fixed spot: PLAY at (475, 250),
		// LEADERBOARD at (475, 325) and QUIT at (475, 400).
		PLAYMenuItem.registerEntityModifier(new MoveModifier(1.0f, 475, 475,
				250, 250));

		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_QUIT, mFont, "QUIT",
						this.getVertexBufferObjectManager()),
				new Color(1, 0, 0), new Color(0, 0, 0));
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(quitMenuItem);
		quitMenuItem.registerEntityModifier(new MoveModifier(1.0f, 475, 475,
				400, 400));

		final IMenuItem LeaderBoardMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_LEADER, mFont, "LEADERBOARD",
						this.getVertexBufferObjectManager()),
				new Color(1, 0, 0), new Color(0, 0, 0));
		LeaderBoardMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(LeaderBoardMenuItem);
		LeaderBoardMenuItem.registerEntityModifier(new MoveModifier(1.0f, 475,
				475, 325, 325));

		menuScene.attachChild(TitleText);
		// buildAnimations is called after all items are added, because it works on the items the
		// scene already holds.
		menuScene.buildAnimations();

		menuScene.setBackgroundEnabled(true);
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	/**
	 * Called once from onCreateScene. PlayField creates its objects, registers its update handler
	 * on the scene, attaches its objects and installs its touch listener. The debug monitor is
	 * initialized only after PlayField.InitObjects has already received it.
	 */
	protected MenuScene createPlayScene() {
		final MenuScene PlayScene = new MenuScene(mCamera);
		PlayScene.setBackground(new Background(0f, 0.1f, 0f));
		mPlayField.InitObjects(this.getVertexBufferObjectManager(), mCamera,
				dMonitor);
		mPlayField.MakeUpdateHandler(PlayScene);
		mPlayField.attachObjects(PlayScene);
		mPlayField.MakePlaySceneTouchListner(PlayScene);

		this.dMonitor.InitObjects(this.getVertexBufferObjectManager(), mCamera);
		return PlayScene;
	}

	protected MenuScene createPauseScene() {
		MenuScene PauseScene = new MenuScene(mCamera);
		// The fourth value is alpha 0.5, but the background is switched off below.
		PauseScene.setBackground(new Background(0.39804f, 0.9274f, 0.2784f,
				0.5f));

		final Text PauseText = new Text(100, 100, mFont, "Pause",
				new TextOptions(HorizontalAlign.CENTER),
				this.getVertexBufferObjectManager());
		PauseText.setColor(0, 1, 0);

		final IMenuItem ResumeMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESUME, mFont, "RESUME",
						this.getVertexBufferObjectManager()),
				new Color(1, 0, 0), new Color(0, 1, 0));
		ResumeMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		PauseScene.addMenuItem(ResumeMenuItem);
		ResumeMenuItem.registerEntityModifier(new MoveModifier(1.0f, 450, 450,
				350, 350));

		final IMenuItem BackTitleMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_BACK_TITLE, mFont, "RETURN TITLE",
						this.getVertexBufferObjectManager()),
				new Color(1, 0, 0), new Color(0, 1, 0));
		BackTitleMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		PauseScene.addMenuItem(BackTitleMenuItem);
		BackTitleMenuItem.registerEntityModifier(new MoveModifier(1.0f, 450,
				450, 400, 400));

		PauseScene.attachChild(PauseText);
		PauseScene.buildAnimations();

		// With no background and with modal draw off in setChildScene, only the pause text and
		// items are drawn over the play field.
		PauseScene.setBackgroundEnabled(false);
		PauseScene.setOnMenuItemClickListener(this);

		return PauseScene;

	}

}
