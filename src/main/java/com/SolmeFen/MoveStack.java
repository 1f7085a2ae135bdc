package com.SolmeFen;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

/**
 * Holds the path being drawn as a fixed array: filled slots form a prefix from index 0, and every
 * later slot holds Null_node. Slots are told apart by board position, not by reference.
 */
public class MoveStack {
	
	private MoveLineDrawer mLineDrawer;
	
	final NodeDrawer mNodeDrawer;
	final NodeManager mNManager;
	final Player mPlayer;
	final TextInfo mTextInfo;
	final GuideArrows mGuideArrows;
	final InfoMonitor mInfoMonitor;
	final SoundBox mSoundBox;	
	// 빈 칸을 나타내는 노드. 비교는 위치(isPointEqual)로 이루어진다.
	private Node Null_node;
	
	private Node[] Nodes;
	private final int NULL_X = -1, NULL_Y = -1;
	
	public MoveStack(NodeManager mNodeManager, NodeDrawer mDrawer, Player player, TextInfo tInfo, GuideArrows mArrows, InfoMonitor IMonitor, SoundBox pSoundBox)
	{
		// Stack 배열의 길이는 게임 화면의 가로-세로 칸 수와 같다.
		Nodes = new Node[ mNodeManager.WIDTH_GAMEBOARD * mNodeManager.HEIGHT_GAMEBOARD ];
		mLineDrawer = new MoveLineDrawer(this);
		mNodeDrawer = mDrawer;
		mNManager = mNodeManager;
		mPlayer = player;
		mTextInfo = tInfo;
		mGuideArrows = mArrows;
		mInfoMonitor = IMonitor;
		mSoundBox = pSoundBox;
		
		Initialize();
	}
	public void Initialize()
	{
		// (-1,-1) lies outside the board, whose cells start at 0, so no real cell ever matches
		// this position.
		Null_node = new Node(NULL_X, NULL_Y);
		
		for( int i=0; i< Nodes.length; i++)
		{
			Nodes[i] = Null_node;
		}
		
		
	}
	/**
	 * Unlike countElement, this checks every slot, so a filled slot after a gap still counts as
	 * not empty.
	 */
	public boolean isEmpty()
	{
		boolean result = true;
		for( int i = 0; i < Nodes.length; i++ )
		{
			if( Nodes[i].isPointEqual(Null_node)==false )
				result = false;
		}
		
		return result;
	}
	public void Empty()
	{
		for( int i = 0; i< Nodes.length; i++)
			Nodes[i] = Null_node;
	}
	/**
	 * Fills the first empty slot. When every slot is filled, the node is dropped without sound or
	 * line.
	 */
	public void push(Node mNode)
	{
		// Stack의 맨 위부터 아래방향으로 진행하며 빈 공간 중 가장 위에 위치한 대상을 찾는다.
		for( int i = 0; i< Nodes.length; i++ )
		{
			if( Nodes[i].isPointEqual(Null_node)==false )
			{
				// 현재 검사하고 있는 지점이 Null_node가 아니라면, 대상이 있으므로 다음 빈 곳을 찾는다.
				continue;
			}
			
			Nodes[i] = mNode;
			mSoundBox.PlaySetRectSound();
			// The first node has no predecessor, so lines start with the second push; the line
			// index is that of its starting node.
			if( i>0 )
				mLineDrawer.setLine(Nodes[i-1], Nodes[i], i-1);
			// 어쨌든 move_node가 item 노드이면, 슬라이드 아이템 갯수를 1 증가
			if( mNode.getState() == mNode.STATE_ITEM )
				mTextInfo.addSlideItemNum();
			// bring_item_num 보다 slide_item_num이 크거나 같다면 perfect 달성
			if( mTextInfo.getSlideItemNum() >= mTextInfo.getBringItemNum() )
				mLineDrawer.setColor_Perfect();
			break;
		}
		// 어디에도 넣을 자리가 없다면 return
		
	}
	/**
	 * Clears the node just before the first empty slot. Slots are matched here by reference to
	 * Null_node, not by position. With slot 0 already empty, or with no empty slot at all, nothing
	 * changes (except on a one-slot array).
	 */
	public void pop()
	{
		for( int i=0; i< Nodes.length; i++)
		{
			if( Nodes[i].equals(Null_node))
			{
				if( i > 0 )
				{
					Nodes[i-1] = Null_node;
					return;
				}
				if( i >= Nodes.length-1 )
				{
					Nodes[i] = Null_node;
					return;
				}
			}
		}
	}
	/**
	 * Decides whether mNode may extend the path. Only the player's cell may start an empty path. A
	 * cell already on the path is refused. Otherwise mNode must be a 4-neighbour of the top node
	 * and not forbidden or damage.
	 */
	public boolean isNextPush(Node mNode)
	{
		// 비어있을 때라도 시작 지점인지 검사해야 한다.
		// 시작지점인지 본다: 현재 move_node가 STATE_PLAYER라면 시작지점을 의미하고, 그렇기 때문에 비어있어도 stack에 Push하는 것이 가능
		if( isEmpty() && (mNode.getState()==mNode.STATE_PLAYER) )
			return true;
		// 이동 결과가 Stack에 이미 저장된 결과 중에서 겹치는 것이 없는지 검사
		for( int i=0; i<countElement(); i++)
		{
			if( Nodes[i].isPointEqual(mNode) )
				return false;
		}
		
		// Stack에 상태를 갖고있는 element가 1개이고, isNext라면 push해도 cancel하지 않는다.
		if( countElement() == 1 )
		{
			if( ( Nodes[countElement()-1].isNext(mNode) ) && ( mNode.getState() != mNode.STATE_FORBIDDEN ) && ( mNode.getState() != mNode.STATE_DAMAGE ) )
				return true;
			else
			{
				// A bad second cell also clears the one-node path, so the drag must start again
				// from the player.
				Empty();
				return false;
			}
		}
		// 기존의 Stack 최상단 Node와 새로 입력된 Node가 next관계인지 검사하는 루틴
		// 기존의 Stack에 있던 node와 새로 입력된 node가 같은 위치인지 검사하는 루틴은 이미 이루어졌기 때문에 Stack에 새로 입력해도 된다. 
		if( countElement() > 1 )
		{
			if( ( Nodes[countElement()-1].isNext(mNode) ) && ( mNode.getState() != mNode.STATE_FORBIDDEN ) && ( mNode.getState() != mNode.STATE_DAMAGE ))
				return true;
			else
				return false;
		}
		// Reached when the path is empty and mNode is not the player's cell.
		return false;
	}
	/**
	 * Drops a path that holds one node or none when the press lands on a cell other than the
	 * player's.
	 */
	public void makeEmpty_down(Node mNode)
	{
		if( mNode.getState() != mNode.STATE_PLAYER )
		{
			if( countElement() <= 1 )
				Empty();
		}
	}
	/**
	 * On an empty stack this returns slot 0, which is Null_node. On a full stack it returns the
	 * last slot.
	 */
	public Node getTopNode()
	{
		for( int i=0; i< Nodes.length-1; i++)
		{
			if( Nodes[i+1].isPointEqual(Null_node) )
				return Nodes[i];
		}
		
		return Nodes[ Nodes.length-1 ];
	}
	/**
	 * Counts only the leading run of filled slots and stops at the first gap.
	 */
	public int countElement()
	{
		int result = 0;
		for( int i=0; i<Nodes.length ; i++)
		{
			if( !(Nodes[i].isPointEqual(Null_node)) )
				result++;
			else
				break;
		}
		return result;

	}
	/**
	 * Needs at least two nodes, the start cell and one step, because a path of one point gives
	 * nothing to move along.
	 */
	public void startMove(final Player Player1, final NodeManager mNodeManager)
	{
		// load the elements of stack as float arrays
		final int count = this.countElement();
		if( count > 1 ) // make sure there is an elements to give to PathModifer
		{
			float[] pathX = new float[count];
			float[] pathY = new float[count];
		
			for( int i=0; i< count ; i++)
			{
				pathX[i] = Nodes[i].getDrawX();
				pathY[i] = Nodes[i].getDrawY();
			}
			
			// for delete the item, the last node must be known
			final int po_x = Nodes[ count-1 ].point_x;
			final int po_y = Nodes[ count-1 ].point_y;
			
			// 레벨이 오를수록 한 칸 이동 시간이 짧아지며, 최소값은 0.05
			float WayD = 0.15f * ( 1.0f - mTextInfo.getLevel() / 3 * 0.15f );
			if( WayD < 0.05f )
				WayD = 0.05f;
			final float WayDuration = WayD;
			final float parent_duration = count * WayDuration;
			

			PathModifier.Path path = new PathModifier.Path(pathX, pathY);
						
			PathModifier Pmodifier = new PathModifier( parent_duration, path,
					new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
							mPlayer.setIsMoving(true);
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							mTextInfo.comboReset();
							mLineDrawer.Erase();
							Empty();
						}
					} ,
					new PathModifier.IPathModifierListener(){
						
						@Override
						public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
							Debug.d("onPathFinished");
						}
						
						@Override
						public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
							Debug.d("onPathStarted");
						}
						
						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							Debug.d("onPathWaypointFinished:  "+ pWaypointIndex);
							
							// Waypoint count-2 ends the last segment, so the node at count-1 is
							// the destination. The start handler never reaches that node, so it is
							// handled here.
							if( pWaypointIndex == count-2 )
							{
								// 목적지가 아이템이라면, 획득 효과를 부여하고, 이동이 완결된 후 목적지가 비게 하기 위해 NodeManager에서 null 처리 해야 함.
								if( Nodes[pWaypointIndex+1].getState() == Nodes[pWaypointIndex+1].STATE_ITEM )
								{
									mNodeDrawer.setItemPassed(Nodes[pWaypointIndex+1], mTextInfo);
									mSoundBox.PlayItemPassedSound();
									mTextInfo.addScore();
								}
								// 목적지가 폭탄이라면, 같은 처리를 하게 됨.
								if( Nodes[pWaypointIndex+1].getState() == Nodes[pWaypointIndex].STATE_BOMB )
								{
									mSoundBox.PlayCrossPassedSound();
									mNodeDrawer.setBombPassed_might(Nodes[pWaypointIndex+1], mTextInfo, mNodeDrawer.getCrossBomb(Nodes[pWaypointIndex+1].point_x, Nodes[pWaypointIndex+1].point_y) );
								}								
									
								mNManager.setNothing( Nodes[pWaypointIndex+1].point_x , Nodes[pWaypointIndex+1].point_y);
								mNodeDrawer.setNodePassed( Nodes[pWaypointIndex+1] );
								
								// 이동이 모두 끝나고 플레이어의 위치를 목적지 위치로 이동시킨다.
								mNManager.setPlayerPosition(po_x, po_y);
								
								// 모든 아이템이 없어졌는지 검사하여 레벨클리어 처리한다.
								if( mNManager.ItemCount() <= 0 )
								{
									mPlayer.levelFinishEffect();
									
									// PERFECT 달성 시
									if( mTextInfo.getSlideItemNum() >= mTextInfo.getBringItemNum() )
									{
										mInfoMonitor.DoPerfectEffect();
										// Perfect 달성 시에는 1개 위치의 폭탄을 노드매니저가 새로 찍는다.
										mNManager.countBlank();
										mNManager.setBombAtRandom();
										// 그리고 그에 맞는 시간 연장을 부여한다.
										mInfoMonitor.AddTimeEffect( mTextInfo.getBringItemNum() * 0.5f, true, mTextInfo );
										mSoundBox.PlayPerfectSound();
										mTextInfo.levelUp(true);
									}
									// PERFECT 달성하지 못했을 때도 해당하는 시간 연장을 부여한다.
									else
									{
										mInfoMonitor.DoLevelUpEffect();
										mInfoMonitor.AddTimeEffect( mTextInfo.getBringItemNum() * 0.5f, false, mTextInfo );
										mSoundBox.PlayLevelUpSound();
										mTextInfo.levelUp(false);
									}
									
									
									
									// level up에 맞추어서 가져오는 아이템 개수를 조정하기 위해
									for( int i=0; i< mTextInfo.getBringItemNum(); i++)
									{
										mNManager.countBlank();
										mNManager.setItemAtRandom();
									}
									// level up이 되었으므로, 레벨업과 동시에 forbidden을 조정하는 루틴을 포함해야 함
									// forbidden과 damage 블록의 총 갯수가 15개 미만일 때만 추가하고, forbidden이 5개 이상이면 damage 블록을 놓는다
									if( mNManager.ForbidCount() + mNManager.DamageBombCount() < 15 )
									{
										for( int i=0; i< mTextInfo.getBringForbidNum(); i++)
										{
											if( mNManager.ForbidCount() < 5 )
											{
												mNManager.countBlank();
												mNManager.setForbidAtRandom();
											}
											else
											{
												mNManager.countBlank();
												mNManager.setDamageAtRandom();
											}
										}
									}
									
									// level up이 되면서 블록이 생기거나 없어지거나 변화가 일어나므로, nodemanager과 노드드로어 동기화를 해주어야 함.
									mNodeDrawer.UpdateByNodeManager(0.05f);
								}
								else	// 아직 아이템이 남아있을 경우
								{
									// Only on this branch is moving set back to false. On level
									// clear it stays true here.
									mPlayer.setIsMoving(false);
								}								
									
								// showGuideAction을 아이템이 남아있을 경우에도 또 해주어야 함.
								mGuideArrows.vanishArrow();
								mGuideArrows.showGuideAction(mPlayer, mNManager);

							}
									
						}
						
						@Override
						public void onPathWaypointStarted(PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							Debug.d("onPathWaypointStarted:  "+ pWaypointIndex);							
							
							// Index 0 is the start cell, which holds the player state, so only the
							// cells after it trigger effects here.
							if( Nodes[pWaypointIndex].getState() == Nodes[pWaypointIndex].STATE_ITEM )
							{
								mNodeDrawer.setItemPassed(Nodes[pWaypointIndex], mTextInfo);
								mSoundBox.PlayItemPassedSound();
								mTextInfo.addScore();
							}
							if( Nodes[pWaypointIndex].getState() == Nodes[pWaypointIndex].STATE_BOMB )
							{
								mSoundBox.PlayCrossPassedSound();
								mNodeDrawer.setBombPassed_might( Nodes[pWaypointIndex], mTextInfo, mNodeDrawer.getCrossBomb(Nodes[pWaypointIndex].point_x, Nodes[pWaypointIndex].point_y) );
							}
							
								
							mNManager.setNothing( Nodes[pWaypointIndex].point_x , Nodes[pWaypointIndex].point_y);
							mNodeDrawer.setNodePassed( Nodes[pWaypointIndex] );
							// Each segment's line fades over the time of one step, so it
							// disappears as the player passes it.
							mLineDrawer.fadeOutEffect(pWaypointIndex, WayDuration);
							
						}
					}
				);	
			
			mPlayer.startMove(Pmodifier);
		}
	}
	public int getStackLength()
	{
		return Nodes.length;
	}
	public void InitObjects(VertexBufferObjectManager VManager, Camera mCamera)
	{
		mLineDrawer.InitObjects(VManager, mCamera);
	}
	public void attachObjects(Scene PlayScene)
	{
		mLineDrawer.attachObjects(PlayScene);
	}
	public void ResetObjects()
	{
		Empty();
		mLineDrawer.Erase();
	}
	public void GameFinishEffect()
	{
		mLineDrawer.GameFinishEffect();
	}
	
	public MoveLineDrawer getLineDrawer()
	{
		return mLineDrawer;
	}
	
}
