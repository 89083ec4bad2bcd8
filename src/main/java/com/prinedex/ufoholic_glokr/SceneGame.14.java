package com.prinedex.ufoholic_glokr;

import android.view.Gravity;
import android.view.View;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCTintTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer {
    CCSprite sprPanicMan;
    CCSprite sprBackGround;
    
    TAG_World world;
    TAG_Stage stage;
    TAG_Config config;
    
    GL10 gl;
    
    EF_Device DVC;
    EF_Math math;
    EF_Context CTX;
    EF_Graphics g;
    
    EF_Frame frmMission;
    CCLabelAtlas[] lbMission;
    
    int cntState;
    int eventTimer;
    boolean tapEnd;
    EF_Animation aniMessage;
    
    int resultGrade;
    boolean enableTouch;
    
    UFO_Abductor curAbductor;
    UFO_Balloon[] balloons;
    UFO_Hole[] holes;
    UFO_Particle[] particle;
    
	void UFO_StartBoom(CGPoint point)
    {
	int len;
	ccColor3B colorTemp;

	len = 40;
	colorTemp = ccColor3B.ccc3(0, 0, 0);
	for (int i = 0; i < 100; i++)
	{
	    if (particle[i].enable)
		continue;

	    particle[i].enable = true;
	    particle[i].curPoint.set(point);
	    particle[i].cntPhase = 25;
	    particle[i].angle = math.EF_GetRandom(0, 360);
	    particle[i].moveDis = math.EF_GetRandom(1, 5);
	    particle[i].scale = math.EF_GetRandom(5, 15) * 0.1f;

	    colorTemp.r = 255;
	    colorTemp.g = 255;
	    colorTemp.b = 255;
	    particle[i].sprite.setColor(colorTemp);
	    particle[i].sprite.setScale(particle[i].scale);
	    particle[i].sprite.setRotation(particle[i].angle);

	    len--;
	    if (len < 0)
		break;
	}
    }

    void UFO_DrawDeadLine()
    {
	g.EF_SetColor(gl, 0xff0000);						/* 데드라인 표시 */
        g.EF_DrawLine(gl, CGPoint.make(0, 0), CGPoint.make(CTX.W, 0));
        g.EF_DrawLine(gl, CGPoint.make(0, 320), CGPoint.make(CTX.W, 320));
    }

    void UFO_ShowPanicTime()
    {
    	DVC.EF_PlayBGM(5, true);												/* 패닉 메시지와 함께 배경색 변화 */
		eventTimer = 0;
		tapEnd = true;
		curAbductor = null;
	    CCFiniteTimeAction actTint;
	    if (stage.state == 5)
	    {
	    	aniMessage = g.EF_CreateAnimation(3, 3);
	    	actTint = CCTintTo.action(2.f, ccColor3B.ccc3(255, 100, 100));
	    }
	    else
	    {
	    	aniMessage = g.EF_CreateAnimation(3, 6);
			actTint = CCTintTo.action(2.f, ccColor3B.ccc3(0, 0, 0));
	    }
	    sprBackGround.runAction(actTint);
	    g.EF_RegroupAnimation(aniMessage, 1);
	    g.EF_ReorderAnimation(aniMessage, 1);
	    g.EF_SetPositionAnimation(aniMessage, CGPoint.make(CTX.CX, CTX.CY + 50));
	    g.EF_SetAnimation(aniMessage, 1);
	    sprPanicMan = g.EF_CreateCCSprite(3, 2, CGRect.make(199, 164, 135, 139));
	    sprPanicMan.setAnchorPoint(CGPoint.make(1, 0));
	    sprPanicMan.setPosition(CGPoint.make(CTX.W + 135, -139));
	    stage.isPanic = true;
    }

    void UFO_CalcUnlockStage()
    {
	int curContinent;
	int curStage;
	int cntGold;

	curContinent = world.curContinent;
	curStage = world.curStage + 1;

	cntGold = 0;
	if (resultGrade > 0)																		/* 스테이지 진행 */
	{
	    if (curStage >= 9)																/* 다음 컨티넨트 어나운스 */
	    {
		curStage = 0;
		curContinent++;
		world.flagContinent[world.curContinent] = 3;
		if (curContinent >= 6)
		{
		    if (!world.allClear)
			world.showEnding = true;
		    curStage = 8;
		    curContinent = 5;
		}
		else
		{
		    if (world.flagContinent[curContinent] == 0)
		    {
			world.showInterval = true;
			world.flagContinent[curContinent] = 1;
			world.flagStage[curContinent][curStage] = 1;
		    }
		}

		config.UnlockAchievement(14 + world.curContinent);
	    }
	    if (world.flagStage[curContinent][curStage] == 0)
		world.flagStage[curContinent][curStage] = 1;
	}

	if (resultGrade > world.flagStage[world.curContinent][world.curStage])
	{
	    world.flagStage[world.curContinent][world.curStage] = resultGrade;

	    for (int i = 0; i < 6; i++)
		for (int j = 0; j < 9; j++)
		    if (world.flagStage[i][j] == 5)
			cntGold++;
	    if (cntGold >= 10)
		config.UnlockAchievement(21);
	    if (cntGold >= 25)
		config.UnlockAchievement(22);
	    if (cntGold >= 54)
		config.UnlockAchievement(23);
	}

	if (config.totalCoin >= 1000)
	    config.UnlockAchievement(29);
    }

    void UFO_SetState(int state)
    {
	cntState = 0;
	switch (state)
	{
	case 0:																	/* 게임 시작하기 */
	    enableTouch = true;
	    break;

	case 1:
	    aniMessage = g.EF_CreateAnimation(3, 2);
	    g.EF_SetPositionAnimation(aniMessage, CGPoint.make(CTX.CX, CTX.CY));
	    g.EF_SetAnimation(aniMessage, 4);
	    enableTouch = false;
	    DVC.EF_PlayEffect(11, false);
	    break;

	case 2:
		DVC.EF_PauseBGM();
		DVC.EF_PlayEffect(20, false);
	    enableTouch = false;
	    break;

	case 3:
		enableTouch = false;
		g.EF_ReleaseAnimation(aniMessage);
		break;

	case 5:
	case 7:
	    enableTouch = false;
	    stage.state = state;
	    UFO_ShowPanicTime();
	    break;

	case 4:
		if (UFO_GlovalVariable.mHandler != null) {
			UFO_GlovalVariable.mHandler.post(new Runnable() {
				@Override
				public void run() {
					UFO_GlovalVariable.adView.resume();
					UFO_GlovalVariable.adView.setVisibility(View.VISIBLE);
				    UFO_GlovalVariable.linearLayout.setVerticalGravity(Gravity.TOP);
				}
			});
		}
	    if (stage.heart >= 0)
	    {
	    	if (stage.scoreLevel[2] <= stage.curScore)
	    		resultGrade = 5;
	    	else
	    		if (stage.scoreLevel[1] <= stage.curScore)
	    			resultGrade = 4;
	    		else
	    			resultGrade = 3;
	    }
	    else
	    {
	    	resultGrade = 0;
	    }

	    DVC.EF_StopBGM();
	    if (!stage.isClear)
	    {
	    	aniMessage = g.EF_CreateAnimation(3, 7);					/* 실패태 메세지 */
	    }
	    else
	    {
	    	aniMessage = g.EF_CreateAnimation(3, 4);					/* 클리어 메세지 */
		}
	    g.EF_RegroupAnimation(aniMessage, 1);
	    g.EF_SetPositionAnimation(aniMessage, CGPoint.make(CTX.CX, CTX.CY));

	    g.EF_SetAnimation(aniMessage, 4);
	    for (int i = 0; i < 7; i++)
	    {
	    	UFO_CloseHole(holes[i]);
	    }

	    for (int i = 0; i < 20; i++)
	    {
	    	if (balloons[i].enable && !balloons[i].isBoom)
	    	{
	    	    UFO_BurstBalloon(balloons[i]);
	    	}
	    }
	    UFO_PlayEarthquake(10, 1);
	    break;
	    
	case 9:															/* 미션정보 */
		if (UFO_GlovalVariable.mHandler != null) {
			UFO_GlovalVariable.mHandler.post(new Runnable() {
				@Override
				public void run() {
					UFO_GlovalVariable.adView.resume();
					UFO_GlovalVariable.adView.setVisibility(View.VISIBLE);
				    UFO_GlovalVariable.linearLayout.setVerticalGravity(Gravity.TOP);
				}
			});
		}
		int i;
		float sx, sy;
		sx = CTX.CX;
		sy = CTX.CY - 20;
		frmMission = g.EF_CreateFrame(3, 17 + stage.lenHumanColor);
		g.EF_ReorderFrame(frmMission, -999);
		g.EF_SetPositionFrame(frmMission, CGPoint.make(sx, sy));
		enableTouch = true;
		for (i = 1; i < 1 + stage.lenHumanColor; i++)
		{
			lbMission[i] = g.EF_LabelAtlas("" + stage.lenHumanForColor[i], "num_score.png", 19, 17, '0');
		    lbMission[i].setAnchorPoint(CGPoint.make(0, 1));
		}
		switch (stage.lenHumanColor)
		{
		case 1:
			lbMission[1].setPosition(CGPoint.make(sx + 6, sy + 10));	
			CTX.curLayer.addChild(lbMission[1], -999);
			break;
		case 2:
			lbMission[1].setPosition(CGPoint.make(sx + 6, sy + 40));
			CTX.curLayer.addChild(lbMission[1], -999);

			lbMission[2].setPosition(CGPoint.make(sx + 6, sy - 34));
			CTX.curLayer.addChild(lbMission[2], -999);
			break;
		case 3:
			lbMission[1].setPosition(CGPoint.make(sx + 6, sy + 57));
			CTX.curLayer.addChild(lbMission[1], -999);

			lbMission[2].setPosition(CGPoint.make(sx + 6, sy + 2));
			CTX.curLayer.addChild(lbMission[2], -999);

			lbMission[3].setPosition(CGPoint.make(sx + 6, sy - 55));
			CTX.curLayer.addChild(lbMission[3], -999);
			break;
		case 4:
			lbMission[1].setPosition(CGPoint.make(sx - 63, sy + 39));
			CTX.curLayer.addChild(lbMission[1], -999);

			lbMission[2].setPosition(CGPoint.make(sx + 81, sy + 39));
			CTX.curLayer.addChild(lbMission[2], -999);

			lbMission[3].setPosition(CGPoint.make(sx - 63, sy - 36));
			CTX.curLayer.addChild(lbMission[3], -999);

			lbMission[4].setPosition(CGPoint.make(sx + 81, sy - 36));
			CTX.curLayer.addChild(lbMission[4], -999);
			break;
		case 5:
			lbMission[1].setPosition(CGPoint.make(sx - 63, sy + 57));
			CTX.curLayer.addChild(lbMission[1], -999);

			lbMission[2].setPosition(CGPoint.make(sx + 81, sy + 57));
			CTX.curLayer.addChild(lbMission[2], -999);

			lbMission[3].setPosition(CGPoint.make(sx - 63, sy + 4));
			CTX.curLayer.addChild(lbMission[3], -999);

			lbMission[4].setPosition(CGPoint.make(sx + 81, sy + 4));
			CTX.curLayer.addChild(lbMission[4], -999);

			lbMission[5].setPosition(CGPoint.make(sx - 63, sy - 48));
			CTX.curLayer.addChild(lbMission[5], -999);
			break;
		case 6:
			lbMission[1].setPosition(CGPoint.make(sx - 63, sy + 57));
			CTX.curLayer.addChild(lbMission[1], -999);

			lbMission[2].setPosition(CGPoint.make(sx + 81, sy + 57));
			CTX.curLayer.addChild(lbMission[2], -999);

			lbMission[3].setPosition(CGPoint.make(sx - 63, sy + 4));
			CTX.curLayer.addChild(lbMission[3], -999);

			lbMission[4].setPosition(CGPoint.make(sx + 81, sy + 4));
			CTX.curLayer.addChild(lbMission[4], -999);

			lbMission[5].setPosition(CGPoint.make(sx - 63, sy - 48));
			CTX.curLayer.addChild(lbMission[5], -999);

			lbMission[6].setPosition(CGPoint.make(sx + 81, sy - 48));
			CTX.curLayer.addChild(lbMission[6], -999);
			break;
		}
		break;
	    
	default:
	    break;
	}
	stage.state = state;
    }
}
