/*
 * Runs the title screen as a cocos2d layer: a scheduled tick drops and settles the title UFO,
 * fades in the menu, spawns drifting abductor sprites, and, while in the intro state, drives a
 * paged story sequence. A touch that begins records the press point and lights a button highlight,
 * a move updates the highlight, and a touch that ends acts on the button by opening a popup or
 * replacing the scene. The integer stateTitle is shared by all of these and decides which buttons
 * respond. The flags enableTitleTouch and enableTouchEvent hold touches back until the menu is
 * ready and after a scene change starts. Progress lives in the shared world object; it is loaded
 * at start and reset by TTL_ClearSave.
 */
package com.prinedex.ufoholic_glokr;

import android.content.Intent;
import android.net.Uri;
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
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Title layer; each call to scene() builds a fresh instance, so every instance field starts from
 * its Java default before the constructor runs.
 */
public class SceneTitle extends CCLayer {
	
	EF_Context CTX;
	EF_Graphics g;
	EF_Animation aniTitleSelect;
	EF_Frame frmTitle, frmTitleMogs, frmTitleUFO, frmTitleRelease, frmIntro, frmIntro2, frmIntroEdge, frmTitleNewGame;
	CCLabel lbNewGame;
	CCSprite sprTitleUFO;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	TAG_Stage stage;
	TAG_World world;
	TAG_Config config;
	/**
	 * Fixed pool of MAX_TITLE_ABDUCTOR slots; a slot is in use while its enable flag is true, and
	 * its sprite is null otherwise.
	 */
	TTL_Abductor[] titleabductors;
	private static boolean enableOF = false;
	
	/**
	 * Countdown in ticks until the next abductor spawn; TTL_MoveAbductor decrements it and
	 * TTL_CreateAbductor refills it.
	 */
	int cntTitleUFO;
	/**
	 * Counts ticks since the falling UFO reached its resting height; the menu reveal steps fire at
	 * 1, 25, 35, 60 and 70.
	 */
	int cntTitle;
	/**
	 * Height of the UFO above its rest position; it starts at 200 and drops 20 per tick, so it
	 * lands on the 11th tick.
	 */
	int sprTitleUFOY;
	/**
	 * Rotation of the UFO in degrees; it flips sign and shrinks on each landed tick until it
	 * reaches 0.
	 */
	int sprTitleUFOA;
	/**
	 * Index of the current intro page, from 0 to 6; a tap on page 5 moves to 6, which leaves for
	 * the world scene.
	 */
	int pageIntro;
	/**
	 * Ticks since the current intro page began; a skip tap resets it to 0.
	 */
	int cntIntro;
	
	int curTitleMenu;
	
	/**
	 * Set only at cntTitle 35, once the menu animation is brought forward; until then every touch
	 * handler returns early.
	 */
	boolean enableTitleTouch;
	boolean existSaveFile;
	/**
	 * Read by TTL_Initailize before it sets it to true; on a freshly built layer it is false, so
	 * LoadWorld runs when the save file is listed.
	 */
	boolean isFirstStart;
	/**
	 * Set by TTL_TickIntro once a page has finished moving; a tap advances the page only while it
	 * is true, and the tap clears it.
	 */
	boolean canSkipIntro;
	
	/**
	 * Current title state; the handlers only compare it for equality, so the numeric values need
	 * only be distinct.
	 */
	int stateTitle;
	final int STA_TITLE_ANI				= 0;	
	final int STA_TITLE_SELECT			= 1;	//선택창 대기
	final int STA_TITLE_NEW_POPUP		= 2;	//처음부터 확인창 대기
	final int STA_TITLE_INTRO			= 3;	//인트로
	final int STA_TITLE_NOT_OPEN		= 4;	//팝업창 대기
	final int STA_TITLE_END_POPUP		= 7;	//종료
	final int STA_TITLE_REPLACE			= 5;	//대기
	
	final int MAX_TITLE_MENU = 6;
	
	/**
	 * Messages with one language per index; the shown code reads only index 1.
	 */
	String[] strNewGame = new String[] {"All campaign data will be deleted. Continue?", 
			"기존에 저장되었던 캠페인 데이터들이 초기화됩니다. 정말 초기화 하시겠습니까?",
			"すべてのキャンペーンデータが削除されます。続けますか?",
			"所有Campaign数据都会被删除。还要继续进行吗？",
			"所有作戰數據將會消除。您要繼續嗎？"};
	
	boolean LogoView;//안드로이드용 게임로고 변수
	
	String[] strNotOpenRushHour = new String[] {"[Rush Hour] menu is not open yet. It will open during [Campaign Mode].",
			"아직 [러시아워] 메뉴가 열리지 않았습니다. [캠페인 모드] 진행시 열리게 됩니다.",
			"まだ[ラッシュアワー]メニューがオープンされていません。[キャンペーンモード]を進行すればオープンされます。",
			"还未打开[高峰期]菜单。进行[Campaign模式]时才能打开。",
			"還沒開啟 [rush hour] 頁面. 進行[活動模式]時便會開啟."};
	String[] strNotOpenNightmare = new String[] {"[Nightmare] menu is not open yet. It will open during [Campaign Mode].",
			"아직 [나이트메어] 메뉴가 열리지 않았습니다. [캠페인 모드] 진행시 열리게 됩니다.",
			"まだ[ナイトメア]メニューがオープンされていません。[キャンペーンモード]を進行すればオープンされます。",
			"还未打开[梦魇]菜单。进行[Campaign模式]时才能打开。",
			"還沒開啟 [nightmare] 頁面. 進行[活動模式]時便會開啟."};
	
	String[] strExitGame = new String[] {"QUIT?", "정말 그만하시겠습니까?", "終了しますか?", "要结束吗？", "要結束嗎？"};
	
	boolean isOnEnter = false;
	
	protected SceneTitle() {
		
		// The ad banner is changed only inside a Runnable posted to mHandler, because Android
		// views may be changed only on the thread that owns them.
		UFO_GlovalVariable.mHandler.post(new Runnable() {				
			  
			@Override
			public void run() {
				UFO_GlovalVariable.adView.resume();				
				UFO_GlovalVariable.adView.setVisibility(View.VISIBLE);
				UFO_GlovalVariable.linearLayout.setVerticalGravity(Gravity.BOTTOM); // 하단 배너
			}
		});
		
		isOnEnter = false;
		if(!enableOF)
		{
			enableOF = true;
		}
		CTX = EF_Context.EF_GetContext();
		// Registers this layer with the shared context before TTL_Initailize builds the title
		// frames.
		CTX.EF_ChangeScene(this);
		this.setIsTouchEnabled(true);
		g	= EF_Graphics.EF_GetGraphics();
		DEF	= EF_Default.EF_GetInstance();
		DVC	= EF_Device.EF_GetInstance();
		math= EF_Math.EF_GetInstance();
		stage = TAG_Stage.GetStage();
		world = TAG_World.GetWorld();
		config= TAG_Config.GetConfig();
		System.gc();
		
		DVC.EF_StopBGM();
		// TTL_Initailize leaves stateTitle at STA_TITLE_ANI, and the assignment below then
		// replaces it with STA_TITLE_SELECT, so taps wait on cntTitle and enableTitleTouch
		// instead.
		TTL_Initailize();
		// cocos2d calls tick 50 times a second; every counter in this class counts these ticks.
		schedule("tick", 1.0f/50.0f);
		enableTouchEvent = true;
		stateTitle = STA_TITLE_SELECT;
		
		isOnEnter = true;
	}

	/**
	 * Cleared just before a scene replacement so that touches arriving after it do nothing on this
	 * layer; it is also cleared for the final intro page.
	 */
	boolean enableTouchEvent; 
	
	public static CCScene scene() {
		
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneTitle();
	
		scene.addChild(layer);
		return scene;
	}
	
	
	@Override
	public void draw(GL10 gl) {
		// During the intro, fills the whole CTX.W by CTX.H area with opaque black on every frame.
		if(stateTitle == STA_TITLE_INTRO)
		{
			g.EF_SetAlpha(gl, 255);
			g.EF_SetColor(gl, 0);
			g.EF_FillRect(gl, g.EF_MakeRect(0,0, CTX.W,CTX.H));
		}
	}
	
	public void tick(float dt)
	{
		// Scratch color reused for the fade of frmTitleMogs below.
		ccColor3B color = ccColor3B.ccc3(0,0,0);
		if(stateTitle == STA_TITLE_INTRO)
		{
			// In the intro state, the UFO, the menu reveal and the abductors stop advancing; only
			// the intro sequence ticks.
			TTL_TickIntro();
		}
		else
		{	
			g.EF_NextAnimationGroup(0);
			// Once landed, this subtraction takes Y below 0 on every tick, so the landed branch
			// runs each tick and cntTitle counts ticks since landing.
			sprTitleUFOY -= 20;
			if(sprTitleUFOY < 0)
			{
				sprTitleUFOY = 0;
				if(sprTitleUFOA != 0)
					sprTitleUFOA = (int) ((float)sprTitleUFOA * -0.6);
				// The resting spot (240, 200) sits 4 to the right of and 16 below the falling path
				// at (236, 216 + Y).
				sprTitleUFO.setPosition(CGPoint.ccp(240f, 200f));
				sprTitleUFO.setRotation(sprTitleUFOA);
				cntTitle++;
				if(cntTitle == 1)
					DVC.EF_PlayEffect(17, false);
				if(cntTitle == 25)
				{
					aniTitleSelect = g.EF_CreateAnimation(4, 0);
					// The selection animation starts at the UFO's depth, -430, and is moved
					// forward to -100 at tick 35, when touches open.
					g.EF_ReorderAnimation(aniTitleSelect, -430);
					g.EF_SetPositionAnimation(aniTitleSelect, CGPoint.ccp(CTX.CX, CTX.CY));
					g.EF_SetAnimation(aniTitleSelect, 1);
					// Keeps an exit popup that the back key opened before tick 25 from being
					// overwritten by the return to selection.
					if(stateTitle != STA_TITLE_END_POPUP)
						stateTitle = STA_TITLE_SELECT;
					frmTitleUFO = g.EF_CreateFrame(4, 2);
					g.EF_ReorderFrame(frmTitleUFO, -430);
					g.EF_SetPositionFrame(frmTitleUFO, CGPoint.ccp(CTX.CX, CTX.CY));
				}
				if(cntTitle == 35)
				{
					g.EF_ReorderAnimation(aniTitleSelect, -100);
					DVC.EF_PlayEffect(1, false);
					enableTitleTouch = true;
				}
				// Fades the menu frame from black: ticks 36 to 59 give 10 to 240 per channel, and
				// tick 60 sets full white.
				if(cntTitle > 35 && cntTitle < 60)
				{
					color.r = (cntTitle - 35) * 10;
					color.g = (cntTitle - 35) * 10;
					color.b = (cntTitle - 35) * 10;
					g.EF_SetColorFrame(frmTitleMogs, color);
				}
				else if(cntTitle == 60)
				{
					color.r = 255;
					color.g = 255;
					color.b = 255;
					g.EF_SetColorFrame(frmTitleMogs, color);
				}
				else if(cntTitle == 70)
					DVC.EF_PlayBGM(0, true);
			}
			else
				sprTitleUFO.setPosition(CGPoint.ccp(236f, 216 + sprTitleUFOY));
			
			// -1 makes each spawn choose a random abductor type and sit at depths behind the menu.
			TTL_MoveAbductor(-1);
		}
		
		// The back flag is cleared only when handled here, so a back press made while a popup is
		// open waits until the state returns to selection.
		if(UFO_GlovalVariable.keyBufBack && stateTitle == STA_TITLE_SELECT)
		{
			stateTitle = STA_TITLE_END_POPUP;
			frmTitleNewGame = g.EF_CreateFrame(1, 23);
			g.EF_ReorderFrame(frmTitleNewGame, -90);
			g.EF_SetPositionFrame(frmTitleNewGame, CGPoint.ccp(CTX.CX, CTX.CY));
			// Reuses the popup frame and OK/cancel rectangles of the reset dialog; the END_POPUP
			// branch in ccTouchesEnded turns OK into process exit.
			lbNewGame = CCLabel.makeLabel(strExitGame[1], CGSize.make(280f, 60f), CCLabel.TextAlignment.CENTER, "fonts/eng_ctx.ttf", 14.0f);
			lbNewGame.setColor(g.EF_MakeColor3B(0xFFFFFF));
			lbNewGame.setPosition(CGPoint.ccp(CTX.CX, CTX.CY+10));
			CTX.curLayer.addChild(lbNewGame, -90);
			UFO_GlovalVariable.keyBufBack = false;
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		// Taps are ignored until the UFO has been landed for 25 ticks, when the selection
		// animation exists.
		if(cntTitle < 25)
		{
			return true;
		}
		if(!enableTitleTouch)
		{
			return true;
		}
		if(!enableTouchEvent)
		{
			return true;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		// Stored globally because the move and end handlers test their point together with this
		// press point to decide whether a button counts as pressed.
		UFO_GlovalVariable.pushPoint = location;
		
		if(stateTitle == STA_TITLE_SELECT)
		{
			// Only the first matching button lights up; modules 0, 1, 2 and 4 of frmTitleRelease
			// are the pressed highlights.
			if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_CAMPAIGN))
			{
				frmTitleRelease.frameModules[0].sprite.setVisible(true);
			}
			else if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_RUSHHOUR))
			{
				frmTitleRelease.frameModules[1].sprite.setVisible(true);
			}
			else if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_NIGHTMARE))
			{
				frmTitleRelease.frameModules[2].sprite.setVisible(true);
			}
			else if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_OPENFEINT))
			{
				//OpenFeint 버튼은 동작 없음
			}
			else if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_RESETGAME))
			{
				frmTitleRelease.frameModules[4].sprite.setVisible(true);
			}
		}
		else if(stateTitle == STA_TITLE_INTRO)
		{
			// A tap is ignored until the current page has finished its motion, which makes sure
			// the outgoing frame was built before it is released.
			if(canSkipIntro)
			{
				cntIntro = 0;
				pageIntro++;
				canSkipIntro = false;
				// Pages alternate between frmIntro and frmIntro2: the incoming frame is built one
				// screen height below centre, and TTL_TickIntro slides it up while the older one
				// leaves the top.
				switch(pageIntro)
				{
				case 1:
					frmIntro2 = g.EF_CreateFrame(8, 1);
					g.EF_ReorderFrame(frmIntro2, 1);
					g.EF_SetPositionFrame(frmIntro2, CGPoint.ccp(CTX.CX, CTX.CY-CTX.H));
					break;
				case 2:
					g.EF_ReleaseFrame(frmIntro);
					frmIntro = g.EF_CreateFrame(8, 2);
					g.EF_ReorderFrame(frmIntro, 1);
					g.EF_SetPositionFrame(frmIntro, CGPoint.ccp(CTX.CX, CTX.CY-CTX.H));
					break;
				case 3:
					g.EF_ReleaseFrame(frmIntro2);
					frmIntro2 = g.EF_CreateFrame(8, 3);
					g.EF_ReorderFrame(frmIntro2, 1);
					g.EF_SetPositionFrame(frmIntro2, CGPoint.ccp(CTX.CX, CTX.CY-CTX.H));
					break;
				case 4:
					g.EF_ReleaseFrame(frmIntro);
					frmIntro = g.EF_CreateFrame(8, 4);
					g.EF_ReorderFrame(frmIntro, 1);
					g.EF_SetPositionFrame(frmIntro, CGPoint.ccp(CTX.CX, CTX.CY-CTX.H));
					break;
                case 5:
					g.EF_ReleaseFrame(frmIntro2);
					frmIntro2 = g.EF_CreateFrame(8, 5);
					g.EF_ReorderFrame(frmIntro2, 1);
					g.EF_SetPositionFrame(frmIntro2, CGPoint.ccp(CTX.CX, CTX.CY-CTX.H));
					break;
				case 6:
					// Touches are switched off before the replacement so that a second tap cannot
					// start another world scene.
					enableTouchEvent = false;
					CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
					break;
				}
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if(!enableTitleTouch)
		{
			return true;
		}
		if(!enableTouchEvent)
		{
			return true;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		if(stateTitle == STA_TITLE_SELECT)
		{
			// A highlight turns off when the finger leaves its button and back on only if the
			// collision test, given both the press point and the current point, passes again.
			if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_CAMPAIGN))
				frmTitleRelease.frameModules[0].sprite.setVisible(false);
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location,UFO_GlovalVariable. RECT_TITLE_CAMPAIGN))
				frmTitleRelease.frameModules[0].sprite.setVisible(true);
			if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_RUSHHOUR))
				frmTitleRelease.frameModules[1].sprite.setVisible(false);
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location,UFO_GlovalVariable. RECT_TITLE_RUSHHOUR))
				frmTitleRelease.frameModules[1].sprite.setVisible(true);
			if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_NIGHTMARE))
				frmTitleRelease.frameModules[2].sprite.setVisible(false);
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location,UFO_GlovalVariable. RECT_TITLE_NIGHTMARE))
				frmTitleRelease.frameModules[2].sprite.setVisible(true);
			// The result is not used; this button shows no highlight.
			if(DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_OPENFEINT))
				DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location,UFO_GlovalVariable. RECT_TITLE_OPENFEINT);
			if(!DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.RECT_TITLE_RESETGAME))
				frmTitleRelease.frameModules[4].sprite.setVisible(false);
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location,UFO_GlovalVariable. RECT_TITLE_RESETGAME))
				frmTitleRelease.frameModules[4].sprite.setVisible(true);
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		// Touch handling waits for the menu; enableTitleTouch covers the opening animation because
		// stateTitle is already STA_TITLE_SELECT after construction.
		if(stateTitle == STA_TITLE_ANI)
			return true;
		if(!enableTitleTouch)
		{
			return true;
		}
		if(!enableTouchEvent)
		{
			return true;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// The sound toggle also works while the reset popup is open; module 2 of the menu frame
		// shows the muted state, and the choice is saved at once.
		if((stateTitle == STA_TITLE_SELECT  || stateTitle == STA_TITLE_NEW_POPUP) && DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_SOUND))
		{
			DVC.EF_SetMute(!DVC.EF_GetMute());
			frmTitleMogs.frameModules[2].sprite.setVisible(DVC.EF_GetMute());
			config.SaveConfig();
		}
		if(stateTitle == STA_TITLE_SELECT)
		{
			// All highlights hide on release, whichever button (if any) matched.
			g.EF_HideFrame(frmTitleRelease);
			if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_CAMPAIGN))
			{
				// gameType is 0 for the campaign, 1 for rush hour and 2 for nightmare; the next
				// scene reads it from the shared stage.
				stage.gameType = 0;
				// With a save, the campaign resumes at a pending interval first, then a pending
				// ending, and otherwise at the world map.
				if(existSaveFile)
				{
					if(world.showInterval)
					{
						enableTouchEvent = false;
						stateTitle = STA_TITLE_REPLACE;					
						CCDirector.sharedDirector().replaceScene(SceneInterval.scene());		
					}
					else if(world.showEnding)
					{
						enableTouchEvent = false;
						UFO_GlovalVariable.endingState = 0;				
						stateTitle = STA_TITLE_REPLACE;
						CCDirector.sharedDirector().replaceScene(SceneEnding.scene());
					}
					else
					{
						enableTouchEvent = false;
						stateTitle = STA_TITLE_REPLACE;
						CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
					}
				}
				else
				{
					// Without a save, the intro starts from cleared progress; frmIntro is built
					// hidden, and page 0 reveals its modules one by one.
					stateTitle = STA_TITLE_INTRO;
					TTL_ClearSave();
					frmIntro = g.EF_CreateFrame(8, 0);
					g.EF_ReorderFrame(frmIntro, 1);
					g.EF_HideFrame(frmIntro);
					g.EF_SetPositionFrame(frmIntro, CGPoint.ccp(CTX.CX, CTX.CY));
				
					frmIntroEdge = g.EF_CreateFrame(8, 6);
					g.EF_ReorderFrame(frmIntroEdge, 1);
					g.EF_SetPositionFrame(frmIntroEdge, CGPoint.ccp(CTX.CX, CTX.CY));
				}
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_RUSHHOUR))
			{
				// Both extra modes unlock together through config.enableNewGameMode; while locked,
				// a popup with an OK button is shown instead.
				if(config.enableNewGameMode)
				{
					stateTitle = STA_TITLE_REPLACE;
					stage.gameType = 1;
					enableTouchEvent = false;					
					CCDirector.sharedDirector().replaceScene(SceneLoading.scene());
				}
				else
				{
					stateTitle = STA_TITLE_NOT_OPEN;
					frmTitleNewGame = g.EF_CreateFrame(1, 24);
					g.EF_ReorderFrame(frmTitleNewGame, -90);
					g.EF_SetPositionFrame(frmTitleNewGame, CGPoint.ccp(CTX.CX, CTX.CY));
					lbNewGame = CCLabel.makeLabel(strNotOpenRushHour[1], CGSize.make(280f, 60f), CCLabel.TextAlignment.LEFT, UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
					lbNewGame.setColor(g.EF_MakeColor3B(0xFFFFFF));
					lbNewGame.setPosition(CGPoint.ccp(CTX.CX, CTX.CY+10));
					CTX.curLayer.addChild(lbNewGame, -90);
				}
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NIGHTMARE))
			{
				if(config.enableNewGameMode)
				{
					stateTitle = STA_TITLE_REPLACE;
					stage.gameType = 2;
					enableTouchEvent = false;
					CCDirector.sharedDirector().replaceScene(SceneLoading.scene());
				}
				else
				{
					stateTitle = STA_TITLE_NOT_OPEN;
					
					frmTitleNewGame = g.EF_CreateFrame(1, 24);
					g.EF_ReorderFrame(frmTitleNewGame, -90);
					g.EF_SetPositionFrame(frmTitleNewGame, CGPoint.ccp(CTX.CX, CTX.CY));
					lbNewGame = CCLabel.makeLabel(strNotOpenNightmare[1], CGSize.make(280f, 60f), CCLabel.TextAlignment.LEFT, UFO_GlovalVariable.fontContext[1], UFO_GlovalVariable.fontContextSize[1]);
					lbNewGame.setColor(g.EF_MakeColor3B(0xFFFFFF));
					lbNewGame.setPosition(CGPoint.ccp(CTX.CX, CTX.CY+10));
					CTX.curLayer.addChild(lbNewGame, -90);
				}
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_RESETGAME))
			{
				// Opens the reset confirmation; the data are cleared only when OK is pressed in
				// the STA_TITLE_NEW_POPUP branch below.
				stateTitle = STA_TITLE_NEW_POPUP;
				frmTitleNewGame = g.EF_CreateFrame(1, 23);
				g.EF_ReorderFrame(frmTitleNewGame, -90);
				g.EF_SetPositionFrame(frmTitleNewGame, CGPoint.ccp(CTX.CX, CTX.CY));
				lbNewGame = CCLabel.makeLabel(strNewGame[1], CGSize.make(280f, 60f), CCLabel.TextAlignment.CENTER, "fonts/eng_ctx.ttf", 14.0f);
				lbNewGame.setColor(g.EF_MakeColor3B(0xFFFFFF));
				lbNewGame.setPosition(CGPoint.ccp(CTX.CX, CTX.CY+10));
				CTX.curLayer.addChild(lbNewGame, -90);
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_OPENFEINT))
			{
				//OpenFeint 버튼은 동작 없음
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_CREDIT))
			{
				//크레딧 인덱스 전달
				UFO_GlovalVariable.endingState = 1;
				stateTitle = STA_TITLE_REPLACE;
				enableTouchEvent = false;				
				CCDirector.sharedDirector().replaceScene(SceneEnding.scene());
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_FACEBOOK))
			{
				// Opens the link in an external app through an ACTION_VIEW intent; the title state
				// does not change.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://social.example/studio-page"));
			    CTX.activity.startActivity(i);
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_TWITTER))
			{
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://microblog.example/studio-page"));
			    CTX.activity.startActivity(i);
			}
		}
		else if(stateTitle == STA_TITLE_NOT_OPEN)
		{
			if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NOTOPEN_OK))
			{
				// Each popup is dismissed the same way: the frame is released, the label is
				// removed from the layer, both references are nulled and selection resumes.
				g.EF_ReleaseFrame(frmTitleNewGame);
				frmTitleNewGame = null;
				CTX.curLayer.removeChild(lbNewGame, true);
				lbNewGame = null;
				stateTitle = STA_TITLE_SELECT;
			}
		}else if(stateTitle == STA_TITLE_NEW_POPUP)
		{
			if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_OK))
			{
				g.EF_ReleaseFrame(frmTitleNewGame);
				frmTitleNewGame = null;
				CTX.curLayer.removeChild(lbNewGame, true);
				lbNewGame = null;
				stateTitle = STA_TITLE_SELECT;
				TTL_ClearSave();
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_CANCLE))
			{
				g.EF_ReleaseFrame(frmTitleNewGame);
				frmTitleNewGame = null;
				CTX.curLayer.removeChild(lbNewGame, true);
				lbNewGame = null;
				stateTitle = STA_TITLE_SELECT;
			}
		} else if(stateTitle == STA_TITLE_END_POPUP)
		{
			if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_OK))
			{
				// Ends the whole process at once, without saving anything first.
				System.exit(0);
			}
			else if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, UFO_GlovalVariable.RECT_TITLE_NEWGAME_CANCLE))
			{
				g.EF_ReleaseFrame(frmTitleNewGame);
				frmTitleNewGame = null;
				CTX.curLayer.removeChild(lbNewGame, true);
				lbNewGame = null;
				stateTitle = STA_TITLE_SELECT;
			}
				
		}
		
		return true;
	}

	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		
	}
	
	void TTL_Initailize()
	{
		this.enableTitleTouch = false;
		// Looks for the save among the app's private files, comparing names without regard to
		// case.
		String[] list = CTX.activity.fileList();
		this.existSaveFile = false;
		for(int i=0;i<list.length;i++)
		{
			if(list[i].compareToIgnoreCase("world.sav") == 0)
			{
				this.existSaveFile = true;
				if(!isFirstStart)
					world.LoadWorld();
			}
		}
		isFirstStart = true;
		
		// The menu layers sit at fixed depths: background at -1000, menu frame at -100, highlights
		// and popups at -90; the UFO and the animation start at -430.
		this.frmTitle = g.EF_CreateFrame(4, 0);
		g.EF_ReorderFrame(frmTitle, -1000);
		g.EF_SetPositionFrame(frmTitle, CGPoint.ccp(0,0));
		
		this.frmTitleMogs = g.EF_CreateFrame(4, 1);
		g.EF_ReorderFrame(frmTitleMogs, -100);
		// The menu frame starts fully black; tick fades it to white after cntTitle 35.
		g.EF_SetColorFrame(frmTitleMogs, g.EF_MakeColor3B(0));
		g.EF_SetPositionFrame(frmTitleMogs, CGPoint.ccp(0,0));
		frmTitleMogs.frameModules[2].sprite.setVisible(DVC.EF_GetMute());
		
		this.frmTitleRelease = g.EF_CreateFrame(4, 3);
		g.EF_ReorderFrame(frmTitleRelease, -90);
		g.EF_HideFrame(frmTitleRelease);
		g.EF_SetPositionFrame(frmTitleRelease, CGPoint.ccp(CTX.CX, CTX.CY));
		
		sprTitleUFO = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(292,   4, 216, 181));
		g.EF_ReorderCCSprite(sprTitleUFO, -430);
		
		// The UFO starts 200 above rest at 60 degrees; tick drops it and damps the rotation.
		sprTitleUFOY = 200;
		sprTitleUFOA = 60;
		cntTitle = 0;
		
		pageIntro = 0;
		cntIntro = 0;
		canSkipIntro = false;
		
		stateTitle = STA_TITLE_ANI;
		
		// Slots begin free with no sprite; cntTitleUFO stays 0, so the first tick spawns at once.
		titleabductors = new TTL_Abductor[UFO_GlovalVariable.MAX_TITLE_ABDUCTOR];
		for(int i = 0; i < UFO_GlovalVariable.MAX_TITLE_ABDUCTOR; i++)
		{
			titleabductors[i] = new TTL_Abductor();
			titleabductors[i].enable = false;
			titleabductors[i].sprite = null;
		}
	}
	
	public void TTL_MoveAbductor(int inx)
	{
		for(int i = 0; i < UFO_GlovalVariable.MAX_TITLE_ABDUCTOR; i++)
		{
			// A slot is freed and its sprite released once the sprite passes 50 beyond the edge
			// toward which it moves, which keeps the pool reusable.
			if(titleabductors[i].enable)
			{
				titleabductors[i].curPoint.x += titleabductors[i].moveX;
				titleabductors[i].curPoint.y += titleabductors[i].moveY;
				if( (titleabductors[i].moveX > 0 && titleabductors[i].curPoint.x > (CTX.W+50)) ||
					(titleabductors[i].moveX < 0 && titleabductors[i].curPoint.x < -50))
				{
					//화면 밖으로 나가면 해제
					g.EF_ReleaseCCSprite(titleabductors[i].sprite);
					titleabductors[i].sprite = null;
					titleabductors[i].enable = false;
				}
				else
				{
					titleabductors[i].sprite.setPosition(titleabductors[i].curPoint);
				}
			}
		}
		// When the countdown runs out, one spawn is tried; TTL_CreateAbductor resets the countdown
		// even if every slot is busy.
		cntTitleUFO--;
		if(cntTitleUFO <= 0)
			TTL_CreateAbductor(inx);
	}
	
	void TTL_CreateAbductor(int inx)
	{
		int i,r,layer;
		// Resets the spawn countdown to a random value between 10 and 25 ticks, as EF_GetRandom
		// gives it, and then fills only the first free slot.
		cntTitleUFO = math.EF_GetRandom(10, 25);
		for(i = 0; i < UFO_GlovalVariable.MAX_TITLE_ABDUCTOR; i++)
		{
			if(titleabductors[i].enable)
			{
				continue;
			}
			else
			{
				titleabductors[i].enable = true;
				
				// The random type is drawn with an upper bound of world.curUseAbductor + 1, so the
				// choice grows with the player's current abductor index.
				if(inx == -1)
					r = math.EF_GetRandom(0, world.curUseAbductor+1);
				else
					r = inx;
				
				switch(r)
				{
				case 0:
					titleabductors[i].sprite = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(398,	283, 38, 65));
					break;
				case 1:
					titleabductors[i].sprite = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(313,	287, 29, 61));
					break;
				case 2:
					titleabductors[i].sprite = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(348,	285, 45, 63));
					break;
				case 3:
					titleabductors[i].sprite = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(442,	280, 34, 68));
					break;
				case 4:
					titleabductors[i].sprite = g.EF_CreateCCSprite(4, 1, g.EF_MakeRect(229,	267, 57, 74));
					break;
				
				}
				
				// One random value sets scale, speed and depth. For example, layer 57 gives scale
				// 0.57, horizontal speed 57/20 = 2 and vertical drift 57/40 = 1 (integer
				// division), and values below 40 drift 0 vertically.
				layer = math.EF_GetRandom(20, 120);
				titleabductors[i].sprite.setScale((float)layer*0.01f);
				// Starts 50 beyond the left or right edge and moves toward the other side; sprites
				// that move left are flipped to face their direction.
				titleabductors[i].curPoint.x = math.EF_GetRandom(0,2) == 0?0-50:CTX.W+50;
				titleabductors[i].moveX = layer/20 * (titleabductors[i].curPoint.x > 0? -1:1);
				if(titleabductors[i].moveX < 0)
					titleabductors[i].sprite.setFlipX(true);
				titleabductors[i].curPoint.y = math.EF_GetRandom((int)(CTX.CY-120), (int)CTX.CY);
				titleabductors[i].moveY = layer/40;
				// Random spawns take depths from -480 to -380, around the UFO's -430; a given
				// index places the sprite 500 deeper into the front instead.
				if(inx == -1)
					g.EF_ReorderCCSprite(titleabductors[i].sprite, layer-500);
				else
					g.EF_ReorderCCSprite(titleabductors[i].sprite, layer+500);
				
				titleabductors[i].sprite.setPosition(titleabductors[i].curPoint);
				return;
			}
		}
	}
	
	void TTL_TickIntro()
	{
		//인트로 계산식
		switch(pageIntro){
			//인트로1		
			case 0:
			{
				// Page 0 reveals the modules of frmIntro at fixed tick counts, from tick 20 to
				// tick 150, and allows a skip at tick 150, with the last two modules.
				switch(cntIntro)
				{
				case 20:
					frmIntro.frameModules[0].sprite.setVisible(true);
					break;
				case 40-2:
					frmIntro.frameModules[1].sprite.setVisible(true);
					break;
				case 60-6:
					frmIntro.frameModules[2].sprite.setVisible(true);
					break;
				case 72-6:
					frmIntro.frameModules[3].sprite.setVisible(true);
					break;
				case 80-4:
					frmIntro.frameModules[4].sprite.setVisible(true);
					break;
				case 88-4:
					frmIntro.frameModules[5].sprite.setVisible(true);
					break;
				case 96-6:
					frmIntro.frameModules[6].sprite.setVisible(true);
					break;
				case 98-4:
					frmIntro.frameModules[7].sprite.setVisible(true);
					break;
				case 113-3:
					frmIntro.frameModules[8].sprite.setVisible(true);
					break;
				case 133-3:
					frmIntro.frameModules[9].sprite.setVisible(true);
					break;
				case 153-3:
					frmIntro.frameModules[10].sprite.setVisible(true);
					frmIntro.frameModules[11].sprite.setVisible(true);
					break;				
				}
				if(cntIntro == 180-24-6)
					canSkipIntro = true;
				break;
			}
			//인트로2
			case 1:
				// Page 1: for 32 ticks, frmIntro rises 10 per tick and is released once above H +
				// CY, while frmIntro2 rises to CY; after that, frmIntro2 creeps 2 per tick, so
				// from CY it needs 80 ticks to reach its CY + 160 stop.
				if(cntIntro < 32)
				{
					if(frmIntro != null)
					{
						frmIntro.point.y += 10;
						if(frmIntro.point.y > CTX.H+CTX.CY)
						{
							g.EF_ReleaseFrame(frmIntro);
							frmIntro = null;
						}
						else
							g.EF_SetPositionFrame(frmIntro, frmIntro.point);
					}
					
					frmIntro2.point.y += 10;
					if(frmIntro2.point.y > CTX.CY)
					{
						frmIntro2.point.y = CTX.CY;
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
					}
					else
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
				}
				else
				{
					frmIntro2.point.y += 2;
					if(frmIntro2.point.y > CTX.CY + 160)
					{
						frmIntro2.point.y = CTX.CY + 160;
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
						canSkipIntro = true;
					}
					else
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
				}
				
				break;
			//인트로3
			case 2:
				// Pages 2 to 5 move only during their first 50 ticks, at most 500 units: the old
				// frame leaves upward and the new one stops at CY, which allows a skip.
				if(cntIntro < 50)
				{
					if(frmIntro2 != null)
					{
						frmIntro2.point.y += 10;
						// The page 1 frame rests at CY + 160, so its exit limit is 160 higher than
						// on the other pages.
						if(frmIntro2.point.y > CTX.H+CTX.CY + 160)
						{
							g.EF_ReleaseFrame(frmIntro2);
							frmIntro2 = null;
						}
						else
							g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
					}
					
					frmIntro.point.y += 10;
					if(frmIntro.point.y > CTX.CY)
					{
						frmIntro.point.y = CTX.CY;
						g.EF_SetPositionFrame(frmIntro, frmIntro.point);
						canSkipIntro = true;
					}
					else
						g.EF_SetPositionFrame(frmIntro, frmIntro.point);
				}
				break;
			//인트로4
			case 3:
				
				if(cntIntro < 50)
				{
					if(frmIntro != null)
					{
						frmIntro.point.y += 10;
						if(frmIntro.point.y > CTX.H+CTX.CY)
						{
							g.EF_ReleaseFrame(frmIntro);
							frmIntro = null;
						}
						else
							g.EF_SetPositionFrame(frmIntro, frmIntro.point);
					}
					
					frmIntro2.point.y += 10;
					if(frmIntro2.point.y > CTX.CY)
					{
						frmIntro2.point.y = CTX.CY;
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
						canSkipIntro = true;
					}
					else
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
				}
				break;
			//인트로5
			case 4:
				
				if(cntIntro < 50)
				{
					if(frmIntro2 != null)
					{
						frmIntro2.point.y += 10;
						if(frmIntro2.point.y > CTX.H+CTX.CY)
						{
							g.EF_ReleaseFrame(frmIntro2);
							frmIntro2 = null;
						}
						else
							g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
					}
					
					frmIntro.point.y += 10;
					if(frmIntro.point.y > CTX.CY)
					{
						frmIntro.point.y = CTX.CY;
						g.EF_SetPositionFrame(frmIntro, frmIntro.point);
						canSkipIntro = true;
					}
					else
						g.EF_SetPositionFrame(frmIntro, frmIntro.point);
				}
				break;
			//인트로6
			case 5:
				
				if(cntIntro < 50)
				{
					if(frmIntro != null)
					{
						frmIntro.point.y += 10;
						if(frmIntro.point.y > CTX.H+CTX.CY)
						{
							g.EF_ReleaseFrame(frmIntro);
							frmIntro = null;
						}
						else
							g.EF_SetPositionFrame(frmIntro, frmIntro.point);
					}
					
					frmIntro2.point.y += 10;
					if(frmIntro2.point.y > CTX.CY)
					{
						frmIntro2.point.y = CTX.CY;
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
						canSkipIntro = true;
					}
					else
						g.EF_SetPositionFrame(frmIntro2, frmIntro2.point);
				}
				break;
		}
		
		// cntIntro advances even on pages where nothing moves, which keeps the tick windows above
		// relative to each tap.
		this.cntIntro++;
	}
	
	void TTL_ClearSave()
	{
		int i,j;
		// Deletes the save file and then resets every world field in memory, so nothing stale is
		// written back by a later save.
		CTX.activity.deleteFile("world.sav");
		for(i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
		{
			for(j=0;j<UFO_GlovalVariable.LEN_STAGE_PER_CONTINENT;j++)
				world.flagStage[i][j] = 0;
		}
		for(i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			world.flagContinent[i] = 0;
		world.holeTimer = 0;
		for(i=0;i<UFO_GlovalVariable.LEN_UPGRADE;i++)
			world.levelItem[i] = 0;
		// Counts 5, 4, 50 and 6 below are literal sizes of the world arrays, not the shared length
		// constants.
		for(i=0;i<5;i++)
			world.haveAbductor[i] = false;
		for(i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			world.clearContinent[i] = false;
		world.curUseAbductor = 0;
		world.curStage = 0;
		world.curContinent = 0;
		
		for(i=0;i<4;i++)
		{
			world.curPoint[i].x = 0;
			world.curPoint[i].y = 0;
		}
		
		world.isMove = false;
		for(i=0;i<50;i++)
			world.enableTuto[i] = false;
		world.showInterval = false;
		world.showEnding = false;
		world.allClear = false;
		world.cntAbducted = 0;
		for(i=0;i<6;i++)
			world.cntAbductedColor[i] = 0;
		world.explosedHuman = 0;
		world.cntBoomBalloon = 0;
		world.cntUmbrella = 0;
		world.indexResultMSG = 0;
		world.highScoreRushhour = 0;
		world.highScoreNightmare = 0;
		// Makes the next campaign tap take the intro path instead of resuming.
		existSaveFile = false;
	}
    
}
