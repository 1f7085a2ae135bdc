/*
 * Holds one playing flag that starts true and that ResetObjects sets false.
 */
package com.SolmeFen;

public class GameManager {

	private boolean isPlaying = true;
	
	public boolean getIsPlaying(){
		return this.isPlaying;
	}
	
	public void setIsPlaying(boolean flag){
		this.isPlaying = flag;
	}
	
	public void ResetObjects(){
		this.isPlaying = false;
	}	
}
