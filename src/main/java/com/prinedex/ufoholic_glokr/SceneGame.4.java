package com.prinedex.ufoholic_glokr;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGame extends CCLayer 
{
	EF_Context		CTX;
	EF_Graphics 	g;
	EF_Default 		DEF;
	EF_Device 		DVC;
	EF_Math			math;
	
	GL10			gl;
	
	final int[]		basicColor;
	final float[]	basicSpeed;
	
	// To use sprites
	boolean useLine[];
	CCSprite sprLine[];
	int curLine;
	
	TAG_Stage				stage;
	TAG_World				world;
	TAG_Config				config;
	
	// Abductors
	boolean	isClocking, isSpeedUp;
	UFO_Abductor abductors[];
	
	// Balloons
	UFO_Balloon balloons[];
	
	// Landers
	UFO_Lander landers[];
	
	void UFO_ErrorAbductor(UFO_Abductor abductor)
	{
		abductor.isError = true;
		abductor.cntError = 300;
		
		if( abductor.sprError == null )
		{
			abductor.sprError = g.EF_CreateCCSprite(0, 10, CGRect.make(27, 69, 32, 9));
			g.EF_ReorderCCSprite(abductor.sprError, -798);
			abductor.sprError.setPosition(abductor.curPoint);
		}
	}
	
	void UFO_ComebackAbductor(UFO_Abductor abductor, UFO_Hole hole)
	{
		while( abductor != null )
		{
			abductor.hole = hole;
			abductor.hole.cntAbductor++;
			if( abductor.phase != 0 )
			{
				abductor.phase = 4;				
			}
			abductor = abductor.child;
		}
	}
	
	void UFO_CancleComebackAbductor(UFO_Abductor abductor)
	{
		while( abductor != null )
		{
			if( abductor.hole != null )
			{
				abductor.hole.cntAbductor--;
				if( abductor.hole.cntAbductor <= 0 &&
					abductor.hole.holeTimer < 25 )
				{
					abductor.hole.holeTimer = 25;
				}
			}
			if( abductor.phase != 0 )
			{
				abductor.phase = 1;				
			}
			abductor.hole = null;
			abductor = abductor.child;
		}
	}
	boolean UFO_IsSafeAreaSummonAbductor(CGPoint pt)
	{
		int		i;
		
		// Check all with abductors
		for( i=0; i<20; i++ )
		{
			if( abductors[i].enable )
			{
				if( DEF.EF_CollideCircleToCircle(pt, 20, abductors[i].curPoint, 10) )
				{
					return false;
				}
			}
		}
		
		// Check all with balloons
		for( i=0; i<20; i++ )
		{
			if( balloons[i].enable && balloons[i].isBoom == false)
			{
				if( DEF.EF_CollideCircleToCircle(pt, 20, balloons[i].curPoint, 11) )
				{
					return false;
				}
			}
		}
		
		// Check all with landers
		for( i=0; i<20; i++ )
		{
			if( landers[i].enable )
			{
				if( DEF.EF_CollideCircleToCircle(pt, 20, landers[i].curPoint, 10) )
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	UFO_Abductor UFO_CreateAbductor(CGPoint origin, int color, int type)
	{
		UFO_Abductor abductor = UFO_GetSleepingAbductor();
		abductor.isError = false;
		abductor.hole = null;
		abductor.human = null;
		abductor.phase = 0;
		abductor.lenPathNode = 0;
		abductor.curPathNode = 1;
		abductor.pathNodes[abductor.lenPathNode].x = 0;
		abductor.pathNodes[abductor.lenPathNode].y = 0;
		abductor.isControl = true;
		abductor.curDistance = 0;
		abductor.isClocking = false;
		abductor.isFast = false;
		abductor.curPoint = CGPoint.make(origin.x, origin.y);
		
		type = math.EF_GetRandom( 0, 100 );
		
		// Set the abductor type
		if( type < world.curUseAbductor*10 + world.levelItem[3]*10 && world.curUseAbductor>0 )
		{
			type = math.EF_GetRandom( 1, world.curUseAbductor+1 );
			if( type == 1 )			UFO_ShowTuto( 10 );
			else if( type == 2 )	UFO_ShowTuto( 11 );
			else if( type == 3 )	UFO_ShowTuto( 12 );
			else if( type == 4 )	UFO_ShowTuto( 13 );
			abductor.type = type;
		}
		else
		{
			abductor.type = 0;
		}
		UFO_ActiveAbductorAnimation(abductor, abductor.type * 4 + 0, 2);
		
		// Set the warning sprite
		abductor.sprWarning = g.EF_CreateCCSprite(0, 0, CGRect.make(161, 325, 50, 47));
		g.EF_ReorderCCSprite(abductor.sprWarning, -998);
		abductor.sprWarning.setScale(1.0f);
		abductor.sprWarning.setOpacity(196);
		abductor.sprWarning.setVisible(false);
		
		// Initial state
		abductor.enable 			= true;
		abductor.lenPathNode 		= 0;
		abductor.color 				= color;
		abductor.magPow				= 100;
		abductor.parent				= null;
		abductor.child				= null;
		abductor.isLink				= false;
		
		// Achievements
		// How many abductors currently exist?
		int lenAbductor = 0;
		for( int i=0; i<20; i++ )
		{
			if( abductors[i].enable ) { lenAbductor++; }
		}
		// Achievements for numbers of abductors.
		if( lenAbductor == 5 )
		{
			config.UnlockAchievement( 11 );
		}
		else if( lenAbductor == 10 )
		{
			config.UnlockAchievement( 12 );
		}
		else if( lenAbductor == 15 )
		{
			config.UnlockAchievement( 13 );
		}
		
		return abductor;
	}
	
	void UFO_SetPhaseAbductor(UFO_Abductor abductor, int phase)
	{
		switch( phase )
		{
			case 0:
				abductor.phase 		= 0;
				abductor.cntPhase 	= 15;
				UFO_ActiveAbductorAnimation(abductor, abductor.type * 4 + 1, 1);
				break;
			case 1:
				UFO_ActiveAbductorAnimation(abductor, abductor.type * 4 + 2, 2);
				break;
			case 4:
				UFO_ActiveAbductorAnimation(abductor, abductor.type * 4 + 2, 2);
				break;
		}
		if( abductor.emoticon != null )
		{
			g.EF_ReleaseAnimation(abductor.emoticon);
			abductor.emoticon = null;
		}
		abductor.phase = phase;
	}
	
	void UFO_ActiveAbductorAnimation(UFO_Abductor abductor, int inx, int loopType)
	{
		if( abductor.curAni != inx )
		{
			g.EF_ReleaseAnimation( abductor.anim );
			abductor.anim = null;
			abductor.anim = g.EF_CreateAnimation(0, inx);
			g.EF_ReorderAnimation(abductor.anim, -800);
			g.EF_SetPositionAnimation(abductor.anim, abductor.curPoint);
			g.EF_SetAnimation(abductor.anim, loopType);
			abductor.curAni = inx;
		}
	}
	
	void UFO_SleepAbductor(UFO_Abductor abductor)
	{
		UFO_UnlinkAbductor(abductor);
		
		g.EF_ReleaseAnimation( abductor.anim );
		abductor.anim = null;
		g.EF_ReleaseAnimation( abductor.emoticon );
		abductor.emoticon = null;
		
		abductor.enable 		= false;
		abductor.isControl 		= false;
		abductor.warning 		= false;
		abductor.type 			= 0;
		abductor.color 			= 16777215;
		abductor.phase 			= 0;
		abductor.cntPhase 		= 0;
		abductor.human 			= null;
		abductor.hole 			= null;
		abductor.curPoint 		= CGPoint.make(0, 0);
		abductor.curDistance 	= 0;
		abductor.lenPathNode 	= 0;
		abductor.curPathNode 	= 0;
		abductor.curAni			= 0;		
		
		g.EF_ReleaseCCSprite(abductor.sprLink);
		abductor.sprLink 		= null;
		abductor.cntLink 		= 0;
		
		g.EF_ReleaseCCSprite(abductor.sprError);
		abductor.sprError 		= null;
		abductor.cntError 		= 0;
		
		g.EF_ReleaseCCSprite(abductor.sprWarning);
		abductor.sprWarning 	= null;
	}
	
	UFO_Abductor UFO_GetSleepingAbductor()
	{
		for( int i=0; i<20; i++ )
		{
			if( abductors[i].enable == false )
			{
				return abductors[i];
			}
		}
		return null;
	}
	
	UFO_Abductor UFO_GetTouchedAbductor(CGPoint pointTouch)
	{
		UFO_Abductor abductor = null;
		float distance = 999;
		float curDistance;
		int i;
		
		for( i=0; i<20; i++ )
		{
			if( abductors[i].enable )
			{
				curDistance = math.EF_Distance(pointTouch, abductors[i].curPoint);
				if( curDistance < 34 && curDistance < distance )
				{
					abductor = abductors[i];
					distance = curDistance;
				}
			}
		}
		return abductor;
	}
	
	void UFO_UnClockingAbductors()
	{
		isClocking = false;
		for(int i=0; i<20; i++)
		{
			if( abductors[i].enable )
			{
				g.EF_SetAlphaAnimation(abductors[i].anim, 255);
			}
		}
	}
	
	void UFO_MoveAbductors()
	{	
		float		dis = 0, speed = 0;
		int	i, j, correct;
		CGPoint 	point = CGPoint.make(0,0);
		CGPoint 	lastCheckPoint = CGPoint.make(0,0);
		
		for( i=0; i<20; i++ )
		{
			if( abductors[i].enable )
			{
				if( isClocking )
				{
					g.EF_SetAlphaAnimation(abductors[i].anim, 128);
				}

				if( abductors[i].phase == 0 )
				{
					// Pick up the human if ready.
					UFO_PickUpHumanAbductor(abductors[i]);
				}
				
				// Move the abductor, if it's following a path.
				else if( abductors[i].lenPathNode > 0 )
				{
					// We need to do a calculation on speed, if we are still moving
					if( abductors[i].phase == 1 || abductors[i].phase == 4 )
					{
						// Calculate the base speed for the human's colour
						speed = basicSpeed[ abductors[i].human.color ];
	
						// If the human is a cumbersome colour...
						if( abductors[i].human.spdPenalty != 0.0f )
						{
							// Divide the speed in half
							speed /= 2.0f;
						}
						
						// If the abductor is acting strangely...
						if( abductors[i].isError )
						{
							// We're moving at 80% of the speed.
							speed *= 0.8f;
						}
					}
					
					// Work out the speed if we are trying to rush
					if( isSpeedUp && abductors[i].phase == 4 )
					{
						speed = 20;
					}
					
					while( true )
					{
						// Advance along the path nodes
						dis = math.EF_Distance(abductors[i].curPoint, abductors[i].pathNodes[0]);
						abductors[i].curDistance += dis;
						
						// If the next node is farther than the remaining step
						if( dis > speed )
						{
							// Step toward the next node
							abductors[i].curPoint.set(UFO_CorrectLine(abductors[i].curPoint, abductors[i].pathNodes[0], speed));
							break;
						}
						else
						{
							abductors[i].curPoint.set(abductors[i].pathNodes[0]);				// Move the abductor along the path.
							
							// Remove from path queue
							for( j=1; j<abductors[i].lenPathNode; j++ )
							{
								abductors[i].pathNodes[j-1].set(abductors[i].pathNodes[j]);
							}
							abductors[i].lenPathNode--;
							if( abductors[i].lenPathNode <= 0 )			break;
							speed -= dis;
						}
					}
					
					// Add a random +/- 2 to the abductor's pos if it's acting weird.
					if( abductors[i].isError )
					{
						point.x = abductors[i].curPoint.x + math.EF_GetRandom(-2, 3);
						point.y = abductors[i].curPoint.y + math.EF_GetRandom(-2, 3);
					}
					else
					{
						point.x = abductors[i].curPoint.x;
						point.y = abductors[i].curPoint.y;
					}
					
					g.EF_SetPositionAnimation(abductors[i].anim, point);
					if( abductors[i].curDistance > 4 )
					{
						abductors[i].curDistance -= 4;
					}
					
					// Abductor is done
					if( abductors[i].curPathNode == abductors[i].lenPathNode )
					{
						abductors[i].isControl = false;
					}
					
					// Move the human with it.
					if( abductors[i].phase == 1 || abductors[i].phase == 4 )
					{
						abductors[i].human.curPoint.x = point.x;
						abductors[i].human.curPoint.y = point.y;
						
						point.x = abductors[i].human.curPoint.x;
						point.y = abductors[i].human.curPoint.y - 20 - 15;
						
						UFO_SetPositionHuman( abductors[i].human, point );
						UFO_SetPositionLink( abductors[i] );
						
						// Set the position of the warning sign
						abductors[i].sprWarning.setPosition( abductors[i].curPoint );
						
						// A hole of type 0 ends the comeback
						if( abductors[i].phase == 4 && abductors[i].hole.holeType == 0 )
						{
							abductors[i].phase = 1;
							UFO_EmoteHuman( abductors[i].human, 1, 2 );
						}
					}

					// If there is another abductor chained to this one...
					if( abductors[i].child != null )
					{
						// Extend the child's path toward this abductor
						UFO_Abductor child = abductors[i].child;
						if( child.lenPathNode > 0 )
						{
							dis = math.EF_Distance(abductors[i].curPoint, child.pathNodes[child.lenPathNode-1]);
						}
						
						// If the segment is greater than a certain size or the child's path queue is empty...
						if( dis > 4 || child.lenPathNode == 0 )
						{
							// Add new nodes to the path queue
							correct = (int)(dis / 4);
							for( j=0; j<correct; j++ )
							{
								if( child.lenPathNode < 200 )
								{
									lastCheckPoint.set(child.pathNodes[child.lenPathNode-1]);
									child.pathNodes[child.lenPathNode].set(UFO_CorrectLine(lastCheckPoint, abductors[i].curPoint, 4));
									child.lenPathNode++;
								}
							}
						}
					}
				}
				
				// We have no place to go (end of a path)
				else
				{
					// We are on our way back to the hole
					if( abductors[i].phase == 4 )
					{
						// Extend the child's path toward the hole.
						if( abductors[i].child != null )
						{
							UFO_Abductor child = abductors[i].child;
							if( child.lenPathNode > 0 )
							{
								dis = math.EF_Distance(abductors[i].hole.curPoint, child.pathNodes[child.lenPathNode-1]);
							}
							
							// If the segment is greater than a certain size or the child's path queue is empty...
							if( dis > 4 || child.lenPathNode == 0 )
							{
								// Add new nodes to the path queue
								correct = (int)(dis / 4);
								for( j=0; j<correct; j++ )
								{
									if( child.lenPathNode < 200 )
									{
										lastCheckPoint.set(child.pathNodes[child.lenPathNode-1]);
										child.pathNodes[child.lenPathNode].set(UFO_CorrectLine(lastCheckPoint, abductors[i].hole.curPoint, 4));
										child.lenPathNode++;
									}
								}
							}
						}

						// Let the abductor's chain know we're back.
						if( abductors[i].child != null )
						{
							abductors[i].hole.curAbductor = abductors[i].child;
						}
						else
						{
							abductors[i].hole.curAbductor = null;
						}
						
						UFO_KidnapHuman(abductors[i].hole, abductors[i].human);
						abductors[i].hole.cntAbductor--;
						
						if( abductors[i].type == 4 )
						{
							UFO_SetColorHole(abductors[i].hole, abductors[i].color);
						}
						UFO_SleepHuman( abductors[i].human );
						UFO_SleepAbductor( abductors[i] );
						
						if( stage.curHuman >= stage.lenHuman && stage.gameType == 0 )
						{
							stage.isClear = true;
							UFO_SetState(4);
						}
						break;
					}
					else
					{
						if( abductors[i].human.spdPenalty != 0.0f )		{ speed = speed * 3 / 5; }		// Color speed modifier
						speed = 1;		// Abductor speed
						
						// Drift toward the vertical centre of the screen
						if( abductors[i].curPoint.y < CTX.CY )		abductors[i].curPoint.y += speed;
						else										abductors[i].curPoint.y -= speed;
						
						if( abductors[i].isError )
						{
							point.x = abductors[i].curPoint.x + math.EF_GetRandom(-2, 3);
							point.y = abductors[i].curPoint.y + math.EF_GetRandom(-2, 3);
						}
						else
						{
							point.x = abductors[i].curPoint.x;
							point.y = abductors[i].curPoint.y;
						}
						g.EF_SetPositionAnimation(abductors[i].anim, point);
						
						// Move the human with it.
						abductors[i].human.curPoint.x = point.x;
						abductors[i].human.curPoint.y = point.y;
						
						point.x = abductors[i].human.curPoint.x;
						point.y = abductors[i].human.curPoint.y - 20 - 15;
						
						UFO_SetPositionHuman( abductors[i].human, point );
						UFO_SetPositionLink( abductors[i] );
						
						// Set the position of the warning sign
						abductors[i].sprWarning.setPosition( abductors[i].curPoint );
						
						// If there is another abductor chained to this one...
						if( abductors[i].child != null )
						{
							// Extend the child's path toward this abductor
							UFO_Abductor child = abductors[i].child;
							if( child.lenPathNode > 0 )
							{
								dis = math.EF_Distance(abductors[i].curPoint, child.pathNodes[child.lenPathNode-1]);
							}
							
							// If the segment is greater than a certain size or the child's path queue is empty...
							if( dis > 4 || child.lenPathNode == 0 )
							{
								// Add new nodes to the path queue
								correct = (int)(dis / 4);
								for( j=0; j<correct; j++ )
								{
									if( child.lenPathNode < 200 )
									{
										lastCheckPoint.set(child.pathNodes[child.lenPathNode-1]);
										child.pathNodes[child.lenPathNode].set(UFO_CorrectLine(lastCheckPoint, abductors[i].curPoint, 4));
										child.lenPathNode++;
									}
								}
							}
						}
					}
				}
				
				// Abductor going crazy
				if( abductors[i].isError )
				{
					abductors[i].cntError--;
					
					// Set the position of the error icon.
					abductors[i].sprError.setPosition(abductors[i].curPoint);
					
					// Blink!
					if( (abductors[i].cntError & 4) != 0 )
					{
						abductors[i].sprError.setVisible(false);
					}
					else
					{
						abductors[i].sprError.setVisible(true);
					}
					
					if( abductors[i].cntError < 0 )
					{
						abductors[i].isError = false;
						g.EF_ReleaseCCSprite(abductors[i].sprError);
						abductors[i].sprError = null;
					}
				}				
				
				UFO_CollideAbductor(abductors[i]);
			}
		}
	}
	
	void UFO_PickUpHumanAbductor(UFO_Abductor abductor)
	{
		CGPoint point = CGPoint.make(0,0);
		
		if( --abductor.cntPhase == 0 )
		{
			if( abductor.hole == null )
			{
				abductor.phase = 1;
			}
			else
			{
				abductor.phase = 4;
			}
			
			// Make a humany noise
			if( abductor.human.spdPenalty == 0 )
			{
				DVC.EF_PlayEffect( math.EF_GetRandom(0, 4) + 27, false );
			}
			else
			{
				DVC.EF_PlayEffect( 31, false );
			}
			
			UFO_ActiveAbductorAnimation(abductor, abductor.type * 4 + 2, 2);
			if( abductor.type == 1 )
			{
				abductor.human.spdPenalty = 0;
			}
			UFO_SetPhaseHuman(abductor.human, 3);
			abductor.curPoint.y += 5;
			point.x = abductor.curPoint.x;
			point.y = abductor.curPoint.y - 20;
			
			g.EF_SetPositionAnimation(abductor.anim, abductor.curPoint);
			g.EF_SetPositionAnimation(abductor.human.anim, point);
			UFO_MakePanic(abductor);
		}
	}
	
	void UFO_DrawAbductorLines()
	{
		int i;
		
		for( i=0; i<100; i++ )		useLine[i] = false;
		curLine = 0;
		
		for( i=0; i<20; i++ )
		{
			if( abductors[i].enable )
			{
				g.EF_SetColor(gl, basicColor[abductors[i].color]);
				if( abductors[i].phase == 4 )
				{
					UFO_DrawAbductorLine(abductors[i].pathNodes, abductors[i].lenPathNode, abductors[i].color, 0);
				}
				else if( abductors[i].isLink )
				{
					UFO_DrawAbductorLine(abductors[i].pathNodes, abductors[i].lenPathNode, abductors[i].color, 2);
				}
				else
				{
					UFO_DrawAbductorLine(abductors[i].pathNodes, abductors[i].lenPathNode, abductors[i].color, 1);
				}
			}
		}

		for( i=0; i<20; i++ )
		{
			if( landers[i].enable )
			{
				UFO_DrawLanderLine(landers[i]);
			}
		}
		
		for(i=0; i<100; i++)
		{
			if( useLine[i] == false )
			{
				sprLine[i].setVisible(false);
			}
		}
	}
	
	void UFO_DrawAbductorLine(CGPoint pathNodes[], int lenPathNode, int curColor, int type)
	{
		CGRect rt;
		int i;
		
		curColor--;
		for( i=0; i<lenPathNode; i+=5 )
		{
			sprLine[curLine].setPosition(pathNodes[i]);
			
			rt = CGRect.make(curColor*15, type*15, 15, 15);
			sprLine[curLine].setTextureRect(rt);
			
			if( type == 0 )	sprLine[curLine].setOpacity(255);
			else			sprLine[curLine].setOpacity(128);
			sprLine[curLine].setVisible(true);
			useLine[curLine] = true;
			curLine++;
		}
	}
	
	CGPoint UFO_CorrectLine(CGPoint start, CGPoint end, float length)
	{
		CGPoint point = CGPoint.make(0,0);
		float deg;
		
		point.x  = end.x - start.x;
		point.y  = end.y - start.y;
		deg      = math.EF_Arctan(point);
		
		point.x  = (float) Math.cos(deg) * length + start.x;
		point.y  = (float) Math.sin(deg) * length + start.y;
		
		return point;
	}
	
	CGPoint UFO_SmoothLine(CGPoint start, CGPoint end, float length)
	{
		CGPoint point = CGPoint.make(0,0);
		float deg;
		
		point.x  = end.x - start.x;
		point.y  = end.y - start.y;
		deg      = math.EF_Arctan(point);
		
		point.x  = (float) Math.cos(deg) * length + start.x;
		point.y  = (float) Math.sin(deg) * length + start.y;
		
		return point;
	}
	
	void UFO_SetPositionLink(UFO_Abductor abductor)
	{
		if( abductor.sprLink != null )
		{
			if( abductor.cntLink < 5 )
			{
				abductor.sprLink.setScale( abductor.cntLink * 0.3f + 1 );
				abductor.sprLink.setOpacity(abductor.cntLink * 25);
			}
			else if( abductor.cntLink < 10 )
			{
				abductor.sprLink.setScale( 4 - abductor.cntLink * 0.3f );
				abductor.sprLink.setOpacity(abductor.cntLink * 25);
			}
			else if( abductor.cntLink == 10 )
			{
				abductor.sprLink.setScale(1);
				abductor.sprLink.setOpacity(255);
			}
			else if( abductor.cntLink == 30 && abductor.isLink == false )
			{
				g.EF_ReleaseCCSprite(abductor.sprLink);
				abductor.sprLink = null;
				return;
			}
			abductor.sprLink.setPosition( CGPoint.make(abductor.curPoint.x, abductor.curPoint.y + 15) );
			abductor.cntLink++;
		}
	}
	
	void UFO_DestroyAbductor(UFO_Abductor abductor)
	{
		if( abductor.phase == 1 || abductor.phase == 4 )
		{
			abductor.human.curPoint.y -= 35;
			UFO_SetPhaseHuman(abductor.human, 8);
			abductor.human = null;
			
			if( abductor.phase == 4 )
			{
				UFO_CancleComebackAbductor(abductor);
			}
		}
		else if( abductor.phase == 0 )
		{
			UFO_SetPhaseHuman(abductor.human, 0);
			abductor.human = null;
		}
		UFO_StartBoom(abductor.curPoint);
		
		UFO_UnlinkChild(abductor);
		UFO_SleepAbductor(abductor);
	}
	

}
