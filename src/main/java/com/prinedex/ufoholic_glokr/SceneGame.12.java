package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;

import java.io.InputStream;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer {

	EF_Context CTX;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;

	TAG_Stage	stage;
	TAG_World	world;
	TAG_Config config;

	UFO_Abductor abductors[];
	UFO_Hole holes[];
	UFO_Balloon	balloons[];
	UFO_Umbrella umbrellas[];
	UFO_Human humans[];
	UFO_Coin coins[];
	UFO_Lander	landers[];
	UFO_TouchStar touchStars[];
	UFO_Particle particle[];
	UFO_Flu	flus[];
	UFO_Shout shouts[];
	UFO_Sphere spheres[];
	UFO_ParticleCanon particleCanon[];
	UFO_Barrier	barriers[];
	UFO_Cigar cigars[];

	CCSprite	sprCloud[];
	CCSprite	sprBackGround;
	CCSprite	sprPowerGuage;
	CCSprite	sprPowerGuageBar;
	CCSprite	sprCity;
	CCSprite	sprSunMoon;
	CCSprite	sprComboGauge;

	UFO_Abductor curAbductor;

	EF_Animation	aniHeart[];
	EF_Animation	aniMessage;

	CCSprite	sprLine[];
	boolean		useLine[];
	int			curLine;

	int superTimer;

	CGPoint lastLocation;
	boolean isTimeWarp;
	int alphaTimeWarpBG;
	CCSprite	sprTimeWarpBG;
	boolean isClocking;
	boolean isPowerUp;

	EF_Frame frmCommander;
	CGPoint pointCommander;

	boolean tapEnd;
	boolean tapRelease;
	EF_Frame frmGaugeBar;
	EF_Frame frmPause;
	EF_Frame frmTuto;
	EF_Animation aniTuto;
	EF_Frame frmPanicMark;
	EF_Frame frmArmaMark;
	EF_Frame frmResult;
	EF_Frame frmStage;
	EF_Frame frmStopPopup;

	CCLabelAtlas lbNumStage;
	CCLabelAtlas lbNumScore;
	CCLabelAtlas lbNumHighScore;
	CCLabelAtlas lbCoin;
	
	CCLabelAtlas lbCurScore;
	CCLabelAtlas lbTarScore;

	CCLabel lbTuto;
	CCLabel lbNews;
	CCLabel lbStopPopup;

	EF_Frame frmContinentName;

	String strTuto[][];

	void UFO_LoadLevelData(int level) {
		InputStream is = null;
		try {
			is = CTX.activity.getApplicationContext().getResources().openRawResource(
					CTX.activity.getApplicationContext().getResources().getIdentifier("leveldata", "raw", "com.prinedex.ufoholic_glokr"));
		} catch (Exception e) {
		}
		int read_len;
		int curPos= 0;
		byte[] arrayByte = new byte[1024 * 50] ;

		for (;;) {
			try {
				read_len = is.read(arrayByte,curPos, 1024);
				if( read_len <= 0 ) {
					is.close();
					break;
				}
				curPos += read_len;
			} catch (Exception e) {
				break;
			}
		}

		int inx = 0;
		for( int i=0; i<7; i++ ) {
			stage.lenHumanForColor[i] = 0;
		}
		stage.lenHumanColor = 0;

		// Skip the data of the levels before the requested one.
		for( int i=0; i<level-1; i++ ) {
			int cut  = DEF.EF_ByteToInt32(arrayByte,inx);
			inx += 12; //Skip 3 data after first data.
			inx += cut;
		}

		inx += 4;
		stage.lenEvent = DEF.EF_ByteToInt32(arrayByte, inx) - 1;
		inx += 4;

		stage.totalHuman = stage.lenHuman = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;
		stage.event = new UFO_EventData[stage.lenEvent];
		for(int i=0; i<stage.lenEvent; i++)stage.event[i] =  new UFO_EventData();
		stage.population = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;

		stage.scoreLevel[0] = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;
		stage.scoreLevel[1] = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;
		stage.scoreLevel[2] = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;
		stage.rule = DEF.EF_ByteToInt32(arrayByte, inx);
		inx += 4;
		//Event.
		for (int i = 0; i < stage.lenEvent; i++) {
			stage.event[i].time = DEF.EF_ByteToInt32(arrayByte, inx);
			inx += 4;
			stage.event[i].event = (char)(arrayByte[inx]&0xFF);
			inx += 1;
			if( stage.event[i].event == 10) {
				stage.panicCount = stage.event[i].time;
			} else if(stage.event[i].event == 11) {
				stage.armaCount = stage.event[i].time;
			}
			stage.event[i].color = (char)(arrayByte[inx]&0xFF);
			inx += 1;
			if( stage.event[i].event == 1) {
				stage.lenHumanForColor[stage.event[i].color]++;
				if( stage.event[i].color >stage.lenHumanColor) {
					stage.lenHumanColor =stage.event[i].color;
				}
			}
			stage.event[i].type = (char)(arrayByte[inx]&0xFF);
			inx += 1;

			stage.event[i].offsetX = (short) (DEF.EF_ByteToInt16(arrayByte, inx) & 0x0000FFFF);
			inx += 2;
			stage.event[i].offsetY = (short) (DEF.EF_ByteToInt16(arrayByte, inx) & 0x0000FFFF);
			inx += 2;
			stage.event[i].struggle = (char)(arrayByte[inx]&0xFF);
			inx += 1;
		}

		stage.totalCount = stage.event[stage.lenEvent - 1].time;
		arrayByte = null;
	}

	void UFO_InitStage(int level) {
		DVC.EF_StopBGM();

		stage.curCount= 0;
		stage.curEvent = 0;
		stage.curHuman = 0;
		stage.isPanic = false;
		stage.curScore = 0;
		stage.isClear = false;
		stage.heart  = 2;
		isClocking  = false;
		isTimeWarp= false;
		isPowerUp = false;
		stage.maxCombo= 0;
		stage.multiCombo = 0;
		stage.panicCount = 0;
		stage.armaCount = 0;
		stage.toss = 0;
		for( int i=0; i<5; i++ ) {
			stage.isGravity[i] = 0;
		}

		if( stage.gameType == 0) {
			UFO_LoadLevelData(level);
		} else if(stage.gameType== 1 ) {
			stage.rule = 0;
			world.curContinent = 0;
		} else if(stage.gameType== 2 ) {
			stage.rule = 1;
			world.curContinent = 0;
		}

		// The commander frame is only used by rules 0 and 2.
		if( stage.rule == 0 || stage.rule == 2 ) {
			frmCommander = g.EF_CreateFrame(0, 0);
			pointCommander = CGPoint.make(240, 380);
			g.EF_SetPositionFrame(frmCommander, CGPoint.make(240, 380));
			g.EF_ReorderFrame(frmCommander, -1197);
		}

		if( stage.gameType == 0) {
			if( stage.rule == 0 || stage.rule == 2) {
				sprBackGround = g.EF_CreateCCSprite(0,32,CGRect.make(0,0,480,241));
				sprCloud[0] = g.EF_CreateCCSprite(0,12,CGRect.make(0,0,480,98));
				g.EF_ReorderCCSprite(sprCloud[0],-1297);
				sprCloud[0].setAnchorPoint(CGPoint.make(0.f,1.f));
				sprCloud[0].setPosition(CGPoint.make(0.0f,CTX.H));
				sprCloud[1] = g.EF_CreateCCSprite(0,12,CGRect.make(0,119,480,72));
				g.EF_ReorderCCSprite(sprCloud[1],-1298);
				sprCloud[1].setAnchorPoint(CGPoint.make(0.f,1.f));
				sprCloud[1].setPosition(CGPoint.make(0.0f,CTX.H-53));
				sprCloud[2] = g.EF_CreateCCSprite(0,12,CGRect.make(0,216,480,72));
				g.EF_ReorderCCSprite(sprCloud[2],-1299);
				sprCloud[2].setAnchorPoint(CGPoint.make(0.f,1.f));
				sprCloud[2].setPosition(CGPoint.make(0.0f,CTX.H-73));
			} else if(stage.rule == 1) {
				sprBackGround = g.EF_CreateCCSprite(0,31,CGRect.make(0,0,480,320));
			}
		} else if( stage.gameType == 1 ) {
			sprBackGround = g.EF_CreateCCSprite(0,35,CGRect.make(0,0,480,320));
		} else if(stage.gameType == 2) {
			sprBackGround = g.EF_CreateCCSprite(0,36,CGRect.make(0,0,480,320));
		}
		sprBackGround.setPosition(CGPoint.make(CTX.CX,CTX.CY));
		g.EF_ReorderCCSprite(sprBackGround, -1300);

		if( stage.gameType == 0) {
			g.EF_CreateTexture(0, 20+world.curContinent);
			sprCity = CCSprite.sprite(g.SPR[0].textures[20+world.curContinent]);
			sprCity.setAnchorPoint(CGPoint.make(0.f,0.f));
			g.EF_ReorderCCSprite(sprCity, -1199);
			sprCity.setPosition(CGPoint.make(0.f, 0.f));
		}

		UFO_InitHole();

		UFO_InitGauge();
		UFO_SetGaugeView();

		UFO_InitClock();

		pointCommander = CGPoint.make(240, 380);
		if( stage.rule == 0 || stage.rule == 2 ) {
			g.EF_SetPositionFrame(frmCommander, CGPoint.make(240, 380));
		}

		sprBackGround.setColor(g.EF_MakeColor3B(0xFFFFFF));

		ccColor3B color;
		color = ccColor3B.ccc3(255, 255, 0);
		lbCoin = g.EF_LabelAtlas(config.totalCoin+"","num0.png",9,13,'.');
		lbCoin.setPosition(CGPoint.make(CTX.W - 30.f, CTX.H - 17.f));
		lbCoin.setAnchorPoint(CGPoint.make(1, 0));
		lbCoin.setColor(color);
		CTX.curLayer.addChild(lbCoin,-999);

		if( stage.gameType == 0 ) {
			UFO_SetState(9);
		} else {
			UFO_SetState(1);
		}
	}

	void UFO_ShowTuto(int index) {
		if(  world.enableTuto[index] == false && stage.state != 6) {
			tapEnd = true;
			curAbductor = null;
			world.enableTuto[index] = true;
			UFO_SetState( 6);
			frmTuto = g.EF_CreateFrame(0, 9);
			g.EF_ReorderFrame(frmTuto, 100);
			g.EF_SetPositionFrame(frmTuto, CGPoint.make(CTX.CX, CTX.CY));
			aniTuto = g.EF_CreateAnimation(0,30+index );
			g.EF_ReorderAnimation(aniTuto, 100);
			g.EF_RegroupAnimation(aniTuto, 1);
			g.EF_SetPositionAnimation(aniTuto,CGPoint.make(CTX.CX, CTX.CY));
			g.EF_SetAnimation(aniTuto,2);


			lbTuto = CCLabel.makeLabel(strTuto[1][index], CGSize.make(280, 60), CCLabel.TextAlignment.LEFT, UFO_GlovalVariable.fontContext[1],UFO_GlovalVariable.fontContextSize[1]);
			lbTuto.setString(strTuto[1][index]);
			lbTuto.setPosition(CGPoint.make(CTX.CX,CTX.CY-80.f));
			lbTuto.setColor(g.EF_MakeColor3B(0));
			CTX.curLayer.addChild(lbTuto,100);
		}
	}

	void UFO_HideTuto() {
		g.EF_ReleaseFrame(frmTuto);
		frmTuto = null;
		g.EF_ReleaseAnimation(aniTuto);
		aniTuto = null;
		CTX.curLayer.removeChild(lbTuto, true);
		lbTuto = null;
		UFO_SetState(0);
	}

	void UFO_StartTimeWarp() {
		alphaTimeWarpBG = 0;
		isTimeWarp = true;
		sprTimeWarpBG = g.EF_CreateCCSprite(0, 37, CGRect.make(0, 0, 480, 320));
		g.EF_ReorderCCSprite(sprTimeWarpBG, -1199);
		sprTimeWarpBG.setPosition(CGPoint.make(CTX.CX, CTX.CY));
		sprTimeWarpBG.setOpacity(0);
		tapRelease = false;
		tapEnd = false;
	}

	void UFO_GainPower(float power) {
	}

	boolean UFO_UsePower() {
		DVC.EF_PlayEffect(33,false);

		// Achievements for the number of tosses.
		stage.toss++;
		if( stage.toss > 25 ) {
			config.UnlockAchievement(37);
		} else if(stage.toss > 17 ) {
			config.UnlockAchievement(36);
		} else if(stage.toss > 10 ) {
			config.UnlockAchievement(35);
		}
		return true;
	}

	void UFO_ResetStage() {
		stage.event = null;
		g.EF_ReleaseAnimation(aniMessage);
		aniMessage = null;
		g.EF_ReleaseAnimation(aniHeart[0]);
		aniHeart[0] = null;
		g.EF_ReleaseAnimation(aniHeart[1]);
		aniHeart[1] = null;

		for (int i = 0; i < 20; i++) {
			abductors[i].enable = false;
			abductors[i].isError= false;
			abductors[i].phase = 0;
			abductors[i].human = null;
			abductors[i].hole =null;
			g.EF_ReleaseAnimation(abductors[i].anim);
			abductors[i].anim = null;
			g.EF_ReleaseAnimation(abductors[i].emoticon);
			abductors[i].emoticon = null;
			g.EF_ReleaseCCSprite(abductors[i].sprLink);
			abductors[i].sprLink = null;
			g.EF_ReleaseCCSprite(abductors[i].sprError);
			abductors[i].sprError = null;
			g.EF_ReleaseCCSprite(abductors[i].sprWarning);
			abductors[i].sprWarning = null;
		}
		curAbductor = null;

		for (int i = 0; i < 7; i++) {
			g.EF_ReleaseAnimation(holes[i].aniCombo);
			holes[i].aniCombo = null;
			g.EF_ReleaseAnimation(holes[i].aniMegaCombo);
			holes[i].aniMegaCombo = null;
			g.EF_ReleaseCCSprite(holes[i].sprHole);
			holes[i].sprHole =null;
			g.EF_ReleaseCCSprite(holes[i].sprArrow);
			holes[i].sprArrow = null;
			CTX.curLayer.removeChild(holes[i].numCombo, true);
			holes[i].numCombo = null;
		}

		for (int i = 0; i < 20; i++) {
			balloons[i].enable = false;
			g.EF_ReleaseAnimation(balloons[i].anim);
			balloons[i].anim = null;
			balloons[i].isBoom = false;
			balloons[i].human = null;
		}

		for (int i = 0; i < 20; i++) {
			umbrellas[i].enable = false;
			g.EF_ReleaseAnimation(umbrellas[i].anim);
			umbrellas[i].anim = null;
			umbrellas[i].isFall = false;
			umbrellas[i].human = null;
		}
		for (int i = 0; i < 5; i++) {
			barriers[i].enable = false;
			g.EF_ReleaseFrame(barriers[i].frm);
			barriers[i].frm = null;
			g.EF_ReleaseAnimation(barriers[i].anim);
			barriers[i].anim = null;
		}



		for (int i = 0; i < 100; i++) {
			humans[i].enable = false;
			g.EF_ReleaseAnimation(humans[i].anim);
			humans[i].anim = null;
			g.EF_ReleaseFrame(humans[i].emoticon);
			humans[i].emoticon = null;
			g.EF_ReleaseCCSprite(humans[i].shadow);
			humans[i].shadow = null;
			humans[i].balloon = null;
			humans[i].umbrella = null;
		}

		for (int i = 0; i < 50; i++) {
			coins[i].enable = false;
			g.EF_ReleaseAnimation(coins[i].anim);
			coins[i].anim = null;
		}
		for (int i = 0; i < 20; i++) {
			landers[i].enable = false;
			g.EF_ReleaseAnimation(landers[i].anim);
			landers[i].anim = null;
			g.EF_ReleaseCCSprite(landers[i].sprite);
			landers[i].sprite = null;
			landers[i].human = null;
		}
		for (int i = 0; i < 100; i++) {
			g.EF_ReleaseCCSprite(sprLine[i]);
			sprLine[i] = null;
			useLine[i] = false;
		}
		for (int i = 0; i < 100; i++) {
			particle[i].enable= false;
			g.EF_ReleaseCCSprite(particle[i].sprite);
			particle[i].sprite = null;
		}
		for (int i = 0; i < 100; i++) {
			flus[i].enable= false;
			g.EF_ReleaseCCSprite(flus[i].sprite);
			flus[i].sprite = null;
		}
		for (int i = 0; i < 200; i++) {
			touchStars[i].enable= false;
			for( int j=0; j<5; j++ ) {
				g.EF_ReleaseCCSprite(touchStars[i].sprite[j]);
				touchStars[i].sprite[j] = null;
			}
		}

		for (int i = 0; i < 40; i++) {
			shouts[i].enable= false;
			g.EF_ReleaseCCSprite(shouts[i].sprite);
			shouts[i].sprite= null;
		}

		for (int i = 0; i < 10; i++) {
			UFO_ReleseParticleCanon(particleCanon[i]);
		}

		for (int i = 0; i < 10; i++) {
			cigars[i].enable = false;
			g.EF_ReleaseAnimation(cigars[i].anim);
			cigars[i].anim = null;
		}

		for (int i = 0; i < 10; i++) {
			spheres[i].enable = false;
			spheres[i].isScaleX= false;
			spheres[i].cntBoom = 0;
			g.EF_ReleaseAnimation(spheres[i].anim);
			spheres[i].anim = null;
		}

		lastLocation.set(0, 0);

		g.EF_ReleaseCCSprite(sprBackGround);
		sprBackGround = null;
		g.EF_ReleaseCCSprite(sprPowerGuageBar);
		sprPowerGuageBar = null;
		g.EF_ReleaseCCSprite(sprPowerGuage);
		sprPowerGuage = null;
		g.EF_ReleaseCCSprite(sprCloud[0]);
		sprCloud[0] = null;
		g.EF_ReleaseCCSprite(sprCloud[1]);
		sprCloud[1] = null;
		g.EF_ReleaseCCSprite(sprCloud[2]);
		sprCloud[2] = null;
		g.EF_ReleaseCCSprite(sprCity);
		sprCity = null;
		g.EF_ReleaseCCSprite(sprSunMoon);
		sprSunMoon = null;
		g.EF_ReleaseCCSprite(sprComboGauge);
		sprComboGauge =null;

		g.EF_ReleaseCCSprite(sprTimeWarpBG);
		sprTimeWarpBG = null;
		g.EF_ReleaseFrame(frmGaugeBar);
		frmGaugeBar = null;
		g.EF_ReleaseFrame(frmPanicMark);
		isTimeWarp= false;
		alphaTimeWarpBG = 0;
		frmPanicMark = null;
		g.EF_ReleaseFrame(frmArmaMark);
		frmArmaMark = null;
		g.EF_ReleaseFrame(frmResult);
		frmResult = null;
		g.EF_ReleaseFrame(frmContinentName);
		frmContinentName = null;
		g.EF_ReleaseFrame(frmStage);
		frmStage = null;
		curLine = 0;
		superTimer = 0;
		g.EF_ReleaseFrame(frmCommander);
		frmCommander = null;
		tapEnd = false;
		tapRelease = false;
		g.EF_ReleaseFrame(frmPause);
		frmPause = null;
		g.EF_ReleaseFrame(frmTuto);
		frmTuto = null;
		g.EF_ReleaseAnimation(aniTuto);
		aniTuto = null;

		CTX.curLayer.removeChild(lbNews, true);
		lbNews = null;
		CTX.curLayer.removeChild(lbNumScore, true);
		lbNumScore = null;
		CTX.curLayer.removeChild(lbNumHighScore, true);
		lbNumHighScore = null;
		CTX.curLayer.removeChild(lbCoin, true);
		lbCoin = null;
		CTX.curLayer.removeChild(lbCurScore, true);
		lbCurScore = null;
		CTX.curLayer.removeChild(lbTarScore, true);
		lbTarScore = null;
		CTX.curLayer.removeChild(lbNumStage, true);
		lbNumStage = null;
		stage.isClear = false;

		g.EF_ReleaseFrame(frmStopPopup);
		frmStopPopup = null;
		CTX.curLayer.removeChild(lbStopPopup, true);
		lbStopPopup = null;
	}
}
