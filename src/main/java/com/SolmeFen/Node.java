/*
 * Represents one board cell: fixed grid coordinates, a changeable state code, and screen positions
 * used for drawing and for building the movement path. Identity between cells is decided only by
 * coordinates, through isPointEqual and isNext.
 */
package com.SolmeFen;

public class Node {

	/**
	 * Each node assigns the same values 0 to 5 in its constructor, so a state read from one node
	 * can be compared with the constants of any other node.
	 */
	public final int STATE_NOTHING, STATE_ITEM, STATE_PLAYER, STATE_FORBIDDEN, STATE_BOMB, STATE_DAMAGE;
	public final int point_x, point_y;
	private float draw_x, draw_y; // these variables is only for drawing the screen for MoveStack
	private float spriteCenterX, spriteCenterY;
	
	private int State;
	
	public Node(int px, int py)
	{
		STATE_NOTHING = 0;
		STATE_ITEM = 1;
		STATE_PLAYER = 2;
		STATE_FORBIDDEN = 3;
		STATE_BOMB = 4;
		STATE_DAMAGE = 5;
		
		point_x = px;
		point_y = py;
		
		State = STATE_NOTHING;
	}
	public void setState(int k)
	{
		State = k;	
	}
	public int getState()
	{
		return State;
	}
	/**
	 * Accepts only orthogonal neighbours: from (3,2), both (3,3) and (2,2) give true, while the
	 * diagonal (4,3) and (3,2) itself give false.
	 */
	public boolean isNext(Node mNode)
	{
		// 행 또는 열이 같고, 상대가 인접한 열 또는 행 노드인 경우 true반환
		if( (this.point_x == mNode.point_x) && ( Math.abs(this.point_y - mNode.point_y) == 1 ))
			return true;
		else if( (this.point_y == mNode.point_y) && ( Math.abs(this.point_x - mNode.point_x) == 1 ))
			return true;
		else
			return false;
	}
	public void setDrawPosition(float px, float py)
	{
		draw_x = px;
		draw_y = py;
	}
	public void setSpriteCenter(float px, float py)
	{
		spriteCenterX = px;
		spriteCenterY = py;
	}
	public float getDrawX()
	{
		return draw_x;
	}
	public float getDrawY()
	{
		return draw_y;
	}
	public float getSpriteCenterX()
	{
		return spriteCenterX;
	}
	public float getSpriteCenterY()
	{
		return spriteCenterY;
	}
	/**
	 * Ignores state and draw positions, so nodes created separately with the same coordinates
	 * compare equal.
	 */
	public boolean isPointEqual(Node mNode)
	{
		if( (this.point_x == mNode.point_x) && (this.point_y == mNode.point_y))
			return true;
		else
			return false;
	}
	
}
