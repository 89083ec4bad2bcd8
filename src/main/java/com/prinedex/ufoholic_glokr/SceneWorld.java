package com.prinedex.ufoholic_glokr;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SceneWorld extends CCLayer
{
	//  layer 
	final int LAY_DAYNIGHT   		= -1000-10;
	final int LAY_WORLDMAP   		= -1000;
	final int LAY_STAGE_CURSOR   	= -900;
	final int LAY_ACHIEVEMENT		= 100;

    // static class
    EF_Context CTX;
    EF_Graphics g;
    EF_Default DEF;
    EF_Device DVC;
    EF_Math math;
    TAG_Stage stage;
    TAG_World world;
    TAG_Config config;

    // 공통변수 
    boolean enableTouchEvent;	// 터치 이벤트 허용 
	static boolean isKeyLock;
	boolean enableTouchWorld;
	int alphaLight;
	int alphaTitle;
	
    // function  
	public void MNU_Initailize()
	{
		enableTouchWorld = true;

		DVC.EF_StopBGM();		
		world.LoadWorld();
		if(DVC.EF_GetNowBGM() != 1) DVC.EF_PlayBGM(1, true);

		frmMenuBackGround = g.EF_CreateFrame(1, 0);
		g.EF_ReorderFrame(frmMenuBackGround, LAY_WORLDMAP);
		CTX.curLayer.reorderChild(frmMenuBackGround.frameModules[15].sprite, LAY_STAGE_CURSOR+1);
		g.EF_SetPositionFrame(frmMenuBackGround,CGPoint.make(0,0));
		frmMenuBackGround.frameModules[8].sprite.setVisible(DVC.EF_GetMute());
		frmMenuBackGround.frameModules[9].sprite.setVisible(false);
		frmMenuBackGround.frameModules[10].sprite.setVisible(false);
		frmMenuBackGround.frameModules[11].sprite.setVisible(false);
		frmMenuBackGround.frameModules[12].sprite.setVisible(false);
		frmMenuBackGround.frameModules[13].sprite.setVisible(false);
		frmMenuBackGround.frameModules[14].sprite.setVisible(false);
		
		for(int i = 3; i >= 0; --i){
			aniAbduct[i] = g.EF_CreateAnimation(0, 0);
			g.EF_ReorderAnimation(aniAbduct[i], LAY_WORLDMAP);
			g.EF_SetPositionAnimation(aniAbduct[i], POINT_CONTINENT[0]);
			g.EF_SetAlphaAnimation(aniAbduct[i],255-i*50);
			g.EF_SetAnimation(aniAbduct[i], 2);
			world.curPoint[i] = POINT_CONTINENT[0];
		}

		if(aniStageCursor == null){
			aniStageCursor = g.EF_CreateAnimation(1, 1);
			g.EF_ReorderAnimation(aniStageCursor, LAY_STAGE_CURSOR);
		}
		world.isMove = false;
		
		//  detecting open continent & cursor postion 
		for(int i = LEN_CONTINENT-1; i >= 0; --i){
			if(world.flagContinent[i] == FLAG_UNLOCK || world.flagContinent[i] == FLAG_OPEN || world.flagContinent[i] == FLAG_DESTROY){
				world.curContinent = i;

				if(world.flagContinent[i] == FLAG_UNLOCK) world.flagContinent[world.curContinent] =  FLAG_OPEN;
				MNU_SelectContinent(i);
				break;
			}
		}

		// 어치브먼트 표시 
		for(int i = 0; i < 41; ++i){
			if(config.showAchievement[i] == true){
				showAchievementView = true;
				MNU_ShowAchievement(i);
				break;
			}
		}
		MNU_ResetWorld();
	}
	void MNU_NextAchievement()
	{
		MNU_ReleaseAchievement();
		
		boolean isNotShow = true;
		for(int i = 0; i < 41; ++i){
			if(config.showAchievement[i] == true){
				MNU_ShowAchievement(i);
				isNotShow = false;
				break;
			}
		}
		if(isNotShow) showAchievementView = false;
	}
	void MNU_ReleaseAchievement()
	{
		g.EF_ReleaseCCSprite(sprAchievement);
		sprAchievement = null;
		g.EF_ReleaseCCSprite(sprLight);
		sprLight = null;
		g.EF_ReleaseCCSprite(sprGameCenterMark);
		sprGameCenterMark = null;
		CTX.curLayer.removeChild(lbAchievementTitle,true);
		lbAchievementTitle = null;
	}
	void MNU_ShowAchievement(int inxAch)
	{
		// variable 
		showAchievementView = true;
		enableTapAchievementView = false;
		alphaLight = 0;
		alphaTitle = 0;
		
		// sprite 
		sprAchievement = g.EF_CreateCCSprite(11,0,CGRect.make(inxAch%7*79, inxAch/7*79, 79, 79));
		g.EF_ReorderCCSprite(sprAchievement, LAY_ACHIEVEMENT);
		pointAchievement = CGPoint.make(100 + CTX.W,CTX.CY);
		sprLight = g.EF_CreateCCSprite(11,1,CGRect.make(20, 17, 180, 180));
		g.EF_ReorderCCSprite(sprLight, LAY_ACHIEVEMENT-1);
		sprLight.setOpacity(0);
		sprLight.setPosition(CGPoint.make(100,CTX.CY));
		sprGameCenterMark = g.EF_CreateCCSprite(11,1,CGRect.make(0, 215, 197, 35));
		g.EF_ReorderCCSprite(sprGameCenterMark, LAY_ACHIEVEMENT);
		pointGameCenterMark = CGPoint.make(80+CTX.CX,CTX.H+50);
		
		// text 
		lbAchievementTitle = CCLabel.makeLabel(ACH_TITLE[1][inxAch], UFO_GlovalVariable.fontTitle[1], 16);
		lbAchievementTitle.setPosition(CGPoint.make(80+CTX.CX,CTX.CY-20));
		lbAchievementTitle.setOpacity(0);
		CTX.curLayer.addChild(lbAchievementTitle);

		// 보이기 옵션 기록 
		config.showAchievement[inxAch] = false;
		config.SaveConfig();
	}
	void MNU_MoveAchievement()
	{
		if(showAchievementView == true){
			pointAchievement.x-=20;
			if(pointAchievement.x > 100){
				sprAchievement.setPosition(pointAchievement);
				sprAchievement.setRotation(pointAchievement.x-100);
			}
			else{
				pointAchievement.x = 100;
				sprAchievement.setPosition(pointAchievement);
				sprAchievement.setRotation(0);
				
				if(++alphaLight*10 > 255){
					sprLight.setOpacity(255);
					sprLight.setRotation(alphaLight);
					
					pointGameCenterMark.y-=20;
					if(pointGameCenterMark.y < CTX.CY+20){
						pointGameCenterMark.y = CTX.CY+20;

						if(++alphaTitle*10 > 255){
							lbAchievementTitle.setOpacity(255);
						}
						else{
							lbAchievementTitle.setOpacity(alphaTitle*10);
							enableTapAchievementView = true;
						}
					}
					sprGameCenterMark.setPosition(pointGameCenterMark);
				}
				else{
					sprLight.setOpacity(alphaLight*10);
					sprLight.setRotation(alphaLight);
				}
			}
		}
	}
	void MNU_SelectContinent(int inxCon)
	{
		world.curContinent = inxCon;
		world.isMove = true;
		
		// 대륙 오픈 비오픈 
		if(world.flagContinent[inxCon] == FLAG_LOCK){
			frmMenuBackGround.frameModules[15].sprite.setVisible(true);
		}
		else frmMenuBackGround.frameModules[15].sprite.setVisible(false);

		// 대륙 상태 
		ccColor3B color = ccColor3B.ccc3(100, 100, 100);
		for(int i = 0; i < LEN_CONTINENT; ++i){
			if(world.flagContinent[i] == FLAG_LOCK){
				frmMenuBackGround.frameModules[i+1].sprite.setColor(color);
			}
		}
		color.r = 255;color.g = 0;color.b = 0;
		for(int i = 0; i < LEN_CONTINENT; ++i){
			if(world.flagContinent[i] == FLAG_DESTROY){
				frmMenuBackGround.frameModules[i+1].sprite.setColor(color);
				frmMenuBackGround.frameModules[i+9].sprite.setVisible(true);
			}
		}
		color.r = 100;color.g = 255;color.b = 100;
		for(int i = 0; i < LEN_CONTINENT; ++i){
			if(world.flagContinent[i] == FLAG_OPEN || world.flagContinent[i] == FLAG_UNLOCK){
				frmMenuBackGround.frameModules[i+1].sprite.setColor(color);
			}
		}
		
		// 대륙 이름 변경 
		if(lbContinentName == null){
			ccColor3B titleColor = ccColor3B.ccc3(66,255,71);
			lbContinentName = CCLabel.makeLabel(STR_CONTINENT_NAME[world.curContinent], "eng_com.ttf", 16);
			lbContinentName.setColor(titleColor);
			lbContinentName.setPosition(CGPoint.make(CTX.CX, CTX.CY-19));
			CTX.curLayer.addChild(lbContinentName,LAY_WORLDMAP);
		}
		else lbContinentName.setString(STR_CONTINENT_NAME[world.curContinent]);
	}
	void MNU_SelectStage(int inxStag)
	{
		world.curStage = inxStag;
		g.EF_SetPositionAnimation(aniStageCursor, POINT_STAGE[inxStag]);
		if((inxStag&1) == 0){		// 홀수 = 낮 : 왼쪽 => 오른쪽 
			if(sprDayNight == null){
				sprDayNight = g.EF_CreateCCSprite(1, 1, CGRect.make(2, 424, 345, 200));
				g.EF_ReorderCCSprite(sprDayNight, LAY_DAYNIGHT);
				pointDayNight = CGPoint.make(CTX.CX, 25);	// 오른쪽 
				sprDayNight.setPosition(CGPoint.make(CTX.CX, 25));
			}
		}
		else{
			if(sprDayNight == null){	// 짝수 = 밤 : 오른쪽 => 왼쪽 
				sprDayNight = g.EF_CreateCCSprite(1, 1, CGRect.make(2, 424, 345, 200));
				g.EF_ReorderCCSprite(sprDayNight, LAY_DAYNIGHT);
				pointDayNight = CGPoint.make(CTX.CX, 155);
				sprDayNight.setPosition(CGPoint.make(CTX.CX, 155));
			}
		}

		// 대륙 이름 변경 
		if(lbContinentName == null){
			ccColor3B titleColor = ccColor3B.ccc3(66,255,71);
			lbContinentName = CCLabel.makeLabel(STR_CONTINENT_NAME[world.curContinent]+" - "+(inxStag+1), "eng_com.ttf", 16);
			lbContinentName.setColor(titleColor);
			lbContinentName.setPosition(CGPoint.make(CTX.CX, CTX.CY-19));
			CTX.curLayer.addChild(lbContinentName);
		}
		else lbContinentName.setString(STR_CONTINENT_NAME[world.curContinent]+" - "+(inxStag+1));
	}
	void MNU_MoveCursor()
	{
		CGPoint curPoint = CGPoint.make(0,0);
		ccColor3B color = ccColor3B.ccc3(0,0,0);
		if(world.isMove == true){
			CGPoint localPoint = world.curPoint[0];			// 현재 포인트 
			CGPoint targetPoint = POINT_CONTINENT[world.curContinent];		// 목표 포인트 
			float distance = math.EF_Distance(targetPoint, localPoint);
			if(distance < 1){
				world.isMove = false;
				world.curPoint[0] = POINT_CONTINENT[world.curContinent];
				world.curPoint[1] = POINT_CONTINENT[world.curContinent];
				world.curPoint[2] = POINT_CONTINENT[world.curContinent];
				world.curPoint[3] = POINT_CONTINENT[world.curContinent];
			}
			else{
				float speed = distance/5.0f;
				if(speed < 1) speed = 1;
				curPoint.x = targetPoint.x-localPoint.x;
				curPoint.y = targetPoint.y-localPoint.y;
				float theta = math.EF_Arctan(curPoint);
				curPoint.x = localPoint.x + speed * (float)Math.cos(theta);
				curPoint.y = localPoint.y + speed * (float)Math.sin(theta);
				world.curPoint[3] = world.curPoint[2];
				world.curPoint[2] = world.curPoint[1];
				world.curPoint[1] = world.curPoint[0];
				world.curPoint[0] = curPoint;
			}
			g.EF_SetPositionAnimation(aniAbduct[0],world.curPoint[0]);
			g.EF_SetPositionAnimation(aniAbduct[1],world.curPoint[1]);
			g.EF_SetPositionAnimation(aniAbduct[2],world.curPoint[2]);
			g.EF_SetPositionAnimation(aniAbduct[3],world.curPoint[3]);
		}
		else{
			curPoint.x = world.curPoint[0].x;
			curPoint.y = world.curPoint[0].y+(UFO_GlovalVariable.superTimer&1)*3;
			g.EF_SetPositionAnimation(aniAbduct[0],curPoint);
			g.EF_SetPositionAnimation(aniAbduct[1],curPoint);
			g.EF_SetPositionAnimation(aniAbduct[2],curPoint);
			g.EF_SetPositionAnimation(aniAbduct[3],curPoint);
			
			// 색갈변화 
			if((UFO_GlovalVariable.superTimer&4) == 0){
				if(world.flagContinent[world.curContinent] == FLAG_LOCK){
					color.r = 100;color.g = 100;color.b = 100;
				}
				else{
					color.r = 255;color.g = 255;color.b = 255;
				}
			}
			else{
				if(world.flagContinent[world.curContinent] == FLAG_OPEN || world.flagContinent[world.curContinent] == FLAG_UNLOCK){
					color.r = 100;color.g = 255;color.b = 100;
				}
				else if(world.flagContinent[world.curContinent] == FLAG_DESTROY){
					color.r = 255;color.g = 100;color.b = 100;
				}
				else{
					color.r = 0;color.g = 0;color.b = 0;
				}
			}
			frmMenuBackGround.frameModules[world.curContinent+1].sprite.setColor(color);
		}

		// day night 화살표 
		if((world.curStage&1) == 0){		// 홀수 = 낮 : 왼쪽 => 오른쪽 
			if(pointDayNight.y != 25){
				pointDayNight.y = pointDayNight.y-(pointDayNight.y-25)/4.0f;
				if(pointDayNight.y < 26) pointDayNight.y = 25;
				sprDayNight.setPosition(pointDayNight);
			}
		}
		else{				// 짝수 = 밤 : 오른쪽 => 왼쪽 
			if(pointDayNight.y != 155){
				pointDayNight.y = pointDayNight.y+(155-pointDayNight.y)/4.0f;
				if(pointDayNight.y > 154) pointDayNight.y = 155;
				sprDayNight.setPosition(pointDayNight);
			}
		}
	}
	void MNU_ResetWorld()
	{
		g.EF_ReleaseAnimation(aniLock);
		aniLock = null;
		
		// 대륙 자동 변경 
		for(int i = LEN_CONTINENT-1; i >= 0; --i){
			if(world.flagContinent[i] == FLAG_UNLOCK){		// 오픈 대륙 검사 
				world.curContinent = i;
				world.flagContinent[world.curContinent] = FLAG_OPEN;
				MNU_SelectContinent(i);
				break;
			}
		}
		
		// 스테이지 초기화 
		for(int i = 0; i < LEN_STAGE_PER_CONTINENT; ++i){
			g.EF_ReleaseCCSprite(sprStageFlag[i]);
			switch(world.flagStage[world.curContinent][i]){
				case 0:
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(132, 54, 18, 25));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					break;
				case 1: // newly unlocked: play the unlock animation once and mark as 2
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(185, 56, 14, 15));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					aniLock = g.EF_CreateAnimation(1, 0);
					g.EF_ReorderAnimation(aniLock, LAY_STAGE_CURSOR);
					g.EF_SetPositionAnimation(aniLock, POINT_STAGE[i]);
					g.EF_SetAnimation(aniLock, 4);
					world.flagStage[world.curContinent][i] = 2;
					world.SaveWorld();
					break;
				case 2:
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(185, 56, 14, 15));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					break;
				case 3:
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(62, 114, 30, 39));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					break;
				case 4:
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(31, 114, 30, 39));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					break;
				case 5:
					sprStageFlag[i] = g.EF_CreateCCSprite(1,1,CGRect.make(0, 114, 30, 39));
					g.EF_ReorderCCSprite(sprStageFlag[i], LAY_WORLDMAP);
					sprStageFlag[i].setPosition(POINT_STAGE[i]);
					break;
			}
		}
		
		// 커서 초기화 
		if(world.flagContinent[world.curContinent] != FLAG_LOCK){
			g.EF_SetPositionAnimation(aniStageCursor, POINT_STAGE[LEN_STAGE_PER_CONTINENT-1]);
			int i = 1;
			for(; i < LEN_STAGE_PER_CONTINENT; ++i){
				if(world.flagStage[world.curContinent][i] == FLAG_LOCK) break;
			}
			MNU_SelectStage(i-1);
			g.EF_SetAnimation(aniStageCursor, 2);
			
			if(world.flagStage[world.curContinent][LEN_STAGE_PER_CONTINENT-1] != FLAG_LOCK){
				MNU_SelectStage(LEN_STAGE_PER_CONTINENT-1);
				g.EF_SetAnimation(aniStageCursor, 2);
			}
		}
		else g.EF_SetAnimation(aniStageCursor, 256);
	}

	protected SceneWorld()
	{
		//  instance 
		CTX = EF_Context.EF_GetContext();
		
		CTX.EF_ChangeScene(this);
        setIsTouchEnabled(true);
        g = EF_Graphics.EF_GetGraphics();
		DEF = EF_Default.EF_GetInstance();
		DVC = EF_Device.EF_GetInstance();
		math = EF_Math.EF_GetInstance();
		stage = TAG_Stage.GetStage();
		world = TAG_World.GetWorld();
		config = TAG_Config.GetConfig();
		enableTouchEvent = false;
		
		//  world build 
		UFO_GlovalVariable.mHandler.post(new Runnable(){
			@Override
			public void run(){
				UFO_GlovalVariable.adView.resume();
				UFO_GlovalVariable.adView.setVisibility(View.VISIBLE);
				UFO_GlovalVariable.linearLayout.setVerticalGravity(Gravity.BOTTOM);
			}
		});
		aniAbduct = new EF_Animation[4];
		sprStageFlag = new CCSprite[LEN_STAGE_PER_CONTINENT];
		pushPoint = CGPoint.ccp(0,0);
		System.gc();

		// menu initailize 
		MNU_Initailize();
		
		// animation tick (1/25초마다)
		schedule("tick", 1.0f / 25.0f);
		enableTouchEvent = true;
	}

	public static CCScene scene()
	{
		isKeyLock = true;
		CCScene scene = CCScene.node();
		SceneWorld layer = new SceneWorld();
		scene.addChild(layer);
		return scene;
	}
	
	@Override
	public void draw(GL10 gl)
	{
		if(showAchievementView == true){
			g.EF_SetAlpha(gl, 196);
			g.EF_SetColor(gl,0);
			g.EF_FillRect(gl,CGRect.make(0,0,CTX.W,CTX.H));
		}
	}

	//  world variable 
	EF_Frame frmLoading;
	EF_Frame frmMenuBackGround;
	EF_Animation aniLock;
	EF_Animation aniStageCursor;
	EF_Animation[] aniAbduct;
	CCSprite sprDayNight;
	CCSprite[] sprStageFlag;
	CGPoint pushPoint;
	CGPoint pointDayNight;
	CCLabel lbContinentName;
	
	// Achievement
	boolean showAchievementView;
	CCSprite sprAchievement;
	CGPoint pointAchievement;
	CCSprite sprLight;
	CCSprite sprGameCenterMark;		// 게임 센타 마크 
	CGPoint pointGameCenterMark;
	CCLabel lbAchievementTitle;
	CCLabel lbAchievementContext;
	boolean enableTapAchievementView;

	// constant
	final int FLAG_LOCK	= 0;
	final int FLAG_UNLOCK = 1;
	final int FLAG_OPEN	= 2;
	final int FLAG_DESTROY	= 3;

	final int FLAG_BRONZE	= 3;
	final int FLAG_SILVER	= 4; 
	final int FLAG_GOLD	= 5;

	final int LEN_CONTINENT = 6;
	final int LEN_STAGE_PER_CONTINENT = 9;

	final CGRect RECT_ITEM_ARROW = CGRect.make(410, 40, 70, 70);
	final CGRect RECT_WORLD_SOUND = CGRect.make(0, 135, 42,55);
	final CGRect RECT_GAME_START = CGRect.make(287, 5, 130, 40);
	final CGRect RECT_BACK_TITLE = CGRect.make(0, 40, 70,70);

	
	// Achievement
	String[][] ACH_TITLE = new String[][]{
		// English
		{
			"License to Invade",	// 0
			"Good Mog Collector",
			"Great Mog Collector",
			"Legendary Mog Collector",
			"Flower Bed for a Head", 	// 4
			"Red Head Federation",
			"Heavy Fatty", 
			"I'm No Alien",
			"Pretty Club",				// 8
			
			"We come from the future", "Nighttime Marauder", "Excellent Pilot",
			"Great Pilot", "Legendary Pilot", "Conqueror of Africa",
			"Conqueror of South America",
			"Conqueror of Oceania", "Conqueror of Asia", "Conqueror of Europe",
			"Conqueror of North America",
			
			"Conqueror of the World", "Gold Medalist",
			"Arrival of the Devil", "Planet Destroyer",
			"Consecutive Expert", "Consecutive Emperor", "Consecutive God",
			
			"Over Technology", "UFO Mania", "Rebirth of Scrooge", // 29
			"Sadist King", "Garden Tiger Moth", "Successful Landing", 

			"Balloon Destroyer", "God of Fire Bolt",
			"Amateur Volleyball Player", "Professional Volleyball Player", "National Team Volleyball Player",
			
			"Messiah",
			"Freddy Krueger", "Gift from the Developer"	
		},

		// Korean
		{
			"침략자 자격증",	// 0
			"괜찮은 모그 수집가",
			"위대한 모그 수집가",
			"전설의 모그 수집가",
			"머리가 꽃밭",	// 4
			"붉은머리연맹",
			"먹보는 무거워",
			"나 외계인 아니야",
			"이쁜이 클럽",	// 8
			
			"미래에서 왔소", "야간 습격자", "뛰어난 파일럿",
			"위대한 파일럿", "전설의 파일럿", "아프리카 정복자",
			"남아메리카 정복자", "오세아니아 정복자", "아시아 정복자",
			"유럽 정복자", "북아메리카 정복자",
			
			"세계의 정복자", "금메달리스트",
			"마왕강림", "행성파괴자",
			"연쇄 숙련자", "연쇄의 제왕", "연쇄의 신",

			"오버 테크놀러지", "UFO 매니아", "스크루지의 환생",
			"새디스트킹", "불나방",	"성공적인 착지",

			"풍선파괴자", "불벼락의 신", 
			"아마추어 배구선수", "프로 배구선수", "국가대표급 배구선수",
			
			"메시아", "프레디 크루거", "개발자의 선물"
		},

		// Japanese
		{
			"インベーダーのライセンス", "なかなかのモグコレクター",
			"偉大なモグコレクター", "伝説のモグコレクター",
			"花畑の頭", "レッドヘッド連盟",
			"食いしん坊は重い",
			"私は宇宙人じゃない", "可愛い子クラブ",
			"未来から来ました", "夜の襲撃者",
			"素晴らしいパイロット", "偉大なパイロット", "伝説のパイロット",
			"アフリカの征服者", "南アメリカの征服者",
			"オセアニアの征服者", "アジアの征服者", "ヨーロッパの征服者",
			"北アメリカの征服者",
			"世界の征服者", "金メダリスト",
			"魔王の降臨", "星の破壊者",
			"コンボマスター", "コンボの帝王", "コンボの神",
			"オーバーテクノロジー",	"UFOマニア",
			"スクルジの蘇り", "サディストキング",
			"火取り虫",	"着地成功", 
			"風船の破壊者", "雷の神",
			"アマチュアのバレーボール選手", "プロのバレーボール選手",
			"国家代表レベルのバレーボール選手", "メシア",
			"フレッディ・クルガー", "開発者からのプレゼント"
		},

		// Simplified Chinese
		{
			"侵略者资格证",	// 0
			"不错的Mog收藏家",
			"伟大的Mog收藏家",
			"传说中的Mog收藏家",
			"头发是花园",	// 4
			"红发联盟",
			"饭桶太重",
			"我不是外星人",
			"美女俱乐部",	// 8

			"来自未来", "夜晚袭击手", "优秀的飞行员",
			"伟大的飞行员", "传说中的飞行员", "非洲征服者",
			"南美征服者", "大洋洲征服者", "亚洲征服者",
			"欧洲征服者", "北美征服者", "世界征服者",
			"金牌冠军", "魔王降临",
			"行星破坏者", "连环熟练者", "连环帝王",
			"连环之神", "超科技",	"UFO爱好者",
			"吝啬鬼复生", "虐待狂", "虎蛾",
			"成功着陆", "气球破坏者", "火闪电神",
			"业余排球选手", "专业排球选手", "国家队级排球队员",
			"投15次Mog。", "救世主", "佛莱德•古戈尔",
			"研发者的礼物"
		},

		// Traditional Chinese
		{
			"侵略者 資格証",	// 0
			"挺好的Mog收集家",
			"偉大的Mog收集家",
			"傳説的Mog收集家",
			"頭髮是花園",	// 4
			"紅色頭髮聯盟",
			"愛吃鬼很重",
			"我不是外星人",
			"美女俱樂部",	// 8

			"從未來來的", "夜間襲擊者", "優秀的領航員",
			"偉大的領航員", "傳説的領航員", "非洲征服者",
			"南非征服者", "大洋洲征服者", "亞洲征服者",
			"歐洲征服者", "北非征服者", "世界征服者",
			"金牌榜", "魔王降臨",
			"行星破壞者", "連續熟練者", "連續帝王",
			"連續之神", "Over Technology",	"UFO 迷者",
			"狄更斯的復生", "虐待狂者", "燈蛾",
			"成功地落地", "氣球破壞者", "十萬火急之神",
			"業餘排球選手", "專業排球選手", "國家代表排球選手",
			"把mog投15次", "救世主", "Freddy Krueger",
			"開發者的禮物"
		}
	};

	String[] STR_CONTINENT_NAME = {
		"AFRICA",
		"SOUTH AMERICA",
		"OCEANIA",
		"ASIA",
		"EUROPE",
		"NORTH AMERICA"
	};
	CGRect[] COLL_CONTINENT = {
		CGRect.make(211, 148, 83, 97),
		CGRect.make(106, 144, 67, 86),
		CGRect.make(339, 143, 78, 66),
		CGRect.make(295, 212, 117, 89),
		CGRect.make(212, 245, 83, 55),
		CGRect.make(64, 231, 121, 72)
	};
	CGPoint[] POINT_CONTINENT = {
		CGPoint.make(263, 210),		// afri		
		CGPoint.make(139, 203),		// south
		CGPoint.make(377, 176),		// oceania
		CGPoint.make(348, 270),		// asia
		CGPoint.make(257, 276),		// europe
		CGPoint.make(110, 262)		// north
	};
	CGPoint[] POINT_STAGE = {
		CGPoint.make(107, 103),
		CGPoint.make(139, 72),
		CGPoint.make(172, 104),
		CGPoint.make(205, 73),
		CGPoint.make(270, 72),
		CGPoint.make(303, 103),
		CGPoint.make(334, 72),
		CGPoint.make(367, 103),
		CGPoint.make(237, 104),
	};
	
	//  function  
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if(enableTouchEvent == false) return true;
		if(isKeyLock == true) return true;
		if(showAchievementView == true) return true;
		
		CGPoint curPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		pushPoint = curPoint;

		// continent collision 
		for(int i = 0; i < LEN_CONTINENT; ++i){
			if(DEF.EF_CollidePointToRect(curPoint, COLL_CONTINENT[i])){
				MNU_SelectContinent(i);
				MNU_ResetWorld();
			}
		}
		for(int i = 0; i < LEN_STAGE_PER_CONTINENT; ++i){
			if(		DEF.EF_CollidePointToCircle(curPoint, POINT_STAGE[i], 15)
				&&	world.flagStage[world.curContinent][i] != 0){
				DVC.EF_PlayEffect(20, false);
				MNU_SelectStage(i);
			}
		}
		return true;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if(enableTouchWorld == false) return true;
		if(enableTouchEvent == false) return true;
		if(isKeyLock == true) return true;
		
		if(showAchievementView == true){
			if(enableTapAchievementView == true) MNU_NextAchievement();
		}
		else{
			CGPoint curPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
			if(		world.flagContinent[world.curContinent] != FLAG_LOCK
				&& 	world.flagStage[world.curContinent][world.curStage] != FLAG_LOCK
				&&	DEF.EF_CollidePushPopToRect(pushPoint,curPoint, RECT_GAME_START)){
				enableTouchWorld = false;
				frmLoading = g.EF_CreateFrame(1, 25);
				g.EF_ReorderFrame(frmLoading,LAY_STAGE_CURSOR+1);
				g.EF_SetPositionFrame(frmLoading, CGPoint.make(CTX.CX, CTX.CY));
				enableTouchEvent = false;
				CCDirector.sharedDirector().replaceScene(SceneLoading.scene());
			}
			else if(DEF.EF_CollidePushPopToRect(pushPoint,curPoint, RECT_BACK_TITLE)){
				enableTouchWorld = false;
				enableTouchEvent = false;
				CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
			}
			else if(DEF.EF_CollidePushPopToRect(pushPoint,curPoint, RECT_ITEM_ARROW)){
				enableTouchWorld = false;
				enableTouchEvent = false;
				CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
			}
			else if(DEF.EF_CollidePushPopToRect(pushPoint,curPoint, RECT_WORLD_SOUND)){
				DVC.EF_SetMute(!DVC.EF_GetMute());
				frmMenuBackGround.frameModules[8].sprite.setVisible(DVC.EF_GetMute());
				config.SaveConfig();
			}
		}
		return true;
	}
	public void tick(float dt)
	{
		UFO_GlovalVariable.superTimer++;
		g.EF_NextAnimationGroup(0);
		
		MNU_MoveCursor();
		MNU_MoveAchievement();

		// action back key
		if(UFO_GlovalVariable.keyBufBack == true){
			enableTouchWorld = false;
			enableTouchEvent = false;
			CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
			UFO_GlovalVariable.keyBufBack = false;
		}
		
		// action unlock
		isKeyLock = false;
	}

}
