package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer{
	final int[] basicColor;
	int[][] inxItem;
	
	EF_Context CTX;
	EF_Graphics g;
	EF_Device DVC;
	EF_Math math;
	TAG_Stage stage;
	TAG_World world;
	TAG_Config config;
	
	//For UI
	EF_Animation[] aniHeart;
	float cntItemBuff, comboGauge;
	CCSprite sprComboGauge;
	
	CCSprite sprSunMoon;
	boolean isTimeWarp, isPowerUp, isSpeedUp;
	EF_Frame frmGaugeBar, frmResult, frmContinentName;
	int curMoveGaugeBar;
	CCSprite sprTimeWarpBG;
	int alphaTimeWarpBG;
	boolean isClocking;
	int superTimer;
	CCLabelAtlas lbCurScore, lbNumScore, lbNumHighScore;
	int resultPoint, resultGrade;
	int alphaCommander;
	UFO_Human[] humans;
	UFO_Lander[] landers;
	
	String[][] strTipNight;
	String[][] strTipDay;
	CCLabel lbNews;
	
	void UFO_MoveLanders() {
		for(int i = 0; i < 20; i++){
			if(landers[i].enable){
				switch(landers[i].phase){
				case 0://Create Lander
					landers[i].cntPhase--;
					if(landers[i].cntPhase < 0) {
						landers[i].cntPhase = 0;
						landers[i].phase = 1;
						g.EF_ReleaseCCSprite(landers[i].sprite);
						landers[i].sprite = null;
						landers[i].sprite = g.EF_CreateCCSprite(7, 0, CGRect.make(369, 39, 24, 24));
						g.EF_ReorderCCSprite(landers[i].sprite, -900 - landers[i].human.orderZ);
					}
					else {
						if(landers[i].cntPhase % 8 < 3) landers[i].sprite.setVisible(false);
						else landers[i].sprite.setVisible(true);
					}
					break;
				case 1://Pop up to up
					landers[i].cntPhase += 4;
					if(landers[i].cntPhase >= landers[i].lenPathNode) { landers[i].cntPhase = 20; landers[i].phase = 2; }
					break;
				case 2://Move stage
					if(landers[i].curPathNode < landers[i].lenPathNode) {
						landers[i].sprite.setRotation(superTimer % 8 * 45);
						float dis = math.EF_Distance(landers[i].curPoint, landers[i].pathNodes[landers[i].curPathNode]);
						landers[i].curDistance += dis;
						if(dis > 2){
							landers[i].curPoint.set(UFO_CorrectLine(landers[i].curPoint, landers[i].pathNodes[landers[i].curPathNode], 2));
							landers[i].sprite.setPosition(landers[i].curPoint);
						}
						else {
							landers[i].curPoint.set(UFO_CorrectLine(landers[i].curPoint, landers[i].pathNodes[landers[i].curPathNode], 2));
							landers[i].sprite.setPosition(landers[i].curPoint);
							landers[i].curPathNode++;
						}
						if(landers[i].curDistance > 4) landers[i].curDistance -= 4;
					}
					else {
						g.EF_ReleaseCCSprite(landers[i].sprite);
						landers[i].sprite = null;
						landers[i].enable = false;
						UFO_SetPhaseHuman(landers[i].human, 15);
					}
					break;
				}
			}
		}
	}
	
	void UFO_CreateLander(UFO_Human human, int inxX, int inxY) {
		CGPoint pointStart = CGPoint.make(0, 0), pointResult, pointEnd = CGPoint.make(0, 0);
		UFO_Lander lander = null;
		
		for(int i = 0; i < 20; i++){
			if(!landers[i].enable) {
				lander = landers[i];
				break;
			}
		}
		
		if(lander != null){
			lander.human = human;
			pointEnd.x = inxX;
			pointEnd.y = human.curPoint.y;
			lander.human.curPoint.set(pointEnd);
			pointEnd.y = human.curPoint.y + 8;
			
			if(inxX <= 240) pointStart.x = CTX.W + 30;
			else pointStart.x =  -30;
			pointStart.y = inxY;
			lander.lenPathNode = 0;
			lander.curPathNode = 1;
			lander.enable = true;
			lander.phase = 0;
			lander.cntPhase = 100;
			lander.curPoint.set(pointStart);
			
			//Make path
			int len = (int)(math.EF_Distance(pointStart, pointEnd) / (float)4);
			
			lander.pathNodes[0].set(pointStart);
			lander.lenPathNode = 1;
			
			for(int i = 0; i < len; i++){
				pointResult = UFO_CorrectLine(lander.pathNodes[lander.lenPathNode - 1], pointEnd, (float)4);
				lander.pathNodes[lander.lenPathNode].set(pointResult);
				lander.lenPathNode++;
			}

			lander.sprite = g.EF_CreateCCSprite(2, 2, CGRect.make(100, 16, 17, 17));
			lander.sprite.setPosition(CGPoint.make(pointStart.x < 0 ? 8 : CTX.W - 8, lander.pathNodes[10].y));
			g.EF_ReorderCCSprite(lander.sprite, -900 - lander.human.orderZ);
		}
	}
	
	void UFO_GameOverBoom(CGPoint pos){
		
	}

	void UFO_LostHeart(){
		if(stage.state == 4) return;
		stage.heart--;
		
		for(int i = 0; i < 100; i++){
			if(humans[i].enable) {
				humans[i].stress += 100;
				if(humans[i].stress > 125 + world.levelItem[2] * 20) humans[i].stress = 125 + world.levelItem[2] * 20;
				if(stage.rule == 1 && humans[i].phase == 14) UFO_SetPhaseHuman(humans[i], 0);
			}
		}
		
		if(stage.heart < 0) {
			resultGrade = 0;
			stage.isClear = false;
			UFO_SetState(4);
		}
		else if(stage.heart == 0){
			g.EF_SetAnimation(aniHeart[1], 4);
		}
		else if(stage.heart == 1){
			g.EF_SetAnimation(aniHeart[0], 4);
		}
	}
	
	void UFO_GainHeart(){
		if(stage.heart < 2) {
			g.EF_SetAnimation(aniHeart[1 - stage.heart], 65536);
			stage.heart++;
		}
	}
	
	void UFO_AddScore(int score){
		stage.curScore += score;
		if(stage.curScore < 0) stage.curScore = 0;
		if(stage.gameType == 0) lbCurScore.setString(stage.curScore + "/" + stage.totalHuman);
		else lbCurScore.setString(stage.curScore + "");
	}
	
	void UFO_SetGaugeView(){
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		
		sprComboGauge.setTextureRect(CGRect.make(65, 271, comboGauge, 9));
		if(isTimeWarp){
			cntItemBuff -= 0.25;
			if(cntItemBuff < 0) {
				cntItemBuff = 0;
				
				isSpeedUp = false;
				UFO_UnClockingAbductors();
				isClocking = false;
				isTimeWarp = false;
				isPowerUp = false;
				
				alphaTimeWarpBG = 255;
			}
			else {
				if(alphaTimeWarpBG < 200){
					alphaTimeWarpBG += 10;
					if(alphaTimeWarpBG > 200) alphaTimeWarpBG = 200;
					sprTimeWarpBG.setOpacity(alphaTimeWarpBG);
				}
			}
		}
		else {
			if(alphaTimeWarpBG > 0 && sprTimeWarpBG != null) {
				alphaTimeWarpBG -= 10;
				if(alphaTimeWarpBG < 0) {
					alphaTimeWarpBG = 0;
					g.EF_ReleaseCCSprite(sprTimeWarpBG);
					sprTimeWarpBG = null;
				}
				else sprTimeWarpBG.setOpacity(alphaTimeWarpBG);
			}
		}
		

		color.r = 255;
		color.g = (int)comboGauge + 155;
		color.b = 0;

		sprComboGauge.setColor(color);
	}
	
	void UFO_SetClockView(){
		if(stage.gameType == 0){
			float maxSun = stage.totalCount / 2;
				CGPoint _pointFG = CGPoint.make(0, 0);
				
				_pointFG.x = ((float)stage.curCount / (float)stage.totalCount) * 480f;
				if(maxSun > stage.curCount) _pointFG.y = (((float)stage.curCount / (float)maxSun) * 70f) + 140;
				else _pointFG.y = 210 - (((float)(stage.curCount - maxSun) / (float)maxSun) * 70f);
				sprSunMoon.setPosition(_pointFG);
		}
	}
	
	void UFO_InitClock(){
		if(stage.gameType == 0) {
			if(stage.rule == 0) sprSunMoon = g.EF_CreateCCSprite(0, 3, CGRect.make(171, 20, 77, 74));
			else if(stage.rule == 1) sprSunMoon = g.EF_CreateCCSprite(0, 3, CGRect.make(90, 27, 60, 60));
			g.EF_ReorderCCSprite(sprSunMoon, -1300);
			sprSunMoon.setPosition(CGPoint.make(0, 140));
		}
	}
	
	void UFO_KidnapHuman(UFO_Hole hole, UFO_Human human){
		ccColor3B ccClr = g.EF_MakeColor3B(basicColor[hole.color]);
		
		UFO_GainPower(100);

		if(hole.chain == 5 || hole.chain == 10) {
			UFO_ShowTuto(29);
			UFO_CreateCoin(2, human.curPoint);
		}
		if(hole.chain >= 5){
			UFO_PlayMegaCombo(hole);
			UFO_CreateCoin(0, human.curPoint);
			UFO_CreateCoin(0, human.curPoint);
		}
		else if(hole.chain > 0){
			UFO_ShowTuto(22);
			UFO_CreateCoin(0, human.curPoint);
		}
		
		if(hole.chain >= 1) {
			g.EF_SetColorAnimation(hole.aniCombo, ccClr);
			hole.numCombo.setColor(ccClr);
			hole.numCombo.setAnchorPoint(0.5f, 0.5f);
			g.EF_SetAnimation(hole.aniCombo, 65536);
			g.EF_SetAnimation(hole.aniCombo, 4);
			hole.cntCombo = 1;
			hole.numCombo.setVisible(false);
			hole.numCombo.setString(hole.chain + "");
			hole.phaseNum = 1;
			
			if(hole.chain == 5) config.UnlockAchievement(24);
			else if(hole.chain == 10) config.UnlockAchievement(25);
			else if(hole.chain == 15) config.UnlockAchievement(26);
			
			if(!isTimeWarp) comboGauge += hole.chain + 10;
			if(comboGauge > 100) {
				comboGauge = 0;
				int itemLen = world.curUseAbductor + 2;
				if(itemLen > 4) itemLen = 4;
		
				if(stage.heart < 2) UFO_CreateCoin(inxItem[stage.rule == 0 ? 0 : 1][math.EF_GetRandom(0, itemLen)], CGPoint.make(CTX.CX, CTX.H - 10));
				else if(!isTimeWarp) UFO_CreateCoin(inxItem[stage.rule == 0 ? 0 : 1][math.EF_GetRandom(1, itemLen)], CGPoint.make(CTX.CX, CTX.H - 10));
			}
		}
		
		if(hole.chain < 8) DVC.EF_PlayEffect(3 + hole.chain, false);
		else DVC.EF_PlayEffect(10, false);

		if(stage.maxCombo < hole.chain) stage.maxCombo = hole.chain;
		
		stage.curHuman++;
		
		if(stage.curHuman >= 100) {
			if(stage.gameType == 1) config.UnlockAchievement(38);
			else if(stage.gameType == 2) config.UnlockAchievement(39);
		}
		
		world.cntAbducted++;
		world.cntAbductedColor[human.color - 1]++;

		UFO_AddScore(1);
		hole.chain++;
		
		if(stage.rule == 0) hole.holeTimer = 25;
		else if(stage.rule == 1) hole.holeTimer += 25;
		if(hole.holeTimer > world.holeTimer) hole.holeTimer = world.holeTimer;
	}

	void UFO_InitGauge(){
		resultGrade = 0;
		frmGaugeBar = g.EF_CreateFrame(3, 7);
		g.EF_ReorderFrame(frmGaugeBar, -999);
		curMoveGaugeBar = 0;
		
		g.EF_SetPositionFrame(frmGaugeBar, CGPoint.make(CTX.CX, CTX.H + 0));
		
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		
		//Create LabelAtlas
		if(stage.gameType == 0) lbCurScore = g.EF_LabelAtlas("" + stage.curScore + "/" + stage.totalHuman, "num0.png", 9 , 13, '.');
		else lbCurScore = g.EF_LabelAtlas("" + stage.curScore, "num0.png", 9 , 13, '.');
		color.r = 0x2e;
		color.g = 0xFF;
		color.b = 0x33;
		lbCurScore.setPosition(CGPoint.make(76, CTX.H - 17));
		lbCurScore.setAnchorPoint(CGPoint.make(1, 0));
		lbCurScore.setColor(color);
		CTX.curLayer.addChild(lbCurScore, -999);
		
		aniHeart[0] = g.EF_CreateAnimation(3, 8);
		g.EF_ReorderAnimation(aniHeart[0], -999);
		g.EF_SetPositionAnimation(aniHeart[0], CGPoint.make(96, 310));
		g.EF_SetAnimation(aniHeart[0], 65536);
		aniHeart[1] = g.EF_CreateAnimation(3, 8);
		g.EF_ReorderAnimation(aniHeart[1], -999);
		g.EF_SetPositionAnimation(aniHeart[1], CGPoint.make(114, 310));
		g.EF_SetAnimation(aniHeart[1], 65536);

		comboGauge = 0;
		isTimeWarp = false;
		
		sprComboGauge = g.EF_CreateCCSprite(3, 1, CGRect.make(65, 271, 100, 9));
		g.EF_ReorderCCSprite(sprComboGauge, -999);
		sprComboGauge.setAnchorPoint(CGPoint.make(0f, 1f));
		sprComboGauge.setPosition(CGPoint.make(CTX.CX - 12f, CTX.H - 3f));
	}

	void UFO_InitResult(){
		ccColor3B color = ccColor3B.ccc3(0x2e, 0xFF, 0x33);
		
		config.UnlockAchievement(0);
		
		if(world.cntAbducted >= 2000) config.UnlockAchievement(3);
		if(world.cntAbducted >= 500) config.UnlockAchievement(2);
		if(world.cntAbducted >= 100) config.UnlockAchievement(1);
		
		if(world.cntAbductedColor[0] >= 200) config.UnlockAchievement(4);
		if(world.cntAbductedColor[1] >= 200) config.UnlockAchievement(5);
		if(world.cntAbductedColor[2] >= 200) config.UnlockAchievement(6);
		if(world.cntAbductedColor[3] >= 200) config.UnlockAchievement(7);
		if(world.cntAbductedColor[4] >= 200) config.UnlockAchievement(8);
		if(world.cntAbductedColor[5] >= 200) config.UnlockAchievement(9);
		if(world.explosedHuman >= 100) config.UnlockAchievement(30);
		if(world.cntBoomBalloon >= 300) config.UnlockAchievement(33);
		if(world.cntUmbrella >= 100) config.UnlockAchievement(34);
		
		if(frmResult == null) {
			frmResult = g.EF_CreateFrame(3, 0);
			g.EF_ReorderFrame(frmResult, 100);
		}
		frmResult.frameModules[2].sprite.setVisible(false);
		frmResult.frameModules[3].sprite.setVisible(false);

		frmResult.frameModules[4].sprite.setVisible(false);
		frmResult.frameModules[5].sprite.setVisible(false);
		frmResult.frameModules[9].sprite.setVisible(false);
		frmResult.frameModules[10].sprite.setVisible(false);
		frmResult.frameModules[11].sprite.setVisible(false);
		frmResult.frameModules[12].sprite.setVisible(false);
		frmResult.frameModules[13].sprite.setVisible(false);
		frmResult.frameModules[14].sprite.setVisible(false);
		
		frmResult.frameModules[8].sprite.setVisible(false);
		
		if(stage.gameType == 0) {
			frmResult.frameModules[6].sprite.setVisible(false);
			frmResult.frameModules[7].sprite.setVisible(false);
			
			lbCurScore = lbNumScore = g.EF_LabelAtlas("0", "num_score.png", 19, 17, '0');
			lbNumScore.setPosition(CGPoint.make(CTX.CX - 30, CTX.CY - 34));
			lbNumScore.setVisible(false);
			lbNumScore.setAnchorPoint(CGPoint.make(0, 0));
			CTX.curLayer.addChild(lbNumScore, 101);
			
			if(stage.rule == 0) {
				lbNews = CCLabel.makeLabel(strTipDay[1][math.EF_GetRandom(0, 9)], CGSize.make(230, 70), CCLabel.TextAlignment.LEFT, UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
				world.indexResultMSG++;
			}
			else lbNews = CCLabel.makeLabel(strTipNight[1][math.EF_GetRandom(0, 9)], CGSize.make(230, 70), CCLabel.TextAlignment.LEFT, UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
			lbNews.setPosition(CGPoint.make(CTX.CX, CTX.CY + 10));
			lbNews.setVisible(false);
			lbNews.setColor(color);
			CTX.curLayer.addChild(lbNews, 101);
		}
		else {
			frmResult.frameModules[1].sprite.setVisible(false);
			frmResult.frameModules[15].sprite.setVisible(false);
			
			lbNumScore = g.EF_LabelAtlas("0", "num_score.png", 19, 17, '0');
			lbNumScore.setPosition(CGPoint.make(CTX.CX + 15, CTX.CY + 19));
			lbNumScore.setVisible(false);
			lbNumScore.setAnchorPoint(CGPoint.make(0, 0));
			CTX.curLayer.addChild(lbNumScore, 101);
			
			if(stage.gameType == 1) lbNumHighScore = g.EF_LabelAtlas("" + world.highScoreRushhour, "num_score.png", 19, 17, '0');
			else lbNumHighScore = g.EF_LabelAtlas("" + world.highScoreNightmare, "num_score.png", 19, 17, '0');
			lbNumHighScore.setPosition(CGPoint.make(CTX.CX + 15, CTX.CY + 51));
			lbNumHighScore.setVisible(false);
			lbNumHighScore.setAnchorPoint(CGPoint.make(0, 0));
			CTX.curLayer.addChild(lbNumHighScore, 101);

			resultPoint = 0;
		}
		
		if(frmContinentName == null) {
			frmContinentName = g.EF_CreateFrame(3, world.curContinent + 1);
			g.EF_ReorderFrame(frmContinentName, 100);
		}
		
		alphaCommander = 0;
		g.EF_SetAlphaFrame(frmResult, alphaCommander);
		g.EF_SetPositionFrame(frmResult, CGPoint.make(CTX.CX, CTX.CY));
	}
}
