/*
 * Holds the 7 by 5 grid of nodes, the player's cell, and the random placement of items, forbidden,
 * bomb and damage cells on blank cells. countBlank counts the blank cells, and each setXAtRandom
 * call picks one of them by rank. Placements do not update that count, so countBlank has to run
 * before every placement, as ResetObjects does. The count methods and getNearestItem scan the
 * whole grid on each call.
 */
package com.SolmeFen;

import java.util.Random;

public class NodeManager {
	
	/**
	 * The board is 7 wide and 5 high, and the player starts at (3,2), its middle cell.
	 */
	public final int CENTER_X, CENTER_Y;
	public final int WIDTH_GAMEBOARD, HEIGHT_GAMEBOARD;
	
	private Node[][] Nodes;
	/**
	 * BlankNum is indexed by i*HEIGHT_GAMEBOARD+j and holds each blank cell's rank in scan order,
	 * or -1 for a cell that is not blank.
	 */
	private int[] BlankNum;
	private int BlankCount;
	private int PLAYER_X, PLAYER_Y;
	private Random mRandom;
	public NodeManager()
	{
		CENTER_X = 3;
		CENTER_Y = 2;
		WIDTH_GAMEBOARD  = 7;
		HEIGHT_GAMEBOARD = 5;
		
		Nodes = new Node[ WIDTH_GAMEBOARD ][ HEIGHT_GAMEBOARD ];
		BlankNum = new int[ WIDTH_GAMEBOARD * HEIGHT_GAMEBOARD ];
		PLAYER_X = CENTER_X;
		PLAYER_Y = CENTER_Y;
		mRandom = new Random();
		
		Initialize();
		
	}
	/**
	 * Builds new Node objects, so references taken earlier through getNode keep pointing at the
	 * old nodes.
	 */
	public void Initialize()
	{
		for( int i=0; i < WIDTH_GAMEBOARD; i++ )
		{
			for( int j=0; j < HEIGHT_GAMEBOARD; j++ )
			{
				Nodes[i][j] = new Node(i, j);
				if( (i==CENTER_X) && (j==CENTER_Y))
					Nodes[i][j].setState(Nodes[i][j].STATE_PLAYER);
			}
		}
	}
	public Node getNode(int x, int y)
	{
		return Nodes[x][y];
	}
	public void setDrawPositon(int x, int y, float px, float py)
	{
		Nodes[x][y].setDrawPosition(px, py);
	}
	public void setSpriteCenter(int x, int y, float px, float py)
	{
		Nodes[x][y].setSpriteCenter(px, py);
	}
	/**
	 * The old cell is cleared before the new one is marked, so passing the current position leaves
	 * that cell as the player. Whatever state the target cell had is overwritten.
	 */
	public void setPlayerPosition(int x, int y)
	{
		Nodes[PLAYER_X][PLAYER_Y].setState( Nodes[PLAYER_X][PLAYER_Y].STATE_NOTHING );
		Nodes[x][y].setState( Nodes[x][y].STATE_PLAYER );
		PLAYER_X = x;
		PLAYER_Y = y;
	}
	/**
	 * On a fresh board only (3,2) is not blank, so BlankCount becomes 34 and BlankNum[17] is -1.
	 */
	public void countBlank()
	{
		BlankCount = 0;
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j< HEIGHT_GAMEBOARD ; j++)
			{
				if( Nodes[i][j].getState() == Nodes[0][0].STATE_NOTHING )
				{
					BlankNum[ i*HEIGHT_GAMEBOARD + j ] = BlankCount;
					BlankCount++;
				}
				else
				{
					// -1인 것은 빈 공간이 아니라는 것.
					BlankNum[ i*HEIGHT_GAMEBOARD + j ] = -1;
				}
			}
		}
		
	}
	/**
	 * Draws r in [0, BlankCount) and walks the cells column by column (i outer, j inner), setting
	 * the r-th blank cell. For example, with r = 0 on a fresh board, (0,0) becomes an item.
	 */
	public void setItemAtRandom()
	{
		if( BlankCount > 0 )
		{
			int randomCount = mRandom.nextInt(BlankCount);
			int setCount = 0;
			for( int i=0; i<WIDTH_GAMEBOARD; i++ )
			{
				for( int j=0; j<HEIGHT_GAMEBOARD; j++)
				{
					if( Nodes[i][j].getState() == Nodes[0][0].STATE_NOTHING )
					{
						if( setCount == randomCount )
						{
							Nodes[i][j].setState( Nodes[0][0].STATE_ITEM );
							return;
						}
						else
							setCount++;
					}
				}
			}			
		}
	}
	/**
	 * Uses the same rank walk as setItemAtRandom, but marks the chosen cell forbidden.
	 */
	public void setForbidAtRandom()
	{
		if( BlankCount > 0 )
		{
			int randomCount = mRandom.nextInt(BlankCount);
			int setCount = 0;
			for( int i=0; i<WIDTH_GAMEBOARD; i++ )
			{
				for( int j=0; j<HEIGHT_GAMEBOARD; j++)
				{
					if( Nodes[i][j].getState() == Nodes[0][0].STATE_NOTHING )
					{
						if( setCount == randomCount )
						{
							Nodes[i][j].setState( Nodes[0][0].STATE_FORBIDDEN );
							return;
						}
						else
							setCount++;
					}
				}
			}			
		}
	}
	/**
	 * Uses the same rank walk, but marks the chosen cell as a bomb.
	 */
	public void setBombAtRandom()
	{
		if( BlankCount > 0 )
		{
			int randomCount = mRandom.nextInt(BlankCount);
			int setCount = 0;
			for( int i=0; i<WIDTH_GAMEBOARD; i++ )
			{
				for( int j=0; j<HEIGHT_GAMEBOARD; j++)
				{
					if( Nodes[i][j].getState() == Nodes[0][0].STATE_NOTHING )
					{
						if( setCount == randomCount )
						{
							Nodes[i][j].setState( Nodes[0][0].STATE_BOMB );
							return;
						}
						else
							setCount++;
					}
				}
			}			
		}
	}
	/**
	 * Uses the same rank walk, but marks the chosen cell as damage.
	 */
	public void setDamageAtRandom()
	{
		if( BlankCount > 0 )
		{
			int randomCount = mRandom.nextInt(BlankCount);
			int setCount = 0;
			for( int i=0; i<WIDTH_GAMEBOARD; i++ )
			{
				for( int j=0; j<HEIGHT_GAMEBOARD; j++)
				{
					if( Nodes[i][j].getState() == Nodes[0][0].STATE_NOTHING )
					{
						if( setCount == randomCount )
						{
							Nodes[i][j].setState( Nodes[0][0].STATE_DAMAGE );
							return;
						}
						else
							setCount++;
					}
				}
			}			
		}
	}
	public void setNothing(int i, int j)
	{
		Nodes[i][j].setState( Nodes[0][0].STATE_NOTHING );
	}
	public int ItemCount()
	{
		int count=0;
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++ )
			{
				if( Nodes[i][j].getState() == Nodes[i][j].STATE_ITEM )
					count++;
			}
		}
		return count;
	}
	public int ForbidCount()
	{
		int count=0;
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++ )
			{
				if( Nodes[i][j].getState() == Nodes[i][j].STATE_FORBIDDEN )
					count++;
			}
		}
		return count;
	}
	public int BombCount()
	{
		int count=0;
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++ )
			{
				if( Nodes[i][j].getState() == Nodes[i][j].STATE_BOMB)
					count++;
			}
		}
		return count;
	}
	public int DamageBombCount()
	{
		int count=0;
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++ )
			{
				if( Nodes[i][j].getState() == Nodes[i][j].STATE_DAMAGE)
					count++;
			}
		}
		return count;
		
	}
	/**
	 * Keeps the existing Node objects and their draw positions, resets every state, and then
	 * places exactly one item.
	 */
	public void ResetObjects()
	{
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++)
			{
				Nodes[i][j].setState( Nodes[i][j].STATE_NOTHING );
				if( (i==CENTER_X) && (j==CENTER_Y) )
					Nodes[i][j].setState( Nodes[i][j].STATE_PLAYER);
			}
		}
		PLAYER_X = CENTER_X;
		PLAYER_Y = CENTER_Y;
		countBlank();
		setItemAtRandom();
	}
	/**
	 * Uses Manhattan distance from the player's cell. The starting value 12 exceeds the largest
	 * distance on the board (6+4=10), so any item replaces it. On a tie the first item in scan
	 * order is kept. With no items, Nodes[0][0] is returned whatever its state.
	 */
	public Node getNearestItem()
	{
		Node rNode = Nodes[0][0];
		int dist = WIDTH_GAMEBOARD+HEIGHT_GAMEBOARD;
		
		for( int i=0; i<WIDTH_GAMEBOARD; i++)
		{
			for( int j=0; j<HEIGHT_GAMEBOARD; j++ )
			{
				if( Nodes[i][j].getState() == Nodes[i][j].STATE_ITEM )
				{
					if( dist > ( Math.abs(i - PLAYER_X) + Math.abs(j - PLAYER_Y) ) )
					{
						rNode = Nodes[i][j];
						dist =  ( Math.abs(i - PLAYER_X) + Math.abs(j - PLAYER_Y) );
					}
					
				}
			}
		}
		return rNode;
	}

	/**
	 * Returns the sprite centre stored through setSpriteCenter for the player's current cell.
	 */
	public float getPlayerX()
	{
		return Nodes[PLAYER_X][PLAYER_Y].getSpriteCenterX();
	}
	public float getPlayerY()
	{
		return Nodes[PLAYER_X][PLAYER_Y].getSpriteCenterY();
	}
	
}
