package com.prinedex.ufoholic_glokr;

import android.util.Log;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class SceneGame extends CCLayer
{
	EF_Context	CTX;
	EF_Graphics	g;
	EF_Default	DEF;
	EF_Device	DVC;

	
	EF_Math	math;
	TAG_Stage	stage;
	TAG_World	world;
	TAG_Config	config;

	EF_Frame	frmMission	=	null;
	EF_Frame	frmPause	=	null;
	EF_Frame	frmResult	=	null;
	CCLabelAtlas lbMission[];
	int stopPopup	=	0;
	EF_Frame	frmStopPopup	=	null;
	CCLabel	lbStopPopup			=	null;

	boolean	touchBegan	=	false;
	boolean	touchEnd	=	false;
	boolean	touchMoved	=	false;
	CGPoint	touchEndLocation	=	null;
	CGPoint	touchMovedLocation	=	null;
	boolean	enableTouch;
	boolean	tapEnd		=	false;
	boolean	tapRelease	=	false;
	UFO_Abductor	curAbductor	=	null;
	CGPoint lastLocation;

	GL10 gl;
	
	UFO_Coin[]	coins;
	UFO_Laser[]	lasers;
	
	void UFO_TouchMovedPerformed()
	{
		if(enableTouch && touchMoved && !tapEnd)
		{
			CGPoint location = CGPoint.make(0, 0);
			location.set(touchMovedLocation);
			if(stage.state==0)
			{
				if(stage.rule == 0)
				{
					if(curAbductor	!=	null)
					{
						if(math.EF_Distance(lastLocation, location)>15)
						{
							lastLocation.set(location);
						}
						UFO_AddNodes(curAbductor, location);
					}
				}
				
				else if(stage.rule == 200)
				{
					if(curAbductor!=null)
					{
						if(math.EF_Distance(lastLocation, location)>15)
						{
							lastLocation.set(location);
						}
						curAbductor.pathNodes[0].set(curAbductor.curPoint);
						curAbductor.lenPathNode=1;
						
						math.EF_Distance(location, curAbductor.curPoint);
					}
				}
				
				
			}
			
			
			else if( stage.state == 3)
			{

				if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_RESULT_ITEMSHOP)
						&& stage.gameType == 0)
				{
					frmResult.frameModules[12].sprite.setVisible(false);
				}
				else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_ITEMSHOP)
						&& stage.gameType == 0)
				{
					frmResult.frameModules[12].sprite.setVisible(true);
				}
				
				if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_RESULT_OK))
				{
					frmResult.frameModules[13].sprite.setVisible(false);
				}
				else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_OK))
				{
					frmResult.frameModules[13].sprite.setVisible(true);
				}
				
				if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_RESULT_RESTART))
				{
					frmResult.frameModules[14].sprite.setVisible(false);
				}
				else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_RESTART))
				{
					frmResult.frameModules[14].sprite.setVisible(true);
				}
			}
			else if(stage.state==2)
			{
				if(stopPopup==0)
				{
					if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESUME))
					{
						frmPause.frameModules[1].sprite.setVisible(false);
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_RESUME))
					{
						frmPause.frameModules[1].sprite.setVisible(true);
					}
					
					if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_GIVEUP))
					{
						frmPause.frameModules[3].sprite.setVisible(false);
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_GIVEUP))
					{
						frmPause.frameModules[3].sprite.setVisible(true);
					}
					
					if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESTART))
					{
						frmPause.frameModules[2].sprite.setVisible(false);
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_RESTART))
					{
						frmPause.frameModules[2].sprite.setVisible(true);
					}
				}

			}
			
		}
	}
	
	void UFO_TouchEndedPerformed()
	{
		
		if(enableTouch && touchEnd)
		{
			CGPoint	location	=	CGPoint.make(0, 0);
			location.set(touchEndLocation);
			
			
			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if(stage.state	==	0)
				//      		 게임플레이
				//-----------------------------------------------------------------------------------------------------------
			{
				if(tapRelease && DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE))
				{
					stopPopup = 0;
					frmPause = g.EF_CreateFrame(3, 8);
					frmPause.frameModules[5].sprite.setVisible(false);
					frmPause.frameModules[6].sprite.setVisible(false);
					g.EF_ReorderFrame(frmPause, 10);
					frmPause.frameModules[1].sprite.setVisible(false);// RESUME 
					frmPause.frameModules[2].sprite.setVisible(false);//RESTART 
					frmPause.frameModules[3].sprite.setVisible(false);//EXIT 
					frmPause.frameModules[4].sprite.setVisible(DVC.EF_GetMute());//SNDOUT 
					UFO_SetState(2);
					tapRelease	=	false;
					tapEnd	=	false;
				}
				
				else if(tapEnd)
				{
					tapEnd = false;
					curAbductor = null;
				}
				else
				{
					curAbductor	=	null;
				}
			}
			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if(stage.state	==	3)
				//		__________	게임오버 창
				//---------------------------------------------------------------------------------------------------------------------
			{
				if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_ITEMSHOP)
						&& stage.gameType == 0 )
				{
					if(world.showInterval)
					{
						CCDirector.sharedDirector().replaceScene(SceneInterval.scene());
					}
					else if(world.showEnding)
					{
						UFO_GlovalVariable.endingState = 0;
						CCDirector.sharedDirector().replaceScene(SceneEnding.scene());
					}
					else
					{
						CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());	
					}
				}
				else if (DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_OK))
				{
					if(stage.gameType	==	0)
					{
						if(world.showInterval)
						{
							CCDirector.sharedDirector().replaceScene(SceneInterval.scene());
						}
						else if(world.showEnding)
						{
							UFO_GlovalVariable.endingState = 0;
							CCDirector.sharedDirector().replaceScene(SceneEnding.scene());
						}
						else
						{
							CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
						}
						
					}
					else
					{
						CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
					}
				}
				else if (DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_RESULT_RESTART))
				{
					if(stage.gameType	==	0)
					{
						if(world.showInterval)
						{
							CCDirector.sharedDirector().replaceScene(SceneInterval.scene());
						}
						else if(world.showEnding)
						{
							UFO_GlovalVariable.endingState = 0;
							CCDirector.sharedDirector().replaceScene(SceneEnding.scene());
						}
						else
						{

							UFO_ResetStage();
							UFO_Initialize();
						}
					}
					else
					{
						UFO_ResetStage();
						UFO_Initialize();
					}
				}
			}
			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if(stage.state == 2)
				// 정지창
				//---------------------------------------------------------------------------------------------------------------------
			{
				if(stopPopup	==	0)
				{
					if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_RESUME))
					{
						g.EF_ReleaseFrame(frmPause);
						frmPause	=	null;
						DVC.EF_ResumeBGM();
						UFO_SetState(0);
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_GIVEUP))
					{
						frmPause.frameModules[3].sprite.setVisible(false);
						frmStopPopup = g.EF_CreateFrame(1, 23);
						g.EF_ReorderFrame(frmStopPopup, 11);
						g.EF_SetPositionFrame(frmStopPopup, CGPoint.make(CTX.CX,CTX.CY));
						lbStopPopup = CCLabel.makeLabel(strExit[1], CGSize.make(280, 60), CCLabel.TextAlignment.LEFT,UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
						lbStopPopup.setColor(g.EF_MakeColor3B(16777215));
						lbStopPopup.setPosition(CGPoint.make(CTX.CX, CTX.CY+10));
						CTX.curLayer.addChild(lbStopPopup, 11);
						stopPopup	=	1;
						
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_RESTART))
					{
						frmPause.frameModules[2].sprite.setVisible(false);
						frmStopPopup = g.EF_CreateFrame(1, 23);
						g.EF_ReorderFrame(frmStopPopup, 11);
						g.EF_SetPositionFrame(frmStopPopup, CGPoint.make(CTX.CX,CTX.CY));
						lbStopPopup = CCLabel.makeLabel(strRestart[1], CGSize.make(280, 60), CCLabel.TextAlignment.LEFT,UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
						lbStopPopup.setColor(g.EF_MakeColor3B(16777215));
						lbStopPopup.setPosition(CGPoint.make(CTX.CX, CTX.CY+10));
						CTX.curLayer.addChild(lbStopPopup, 11);
						stopPopup = 2;
						config.SaveConfig();
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_SOUND))
					{
						DVC.EF_SetMute(!DVC.EF_GetMute());
						frmPause.frameModules[4].sprite.setVisible(DVC.EF_GetMute());
						config.SaveConfig();
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.COLL_PAUSE_HELP))
					{
						if(stage.rule == 0)
						{
							frmPause.frameModules[5].sprite.setVisible(true);
						}
						else
						{
							frmPause.frameModules[6].sprite.setVisible(true);
						}
						
						stopPopup = 3;
					}
				}
				else if (stopPopup==1)
				{
					if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_OK))
					{
						if (stage.gameType	==	0)
						{
							CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
						}
						else
						{
							CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
						}
						stopPopup = 0;
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_CANCLE))
					{
						g.EF_ReleaseFrame(frmStopPopup);
						frmStopPopup = null;
						CTX.curLayer.removeChild(lbStopPopup, true);
						lbStopPopup = null;
						stopPopup =	0;
					}
				}
				else if(stopPopup	==	2)
				{
					if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_OK))
					{
						UFO_ResetStage();
						UFO_Initialize();
						Log.d("DDD", "갑니까?");
						stopPopup = 0;
					}
					else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_CANCLE))
					{
						g.EF_ReleaseFrame(frmStopPopup);
						frmStopPopup = null;
						CTX.curLayer.removeChild(lbStopPopup, true);
						lbStopPopup = null;
						Log.d("DDD", "갑니까?d");
						stopPopup = 0;
					}
				}
				else if(stopPopup==3)
				{
					if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, CGRect.make(CTX.CX+116,63,50,50)))
					{
						frmPause.frameModules[5].sprite.setVisible(false);
						frmPause.frameModules[6].sprite.setVisible(false);
						stopPopup = 0;
					}
				}
			}
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if(stage.state	==	9)
				//	미션창
				//--------------------------------------------------------------------------------------------------------------------------
			{
				g.EF_ReleaseFrame(frmMission);
				frmMission	=	null;
				
				for(int i=0; i<7; i++) 
				{
					CTX.curLayer.removeChild(lbMission[i], true);
					lbMission[i]	=	null;
				}

				UFO_SetState(1);
			}
		}
	}
	
	void UFO_InitTouch()
	{
		touchBegan	=	false;
		touchEnd	=	false;
	}

	void UFO_DrawLaser()
	{
		CGPoint	srcPoint	=	CGPoint.make(0, 0);
		CGPoint	desPoint	=	CGPoint.make(0,0);
		
		for(int i=0; i<10; i++)
		{
			if(lasers[i].enable)
			{
				lasers[i].cntLaser--;
				if( lasers[i].cntLaser	>=	0
						&&	lasers[i].abductor.enable
						&& lasers[i].balloon.enable)
				{
					
					srcPoint.set(lasers[i].abductor.curPoint.x-6, lasers[i].abductor.curPoint.y+5);
					desPoint.set(lasers[i].balloon.curPoint.x, lasers[i].balloon.curPoint.y+2);
					g.EF_SetColor(gl, 16729156);
					g.EF_SetAlpha(gl, 50);
					g.EF_SetLineWidth(gl, 3);
					
					g.EF_DrawLine(gl, srcPoint, desPoint);
					srcPoint.set(lasers[i].abductor.curPoint.x+6,lasers[i].abductor.curPoint.y+5);
					g.EF_DrawLine(gl, srcPoint, desPoint);
					
					g.EF_SetColor(gl, 16711680);
					g.EF_SetAlpha(gl, 255);
					g.EF_SetLineWidth(gl, 1);
					srcPoint.set(lasers[i].abductor.curPoint.x-6,lasers[i].abductor.curPoint.y+5);
					g.EF_DrawLine(gl, srcPoint, desPoint);
					srcPoint.set(lasers[i].abductor.curPoint.x+6,lasers[i].abductor.curPoint.y+5);

					g.EF_DrawLine(gl, srcPoint, desPoint);
				}
				else
				{
					if( lasers[i].balloon.enable )
					{
						UFO_BurstBalloon(lasers[i].balloon);
					}
					lasers[i].enable	=false;
					lasers[i].abductor	=	null;
					lasers[i].balloon	=	null;
				}
			}
		}
	}
	
	void UFO_DrawElecteic()
	{
		for(int i=0; i<50; i++)
		{
			if(coins[i].enable&&	coins[i].phase	==	2)
			{
				g.EF_SetAlpha(gl, 127);
				g.EF_SetColor(gl, 65535);
				g.EF_SetLineWidth(gl, 2);
				
				UFO_DrawElecteicLine(coins[i].desPoint, coins[i].curPoint);
				
				
				g.EF_SetColor(gl, 16776960);
				
				UFO_DrawElecteicLine(coins[i].desPoint, coins[i].curPoint);
				
			}
		}
	}

	// Shared direct buffer for line vertices, grown when a larger one is needed
	private static FloatBuffer tmpFloatBuf;    
	private static FloatBuffer getVertices(final int size) { 
		if (tmpFloatBuf == null || tmpFloatBuf.capacity() < size) { 
				ByteBuffer vbb = ByteBuffer.allocateDirect(size * 4); 
				vbb.order(ByteOrder.nativeOrder()); 
				tmpFloatBuf = vbb.asFloatBuffer(); 
		} 
		tmpFloatBuf.rewind(); 
		return tmpFloatBuf; 
    } 

	void UFO_DrawElecteicLine(CGPoint srcPoint, CGPoint desPoint)
	{

		CGPoint	[]	pointG	=	new CGPoint[40];
		for(int i=0; i<40; i++)
		{
			pointG[i]	=	CGPoint.ccp(0, 0);
		}
		float	dis	=	math.EF_Distance(srcPoint, desPoint);
		if(dis	>	400)	dis	=	400;
		
		int len = (int) (dis/10);

		// The first point is always written, so room for at least one point is needed
	    FloatBuffer	vertices = getVertices(Math.max(len, 1)*2);
		
		pointG[0].set(srcPoint);
		vertices.put(pointG[0].x);
		vertices.put(pointG[0].y);
		for(int i=1; i<len; i++)
		{
			pointG[i].set( UFO_CorrectLine(srcPoint, desPoint, i*10) );
			pointG[i].x	+= math.EF_GetRandom(-5, 5);
			pointG[i].y	+= math.EF_GetRandom(-5, 5);
			
            vertices.put(pointG[i].x);
            vertices.put(pointG[i].y);
		}
		
		vertices.position(0);
		gl.glDisable(GL10.GL_TEXTURE_2D);        
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, len);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);   
	}
	
	void UFO_SetLaser(UFO_Abductor abductor, UFO_Balloon balloon)
	{
		if(!balloon.targerLaser)
		{
			for(int i=0; i<10; i++)
			{
				if(! lasers[i].enable )
				{
					lasers[i].enable	=	true;
					lasers[i].balloon	=	balloon;
					lasers[i].abductor	=	abductor;
					balloon.targerLaser	=	true;
					lasers[i].cntLaser	=	40;
					break;
				}
			}
		}
	}
	
	void UFO_InitNodes(UFO_Abductor abductor)
	{
		if(abductor.hole !=	null)
		{
			UFO_CancleComebackAbductor(abductor);
		}
		abductor.hole	=	null;
		
		abductor.lenPathNode	=	0;
		abductor.curPathNode	=	0;
		abductor.pathNodes[curAbductor.lenPathNode].x	=	0;
		abductor.pathNodes[curAbductor.lenPathNode].y	=	0;
		
		abductor.isControl	=	true;
		abductor.curDistance	=	0;
	}
	
	// Extends the abductor's path toward the touch point in steps of 4
	int UFO_AddNodes(UFO_Abductor abductor, CGPoint locationPoint)
	{
		CGPoint	lastCheckPoint	=	CGPoint.make(0,0);
		CGPoint	location	=	CGPoint.make(locationPoint. x, locationPoint.y);
		if( abductor.lenPathNode == 0 )
		{
			lastCheckPoint.set(abductor.curPoint);
			if(abductor.phase	==	0)
			{
				if(math.EF_Distance(location, lastCheckPoint)<40)
				{
					return 0;
				}
			}
		}
		else
		{
			lastCheckPoint.set(abductor.pathNodes[abductor.lenPathNode-1]);
		}
		
		float	dis	=	math.EF_Distance(location, lastCheckPoint);
		
		if(dis	>	4.0f)
		{
			int	len	=	(int) (dis/4.0f);
			
			for(int i=0; i<len; i++)
			{
				if( abductor.lenPathNode	<	200	)
				{
					abductor.pathNodes[abductor.lenPathNode].set(	UFO_CorrectLine(lastCheckPoint, location, 4.0f)	);
					UFO_Hole hole	=	UFO_GetHole(	abductor.pathNodes[abductor.lenPathNode],	(abductor.type ==4)	? 0	: abductor.color);

					if( hole !=	null)
					{
						if( hole.holeType	==	1 )
						{

							location.set(hole.curPoint);
							
							len	=	(int) (math.EF_Distance(location, abductor.pathNodes[abductor.lenPathNode])/4.0f);

							int j	=	0;
							for(j=0; j<len; j++)
							{
								lastCheckPoint.set(abductor.pathNodes[abductor.lenPathNode]);
								abductor.lenPathNode++;
								abductor.pathNodes[abductor.lenPathNode].set(	UFO_CorrectLine(lastCheckPoint, location, 4.0f)	);
							}
							
							UFO_LinkHole(hole,abductor);
							UFO_ComebackAbductor(abductor, hole);
							
							
                            tapEnd = true;
							curAbductor = null;
							i += j;
							return i;
						}
					}
						
					
					UFO_Abductor tgtAbductor = UFO_GetTouchedAbductor(abductor.pathNodes[abductor.lenPathNode]);
					if(tgtAbductor !=	null	&& tgtAbductor !=	abductor )
					{
						if(tgtAbductor.color	==	abductor.color)
						{
							UFO_LinkAbductor(tgtAbductor, abductor);
							tapEnd	=	true;
							curAbductor	=	null;
							
							return	i;
						}
					}
					
					lastCheckPoint.set(abductor.pathNodes[abductor.lenPathNode]);
					abductor.lenPathNode++;
				}
				else
				{
					return 0;
				}
			}
		}
		else
		{
			return 0;
		}
		
		return	0;
	}
	

	
}
