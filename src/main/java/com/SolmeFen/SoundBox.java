/*
 * Loads a fixed set of game sound effects from the mfx/ asset folder and offers one method per
 * effect to play it. LoadObjects must succeed before any play method runs, since each of those
 * calls play on its field directly.
 */
package com.SolmeFen;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SoundBox {
	//Sound
	private Sound mCrossPassedSound;
	private Sound mItemPassedSound;
	private Sound mStartSound;
	private Sound mItemAppearSound;
	private Sound mDamageBombSound;
	private Sound mLevelUpSound;
	private Sound mPerfectSound;
	private Sound mGameOverSound;
	private Sound mVanishSound;
	
	public void LoadObjects(SoundManager pSoundManager,Context pContext){
		// The base path must be set before the create calls, which resolve each file name against
		// it.
		SoundFactory.setAssetBasePath("mfx/");
		
		// One try block covers every load, so the first IOException is logged and skips all the
		// loads after it, leaving those fields null and their play methods unusable.
		try {
			this.mItemPassedSound 	= SoundFactory.createSoundFromAsset(pSoundManager, pContext, "sfx4.ogg");		
			this.mCrossPassedSound  = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "expd.ogg");			
			this.mStartSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "start_sound.ogg");			
			this.mItemAppearSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "soundeffects2.ogg");		
			this.mDamageBombSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "dmgexpd.ogg");		
			this.mLevelUpSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "levelupSound.ogg");		
			this.mPerfectSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "perfectSound.ogg");	
			this.mGameOverSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "GameOverSound.ogg");
			this.mVanishSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "VanishSound.ogg");		 
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Plays nothing; no sound is loaded for it.
	 */
	public void PlaySetRectSound(){
	}
	public void PlayItemPassedSound(){
        this.mItemPassedSound.play();  		
	}
	public void PlayCrossPassedSound(){
        this.mCrossPassedSound.play();
	}
	/**
	 * Plays nothing; no sound is loaded for it.
	 */
	public void PlayPathFinishedSound(){
	}
	public void PlayStartSound() {
		this.mStartSound.play();
	}
	public void PlayItemAppearSound() {
		this.mItemAppearSound.play();
	}
	public void PlayDamageBombSound() {
		this.mDamageBombSound.play();
	}
	public void PlayLevelUpSound() {
		this.mLevelUpSound.play();
	}

	public void PlayPerfectSound() {
		this.mPerfectSound.play();
	}

	public void PlayGameOverSound() {
		this.mGameOverSound.play();
	}
	/**
	 * Like the other play methods, this one needs the matching field to have loaded.
	 */
	public void PlayVanishSound() {
		this.mVanishSound.play();
	}
}
