/*
 * Keeps one Line for each slot of a MoveStack, so the array size comes from the stack length. It
 * redraws, recolours and shrinks these lines to show moves between nodes. setLine places the line
 * at fromNodeNum between the centres of two nodes, fade and finish effects shrink the lines to
 * nothing, and Erase collapses every line to zero length at the origin and restores the normal
 * colour.
 */
package com.SolmeFen;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MoveLineDrawer {
	private Line[] MoveLine;
	public MoveLineDrawer(MoveStack MStack){
		MoveLine = new Line[MStack.getStackLength()];
	}
	
	public void InitObjects(VertexBufferObjectManager VManager,Camera mCamera){
		for(int i=0;i<MoveLine.length;i++){
			// Width 4. Each line starts with zero length at the origin, so nothing shows until
			// setLine places it.
			MoveLine[i] = new Line(0,0,0,0,4,VManager);
			MoveLine[i].setColor(0.7f,0.9f,0.5f);
		}
	}
	
	public void attachObjects(Scene PlayScene){
		for(int i=0;i<MoveLine.length;i++){
			PlayScene.attachChild(MoveLine[i]);
		}
	}
	
	public void Erase(){
		for(int i=0;i<MoveLine.length;i++){
			MoveLine[i].setPosition(0.0f, 0.0f, 0.0f, 0.0f);
			MoveLine[i].setColor(0.7f,0.9f,0.5f);
		}
	}
	
	public void setColor_Perfect(){
		for(int i=0;i<MoveLine.length;i++){
			MoveLine[i].setColor(1.0f, 0.8f, 0.0f);
		}
	}
	
	public void setLine(Node fromNode, Node toNode, int fromNodeNum){
		// Resets the scale to full first, so a line that an earlier fade shrank shows again at
		// full size.
		MoveLine[fromNodeNum].setScale(1.0f);
		MoveLine[fromNodeNum].setPosition(toNode.getSpriteCenterX(), toNode.getSpriteCenterY(),fromNode.getSpriteCenterX(),fromNode.getSpriteCenterY());
	}
	
	public void fadeOutEffect(int i, float fadeTime){
		// The shrink lasts 15% longer than fadeTime. For example, 2.0 gives 2.3 s.
		MoveLine[i].registerEntityModifier(new ScaleModifier(fadeTime*1.15f,1.0f,0.0f));
	}
	
	public void GameFinishEffect(){
		for(int i=0;i<MoveLine.length;i++){
			// Only lines whose scale is still above 0.01 get a new 1.15 s shrink, and any fade
			// already running on them is removed first.
			if(MoveLine[i].getScaleX()>0.01f || MoveLine[i].getScaleY()>0.01f){
				MoveLine[i].clearEntityModifiers();
				MoveLine[i].registerEntityModifier(new ScaleModifier(1.15f,1.0f,0.0f));
			}
		}
	}
}
