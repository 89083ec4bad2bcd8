package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGRect;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.cocos2d.types.CGSize;
import com.prinedex.engine.EF_Number;
import org.cocos2d.types.ccColor3B;
import java.io.InputStream;
import android.view.Gravity;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCTintTo;

public class SceneGame extends CCLayer {

	private static FloatBuffer tmpFloatBuf;
	int accelX, prevAccel;

	CCSprite sprPowerGuage, sprPowerGuageBar, sprComboGauge, sprPanicMan, sprSunMoon,
			sprCity, sprBackGround, sprTimeWarpBG;
	int alphaTimeWarpBG;

	// 타이머
	int cntState;

	int eventTimer;

	boolean enableTouch;

	// 유저 엑션
	boolean touchBegan;
	CGPoint touchBeganLocation;

	boolean touchMoved;
	CGPoint touchMovedLocation;

	boolean touchEnd;
	CGPoint touchEndLocation;

	boolean tapEnd, tapRelease;

	boolean isClocking;
	boolean isSpeedUp;

	EF_Frame frmGaugeBar, frmMission, frmTuto, frmStage, frmPause, frmCommander, frmResult, frmArmaMark, frmPanicMark, frmStopPopup,
			frmContinentName;

	CCLabel lbNews, lbTuto, lbStopPopup;
	CCLabelAtlas lbCoin, lbCurScore, lbTarScore, lbNumScore, lbNumHighScore, lbNumStage;

	String[] strRestart = { "Do you really want to restart?", "정말로 재시작합니까?",
			"本当にリスタートしますか?", "确定要重新开始吗？", "確定要重新開始嗎？" };

	String[] strExit = {
			"The coins you have acquired will not be saved after you exit. Exit anyways?",
			"종료시 획득한 동전은 저장되지 않습니다. 종료합니까?", "終了時、獲得したコインは保存されません。終了しますか?",
			"结束时获得的硬币不能被储存。要结束吗？", "結束時獲得的硬幣將會消失。要結束嗎？" };

	int stopPopup;

	// ---------------------------- 게임 관련 변수들.
	int curLine;
	boolean[] useLine;
	final int MAX_LINE_SPR;
	CCSprite[] sprLine;

	final int[][] HOLE_LEVEL_TYPE;

	int[][] inxItem;
	final int LEN_MSG_TIP_DAY;
	String[][] strTipDay;
	final int LEN_MSG_TIP_NIGHT;
	String[][] strTipNight;

	String[][] strTuto;

	boolean isPowerUp;
	int superTimer;
	int alphaCommander;
	float comboGauge = 0.0f, cntItemBuff = 0.0f;

	CGPoint pointCommander;

	boolean isTimeWarp;
	int curMoveGaugeBar;

	final float[] basicSpeed;
	final int[] basicColor;

	UFO_Hole[] holes;
	UFO_Abductor[] abductors;
	UFO_Balloon[] balloons;
	UFO_Umbrella[] umbrellas;
	UFO_Human[] humans;
	UFO_Coin[] coins;
	UFO_Lander[] landers;
	UFO_TouchStar[] touchStars;
	UFO_Particle[] particle;
	UFO_Flu[] flus;
	UFO_Shout[] shouts;
	UFO_Sphere[] spheres;
	UFO_ParticleCanon[] particleCanon;
	UFO_Barrier[] barriers;
	UFO_Cigar[] cigars;
	CCSprite[] sprCloud;

	// 레이저 발사에 필요한 변수들
	final int LEN_LASER; // 레이저 사용 회수

	UFO_Laser[] lasers;

	CGPoint lastLocation; // 레이저 발사 첫 위치
	UFO_Abductor curAbductor; // 현재 조절중인 어브덕터 객체.

	// 이팩트 변수
	EF_Animation[] aniHeart;
	EF_Animation aniTuto;
	EF_Animation aniMessage;
	int inxStarEff;

	final int PTM_RATIO;

	int resultPoint;
	int resultTotal;
	int resultGrade;

	GL10 gl;

	final int MAX_HUMAN_COLOR;
	final int SIGHT_SWEPT;

	EF_Context CTX;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	TAG_Stage stage;
	TAG_World world;
	TAG_Config config;
	CCLabelAtlas[] lbMission;

    
    final CGPoint[] POINT_HOLE;

	protected SceneGame() {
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

		// 테이블
		MAX_LINE_SPR = 100;
		LEN_MSG_TIP_DAY = 9;
		LEN_MSG_TIP_NIGHT = 9;
		LEN_LASER = 10;
		PTM_RATIO = 32;
		MAX_HUMAN_COLOR = 7;
		SIGHT_SWEPT = 90;

		// 색깔별 (0: 무지개, 1 파랑, 2 빨강, 3 노랑, 4 초록, 5 보라, 6 하양)
		basicColor = new int[] { 0xFFFFFF, 0x4488FF, 0xFF4444, 0xFFFF00, 0x44FF44, 0xCC44FF, 0xFFFFFF };
		basicSpeed = new float[] { 0.0f,
				UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_BLUE_HUMAN, UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_RED_HUMAN,
				UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_YELLOW_HUMAN, UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_GREEN_HUMAN,
				UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_VIOLET_HUMAN, UFO_GlovalVariable.SPD_MOVE_ABDUCTOR_WHITE_HUMAN };

		// 업그레이드 레벨(0~4)마다 게이트/웜홀 하나씩 추가 (0: 닫힘, 4: 잠김)
		HOLE_LEVEL_TYPE = new int[][] {
				{ 4, 4, 0, 0, 0, 4, 4 },
				{ 4, 0, 0, 0, 0, 4, 4 },
				{ 4, 0, 0, 0, 0, 0, 4 },
				{ 0, 0, 0, 0, 0, 0, 4 },
				{ 0, 0, 0, 0, 0, 0, 0 } };

		// 밤 스테이지의 웜홀 좌표
		POINT_HOLE = new CGPoint[] {
				CGPoint.make( 60, 150), CGPoint.make(120, 200), CGPoint.make(180, 150), CGPoint.make(240, 200),
				CGPoint.make(300, 150), CGPoint.make(360, 200), CGPoint.make(420, 150) };

		// 콤보 아이템 ([0] 낮, [1] 밤; 0번은 하트)
		inxItem = new int[][] {
				{ UFO_GlovalVariable.TYPE_COIN_HEART, UFO_GlovalVariable.TYPE_COIN_RAINBOW, UFO_GlovalVariable.TYPE_COIN_EYE, UFO_GlovalVariable.TYPE_COIN_SPEED },
				{ UFO_GlovalVariable.TYPE_COIN_HEART, UFO_GlovalVariable.TYPE_COIN_RAINBOW, UFO_GlovalVariable.TYPE_COIN_POWER, UFO_GlovalVariable.TYPE_COIN_HAPPY } };

		strTipDay = new String[][] {
				{ "Draw the UFO's path to the gate of its colour.", "Two UFOs of one colour can link up.",
					"Crashing UFOs cost you a heart.", "Tap balloons to pop them.", "Tap an umbrella to drop it.",
					"Keep UFOs away from landers.", "Chain abductions for a combo.", "A full combo gauge drops an item.",
					"Upgrade your UFOs in the item shop." },
				{ "UFO의 경로를 같은 색의 게이트까지 그리세요.", "같은 색의 UFO는 서로 연결됩니다.",
					"UFO가 부딪히면 하트를 잃습니다.", "풍선은 터치해서 터뜨리세요.", "우산은 터치해서 떨어뜨리세요.",
					"UFO가 착륙선에 닿지 않게 하세요.", "연속으로 납치하면 콤보입니다.", "콤보 게이지가 차면 아이템이 나옵니다.",
					"아이템 상점에서 UFO를 업그레이드하세요." } };

		strTipNight = new String[][] {
				{ "Tap to send a shock wave.", "Throw Mogs into a worm hole of their colour.",
					"A Mog out of stress explodes.", "Picket barriers break after four hits.", "Rainbow worm holes take every colour.",
					"Keep your power gauge up.", "Chain abductions for a combo.", "A full combo gauge drops an item.",
					"Upgrade the shock wave in the item shop." },
				{ "터치하면 충격파가 나갑니다.", "몽을 같은 색의 웜홀로 날려 보내세요.",
					"스트레스가 다 된 몽은 폭발합니다.", "피켓 장벽은 네 번 맞으면 부서집니다.", "무지개 웜홀은 모든 색을 받습니다.",
					"파워 게이지를 유지하세요.", "연속으로 납치하면 콤보입니다.", "콤보 게이지가 차면 아이템이 나옵니다.",
					"아이템 상점에서 충격파를 업그레이드하세요." } };

		// 튜토리얼 (0~9, 14~21: 레벨 데이터의 이벤트 90, 10~13: 특수 UFO, 22~29: 콤보와 아이템)
		strTuto = new String[][] {
				{ "Balloon Mogs float away: tap the balloon to pop it.", "Picket Mogs hide behind a barrier: four shock waves break it.",
					"Speaker Mogs shout: a shout makes a UFO glitch.", "Umbrella Mogs drift down: tap the umbrella to drop them.",
					"A UFO that hits a lander is destroyed.", "Panic time! The Mogs panic.", "Armageddon! The sky turns black.",
					"A falling sphere blasts the Mogs around it away.", "A cannon blows up the Mogs near it.",
					"A cigar stops the Mogs thrown into it.", "Starfish UFO: its Mog never struggles.", "Skull UFO: fires lasers at balloons.",
					"Magnet UFO: pulls coins in.", "Zero-gravity shuttle: any gate takes it.", "A mega hole takes Mogs of every colour.",
					"A UFO that touches a balloon glitches.", "A Mog out of stress explodes and costs a heart.",
					"Draw onto a UFO of the same colour to link them.", "Each shock wave uses power: watch the gauge.",
					"Tap coins to collect them.", "Send UFOs into one gate in a row for a combo.", "Tap near Mogs: the shock wave throws them up.",
					"Combo! Keep them coming.", "Rainbow gate: every gate takes every colour.", "Mega hole: a worm hole for every colour.",
					"Stealth: UFOs can't crash.", "Power up: stronger shock waves.", "Speed up: UFOs rush back.",
					"Calm: the Mogs stop struggling.", "Mega combo! A gift of coins." },
				{ "풍선 몽은 날아갑니다. 풍선을 터치해서 터뜨리세요.", "피켓 몽은 장벽 뒤에 숨습니다. 충격파 네 번이면 부서집니다.",
					"스피커 몽이 소리치면 UFO가 고장납니다.", "우산 몽은 천천히 내려옵니다. 우산을 터치해서 떨어뜨리세요.",
					"착륙선에 부딪힌 UFO는 부서집니다.", "패닉 타임! 몽들이 공포에 빠집니다.", "아마겟돈! 하늘이 검게 변합니다.",
					"떨어진 구체가 터지면 주변의 몽이 날아갑니다.", "대포는 가까운 몽을 폭발시킵니다.",
					"시가에 부딪힌 몽은 멈춥니다.", "불가사리 UFO: 몽이 저항하지 않습니다.", "해골 UFO: 풍선에 레이저를 쏩니다.",
					"자석 UFO: 동전을 끌어당깁니다.", "반중력 셔틀: 어느 게이트에나 들어갑니다.", "메가 홀에는 모든 색의 몽이 들어갑니다.",
					"풍선에 닿은 UFO는 고장납니다.", "스트레스가 다 된 몽은 폭발하고 하트를 잃습니다.",
					"같은 색의 UFO 위로 그리면 서로 연결됩니다.", "충격파는 파워를 씁니다. 게이지를 보세요.",
					"동전은 터치해서 모으세요.", "한 게이트에 연속으로 넣으면 콤보입니다.", "몽 가까이 터치하면 충격파가 몽을 던집니다.",
					"콤보! 계속 넣으세요.", "무지개 게이트: 모든 게이트에 모든 색이 들어갑니다.", "메가 홀: 모든 색의 웜홀입니다.",
					"은폐: UFO가 부딪히지 않습니다.", "파워 업: 충격파가 강해집니다.", "스피드 업: UFO가 빨리 돌아옵니다.",
					"진정: 몽이 저항하지 않습니다.", "메가 콤보! 동전 선물입니다." } };

		// 오브젝트 풀
		holes = new UFO_Hole[UFO_GlovalVariable.MAX_HOLE];
		for (int i = 0; i < holes.length; i++) holes[i] = new UFO_Hole();
		abductors = new UFO_Abductor[UFO_GlovalVariable.MAX_ABDUCTOR];
		for (int i = 0; i < abductors.length; i++) abductors[i] = new UFO_Abductor();
		balloons = new UFO_Balloon[UFO_GlovalVariable.MAX_BALLOON];
		for (int i = 0; i < balloons.length; i++) balloons[i] = new UFO_Balloon();
		umbrellas = new UFO_Umbrella[UFO_GlovalVariable.MAX_UMBRELLA];
		for (int i = 0; i < umbrellas.length; i++) umbrellas[i] = new UFO_Umbrella();
		humans = new UFO_Human[UFO_GlovalVariable.MAX_HUMAN];
		for (int i = 0; i < humans.length; i++) humans[i] = new UFO_Human();
		coins = new UFO_Coin[UFO_GlovalVariable.MAX_COIN];
		for (int i = 0; i < coins.length; i++) coins[i] = new UFO_Coin();
		landers = new UFO_Lander[UFO_GlovalVariable.MAX_LANDER];
		for (int i = 0; i < landers.length; i++) landers[i] = new UFO_Lander();
		touchStars = new UFO_TouchStar[UFO_GlovalVariable.MAX_TOUCH_STAR];
		for (int i = 0; i < touchStars.length; i++) touchStars[i] = new UFO_TouchStar();
		particle = new UFO_Particle[UFO_GlovalVariable.MAX_PARTICLE];
		for (int i = 0; i < particle.length; i++) particle[i] = new UFO_Particle();
		flus = new UFO_Flu[UFO_GlovalVariable.MAX_FLU];
		for (int i = 0; i < flus.length; i++) flus[i] = new UFO_Flu();
		shouts = new UFO_Shout[UFO_GlovalVariable.MAX_SHOUT];
		for (int i = 0; i < shouts.length; i++) shouts[i] = new UFO_Shout();
		spheres = new UFO_Sphere[UFO_GlovalVariable.MAX_SPHERE];
		for (int i = 0; i < spheres.length; i++) spheres[i] = new UFO_Sphere();
		particleCanon = new UFO_ParticleCanon[UFO_GlovalVariable.MAX_PARTICLE_CANON];
		for (int i = 0; i < particleCanon.length; i++) particleCanon[i] = new UFO_ParticleCanon();
		barriers = new UFO_Barrier[UFO_GlovalVariable.MAX_BARRIER];
		for (int i = 0; i < barriers.length; i++) barriers[i] = new UFO_Barrier();
		cigars = new UFO_Cigar[UFO_GlovalVariable.MAX_CIGAR];
		for (int i = 0; i < cigars.length; i++) cigars[i] = new UFO_Cigar();
		lasers = new UFO_Laser[LEN_LASER];
		for (int i = 0; i < lasers.length; i++) lasers[i] = new UFO_Laser();

		sprLine = new CCSprite[MAX_LINE_SPR];
		useLine = new boolean[MAX_LINE_SPR];
		sprCloud = new CCSprite[3];
		aniHeart = new EF_Animation[2];
		lbMission = new CCLabelAtlas[MAX_HUMAN_COLOR];
		lastLocation = CGPoint.make(0, 0);
		System.gc();

		UFO_Initialize();

		schedule("tick", UFO_GlovalVariable.GAME_OPTION_TPF);
	}
	
    public static CCScene scene() {
        CCScene		scene;
        CCLayer		layer;

    	scene = CCScene.node();
        layer = new SceneGame();
        scene.addChild(layer);
        
        return scene;
    }
    
    void UFO_Initialize() {
        int		i;
        int		j;
        
        isClocking = false;
        isTimeWarp = false;
        isPowerUp = false;

        g.EF_CreateTexture(0, 10);
        g.EF_CreateTexture(0, 0);
        g.EF_CreateTexture(0, 9);
        for (i = 0; i < 100; i++) {
        	sprLine[i] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(1.0f, 1.0f, 12.0f, 12.0f));
        	sprLine[i].setVisible(false);
        	CTX.curLayer.addChild(sprLine[i], -1099);
        	useLine[i] = false;
        }
        
        for (i = 0; i < 100; i++) {
        	particle[i].enable = false;
        	particle[i].sprite = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(0.0f, 62.0f, 26.0f, 26.0f));
        	particle[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(particle[i].sprite, -1099);
        }

        for (i = 0; i < 100; i++) {
        	flus[i].enable = false;
        	flus[i].sprite = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(3.0f, 91.0f, 23.0f, 22.0f));
        	flus[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(flus[i].sprite, -1197);
        }

        g.EF_CreateTexture(5, 0);
        for (i = 0; i < 40; i++) {
        	shouts[i].enable = false;
        	shouts[i].sprite = CCSprite.sprite(g.SPR[5].textures[0], CGRect.make(128.0f, 112.0f, 28.0f, 11.0f));
        	shouts[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(shouts[i].sprite, -1099);
        }
        
        for (i = 0; i < 10; i++) {
        	lasers[i].enable = false;
        	lasers[i].cntLaser = 0;
        	lasers[i].abductor = null;
        	lasers[i].balloon = null;
        }
        
        //STAGE
        stage.curLevel = 1;
    	i = world.curContinent * 9 + world.curStage + 1;
    	
    	if (i < 55) 
    		UFO_InitStage(i);
    	else 
    		UFO_InitStage(1);
    	
    	//touch images
        for (i = 0; i < 200; i++) {
        	touchStars[i].enable = false;
        	
        	for (j = 0; j < 5; j++)	{
        		if (stage.rule == 0) {
        			touchStars[i].sprite[j] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(1.0f, 1.0f, 12.0f, 12.0f));
        		} else {
        			touchStars[i].sprite[j] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(61.0f, 61.0f, 28.0f, 26.0f));
        		}
        		
        		touchStars[i].sprite[j].setVisible(false);
        		CTX.curLayer.addChild(touchStars[i].sprite[j]);
        	}
        }	
        
        if (stage.rule == 0) {
        	world.holeTimer = 100 + (5 - world.curContinent) * 25;
        	
        } else if (stage.rule == 1) {
        	world.holeTimer = 100 + (5 - world.curContinent) * 25;
        	stage.maxPower = 600 + 100 * world.levelItem[8];
        	stage.power = stage.maxPower;        	
        }
    }

    /*
     * DRAW
     * 그리기
     */
    @Override
    public void draw(GL10 gl) {
    	this.gl = gl;
    	
        if (stage.state == 3 || stage.state == 2) {
        	g.EF_SetColor(gl, 0);
        	g.EF_SetAlpha(gl, 126);
        	g.EF_FillRect(gl, CGRect.make(0, 0, CTX.W, CTX.H));
        }
        
        if (stage.state == 0) {
        	UFO_DrawLaser();
        	UFO_DrawElecteic();
        	UFO_DrawThunder();
        	UFO_DrawPaticleCanon();
        }
    }
    
    /*
     * TICK
     * 틱
     */
    public void tick(float dt) {
    	UFO_TouchBeganPerformed();
    	UFO_TouchMovedPerformed();
    	UFO_TouchEndedPerformed();
    	UFO_InitTouch();
        UFO_TimerPerformed();
    }

    /*
     * Touches
     * 터치 
     */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
        touchBegan = true;
        touchBeganLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
        touchMoved = true;
        touchMovedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
        touchEnd = true;
        touchMoved = false;
        touchEndLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	/*
	 * SUB FUNCTION
	 * 서브 함수
	 */
	void UFO_TimerPerformed() {
        superTimer++;
    	
        if (stage.state == 0) {
	    	if (UFO_GlovalVariable.keyBufBack) {
	    		//일시정지 설정
	    		stopPopup = 0;
	    		
                frmPause = g.EF_CreateFrame(3, 8);
                frmPause.frameModules[5].sprite.setVisible(false);
                frmPause.frameModules[6].sprite.setVisible(false);
                g.EF_ReorderFrame(frmPause, 10);               
                frmPause.frameModules[1].sprite.setVisible(false);
                frmPause.frameModules[2].sprite.setVisible(false);
                frmPause.frameModules[3].sprite.setVisible(false);
                frmPause.frameModules[4].sprite.setVisible(DVC.EF_GetMute());
                
	        	UFO_SetState(2);
                
                tapRelease = false;
                tapEnd = false;
	    		UFO_GlovalVariable.keyBufBack = false;
	    		return;
	    	}
	    	
        	g.EF_NextAnimationGroup(0);

        	UFO_MoveSphere();
        	UFO_MoveAbductors();
        	UFO_MoveHumans();
        	UFO_MoveHole();
        	UFO_MoveBalloons();
        	UFO_MoveCoin();
        	UFO_MoveShout();
        	UFO_MoveLanders();
        	UFO_MovePaticleCanon();
        	UFO_MoveBarrier();
        	UFO_MoveCigar();
        	UFO_DrawAbductorLines();
        	UFO_SchedulingEvent();        	

        	UFO_RunUI();
        	
        } else if (stage.state == 4) {
        	g.EF_NextAnimationGroup(1);
        	g.EF_NextAnimationGroup(0);

        	UFO_MoveHumans();
        	UFO_MoveCoin();
        	UFO_RunUI();
        	
        	if (g.EF_IsEndAnimation(aniMessage)) {
        		UFO_SetState(3);
        		
        		aniMessage = null;
        	}
        	
        } else if (stage.state == 3) {
        	UFO_MoveResult();
        	UFO_RunUI();
        	
        } else if (stage.state == 6) {
        	g.EF_NextAnimationGroup(1);
        	
        } else if (stage.state == 1) {
        	g.EF_NextAnimationGroup(0);
        	
        	cntState++;
        	//레디 애니메이션
        	
    		if (g.EF_IsEndAnimation(aniMessage)) {
    			UFO_GlovalVariable.mHandler.post(new Runnable() {
					public void run() {
						UFO_GlovalVariable.adView.pause();
		        		UFO_GlovalVariable.adView.setVisibility(View.INVISIBLE);
					}
    			});
    			
    			g.EF_ReleaseAnimation(aniMessage);
    			aniMessage = null;				
				UFO_SetState(0);

    			DVC.EF_PlayBGM(2, true);
    		}
    		
        } else if (stage.state == 5 || stage.state == 7) {
        	eventTimer++;
     
        	Log.d("RUSH", "R1: " + eventTimer);
        	
        	g.EF_NextAnimationGroup(1);
        	
        	Log.d("RUSH", "R2: " + sprPanicMan);
        	
    		if (eventTimer < 13) {
    			sprPanicMan.setPosition(CGPoint.make(CTX.W + 135.0f - eventTimer * 10, eventTimer * 10 - 135));
    		} else {
    			sprPanicMan.setPosition(CGPoint.make(CTX.W + math.EF_GetRandom(0, 10), 0 - math.EF_GetRandom(0, 10)));
    		}

    		Log.d("RUSH", "R3: " + eventTimer);

    		if (eventTimer > 60) {
    			if (stage.state == 5)
    				DVC.EF_PlayBGM(3, true);
    			else
    				DVC.EF_PlayBGM(7, true);

    			UFO_SetState(0);

            	g.EF_ReleaseAnimation(aniMessage);
            	aniMessage = null;
            	
            	g.EF_ReleaseCCSprite(sprPanicMan);
            	sprPanicMan = null;
    		}

        } else if (stage.state == 2) {
        	//프레임 내려오고 -> BTN 설정(예, 아니오 선택) 
        	cntState++;
        	if (cntState < 10) {
        		g.EF_SetPositionFrame(frmPause, CGPoint.make(CTX.CX, -100 + cntState * 10));        		
        		
        	} else {
        		enableTouch = true;
        		g.EF_SetPositionFrame(frmPause, CGPoint.make(CTX.CX, 0));
        	}
        }

        if (UFO_GlovalVariable.keyBufBack) {
    		UFO_GlovalVariable.keyBufBack = false;
    	}
    }
	
	void UFO_TouchBeganPerformed() {
        UFO_Abductor	abductor;
        UFO_Human		human;
        UFO_Hole		hole = null;
        UFO_Balloon		balloon;
        UFO_Umbrella	umbrella;
        
        CGPoint			location;
        int				i; 
    	
    	if (!enableTouch) return;
    	if (!touchBegan) return;     
		
		location = CGPoint.make(0, 0);
		location.set(touchBeganLocation);
		UFO_GlovalVariable.pushPoint.set(location);
	
		if (tapEnd) {
			tapEnd = false;
		}

		if (stage.state == 0) {
			if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE)) {
    			tapRelease = true;
	        	tapEnd = true;
	        	
	        	return;
			}
			
			curAbductor = null;

			if (stage.rule == 0) {
				//1.코인 획득
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			return;
			        		}
			        	}
		        	}
		        }        
		        
		        //2.풍선 터트리기
		        balloon = UFO_GetBalloon(location);
		        if (balloon != null) {
		        	UFO_BurstBalloon(balloon);		        	
		        	tapEnd = true;

		        	curAbductor = null;
		        	
		        	return;
		        }
		        
		        //2.우산 떨구기
		        umbrella = UFO_GetUmbrella(location);		        
		        if (umbrella != null) {
		        	UFO_FallUmbrella(umbrella);
		        	tapEnd = true;
		        	
		        	curAbductor = null;
		        	
		        	return;
		        }
		        
		        //3.서커 인간,리턴 인간
		        //3-1 서커 인간
		        abductor = UFO_GetTouchedAbductor(location);
				if (abductor == null) {
					//4.인간 찾기 -> 서커 만들기
					//4-1 인간이 있으면 서커 생성하기 
					human = UFO_GetHuman(location);
					
					if (human != null) {
						//리턴인간은 건드릴수 없음
						
						if (human.phase == 1 || human.phase == 3) return;
						if (human.phase == -1 || human.phase == 4) return;
	
						if (human.balloon != null) {
							if (human.phase != 10) {
								UFO_BurstBalloon(human.balloon);
								tapEnd = true;
								
								curAbductor = null;
								
								return;
							}
						}

						if (human.umbrella != null) {
							if (human.phase == 25) {
								UFO_FallUmbrella(human.umbrella);
								tapEnd = true;
								
								curAbductor = null;
								
								return;
							}
						}
						
						//서커 생성
						if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15))) {
							abductor = UFO_CreateAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15), human.color, 0);
							
							curAbductor = abductor;
							
							location = CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15);
							
							if (human.phase == 10) {
								UFO_RemoveBalloon(human.balloon);
							}
	
							UFO_SetPhaseHuman(human, 1);
	
							abductor.human = human;				
							UFO_SetPhaseAbductor(abductor, 0);
							
							curAbductor = null;
		
							DVC.EF_PlayEffect(1, false);
							
							return;
						}					
					}
					
					return;
					
				} else {
					//1. null 이 아니면 현재 끌고있는 물체
					curAbductor = abductor;

					UFO_UnlinkParent(curAbductor);

					DVC.EF_PlayEffect(1, false);
				}
						
				if ((curAbductor.phase == 1) || (curAbductor.phase == 4)) {
					UFO_InitNodes(curAbductor);
					
    				UFO_SetPhaseHuman(abductor.human, 4);		
				}
								
			} else if (stage.rule == 1) {
				//1.코인 획득
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			return;
			        		}
			        	}
		        	}
		        }        
		        
		        //2.버튼 사용
		        if (UFO_UsePower()) {
		        	int color = 0;
		        	
	        		color = math.EF_GetRandom(1, 5); 
		        	
		        	//이펙트
		        	UFO_PlayTouch(location, color);
		        	
		        	if (!UFO_HitBarrier(location)) {
		        		//납치 대상 찾기
			        	UFO_SweptHuman(location);
		        	}
		        }
		        
			} else if (stage.rule == 2) {
				//1.코인 획득 (획득 후에도 계속 진행)
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			break;
			        		}
			        	}
		        	}
		        }

		        //2.풍선 체력 감소 -> 0 이하면 터트리기
		        balloon = UFO_GetBalloon(location);
		        if (balloon != null) {
		        	balloon.hp--;
		        	if (balloon.hp <= 0) {
		        		UFO_BurstBalloon(balloon);
		        	}
		        	tapEnd = true;
		        	
		        	return;
		        }

		        //3.서커 인간
		        abductor = UFO_GetTouchedAbductor(location);
				if (abductor == null) {
					human = UFO_GetHuman(location);
					
					if (human != null) {
						if (human.phase == 1 || human.phase == 3) return;
						if (human.phase == -1 || human.phase == 4) return;

						if (human.balloon != null) {
							if (human.phase != 10) {
								UFO_BurstBalloon(human.balloon);
								tapEnd = true;
								
								return;
							}
						}

						//서커 생성 -> 같은 색 구멍으로 바로 귀환
						if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15))) {
							for (i = 0; i < 7; i++) {
								if (holes[i].holeType == 1 && holes[i].color == human.color) {
									hole = holes[i];
									break;
								}
							}
							
							if (hole != null) {
								abductor = UFO_CreateAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15), human.color, 0);
								
								curAbductor = abductor;
								
								location = CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15);
								
								if (human.phase == 10) {
									UFO_RemoveBalloon(human.balloon);
								}
								
								UFO_SetPhaseHuman(human, 1);
								
								abductor.human = human;
								UFO_SetPhaseAbductor(abductor, 0);
								
								float dis = math.EF_Distance(location, hole.curPoint);
								
								curAbductor.lenPathNode = 1;
								curAbductor.pathNodes[0].set(location);
								
								UFO_LinkHole(hole, curAbductor);
								UFO_ComebackAbductor(curAbductor, hole);
								
								//구멍까지 4 간격으로 경로 노드 채우기
								if (dis > 4) {
									int len = (int) (dis / 4);
									
									for (i = 0; i < len; i++) {
										if (curAbductor.lenPathNode >= 200) {
											tapEnd = true;
											
											return;
										}
										
										curAbductor.pathNodes[curAbductor.lenPathNode].set(UFO_CorrectLine(curAbductor.pathNodes[curAbductor.lenPathNode - 1], hole.curPoint, 4));
										curAbductor.lenPathNode++;
									}
								}
							}
						}
					}
					
					return;
				}
				
				curAbductor = abductor;
				
				UFO_UnlinkParent(abductor);
				
				DVC.EF_PlayEffect(1, false);
				
				if ((curAbductor.phase == 1) || (curAbductor.phase == 4)) {
					if (curAbductor.hole != null) {
						UFO_CancleComebackAbductor(curAbductor);
					}
					
					curAbductor.lenPathNode = 0;
					curAbductor.curPathNode = 1;
					curAbductor.pathNodes[curAbductor.lenPathNode].x = 0;
					curAbductor.pathNodes[curAbductor.lenPathNode].y = 0;
					curAbductor.isControl = true;
					curAbductor.curDistance = 0;
					
					UFO_SetPhaseHuman(abductor.human, 4);
				}
			}
			
		} else if(stage.state == 3) {
			//다음, 재시작, 아이템샵
			if ((stage.gameType == 1 || stage.gameType == 2) && stage.curScore > resultPoint) {
				resultPoint = stage.curScore;
				UFO_GlovalVariable.pushPoint.set(0, 0);
				
				return;
			} 

			UFO_GlovalVariable.pushPoint.set(location);
			
			//아이템샵 이동
			if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_ITEMSHOP)
					&& stage.gameType == 0) {
				frmResult.frameModules[12].sprite.setVisible(true);
				
			//종료
			} else if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_OK)) {
				frmResult.frameModules[13].sprite.setVisible(true);
			
			//재시작
			} else if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_RESTART)) {
				frmResult.frameModules[14].sprite.setVisible(true);
				
			}
			
		} else if (stage.state == 6) {
			if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_RECT_TUTO_OK)) {
				UFO_HideTuto();
			}
			
		} else if (stage.state == 4) {
			//코인 획득
			for (i = 0; i < 50; i++) {
	        	if(coins[i].enable) {
		    		if (coins[i].phase != 3) {
		    			if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
		    				UFO_GainCoin(coins[i]);	
		    				
		    				return;
		    			}
		    		}
	        	}
	        }

		} else if (stage.state == 2) {
			//예, 아니오			
			UFO_GlovalVariable.pushPoint.set(location);

			if (stopPopup == 0) {
				if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESUME)) {
					frmPause.frameModules[1].sprite.setVisible(true);
					
				} else if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_GIVEUP)) {
					frmPause.frameModules[3].sprite.setVisible(true);
					
				} else if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESTART)) {
					frmPause.frameModules[2].sprite.setVisible(true);
					
				} 
			}
		}
	}

	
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
		abductor.pathNodes[abductor.lenPathNode].x	=	0;
		abductor.pathNodes[abductor.lenPathNode].y	=	0;
		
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
							for(j=0; j<len && abductor.lenPathNode<199; j++)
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
						else
						{
							dis = math.EF_Distance(abductors[i].curPoint, child.curPoint);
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
									lastCheckPoint.set(child.lenPathNode > 0 ? child.pathNodes[child.lenPathNode-1] : child.curPoint);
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
							else
							{
								dis = math.EF_Distance(abductors[i].hole.curPoint, child.curPoint);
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
										lastCheckPoint.set(child.lenPathNode > 0 ? child.pathNodes[child.lenPathNode-1] : child.curPoint);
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
						continue;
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
							else
							{
								dis = math.EF_Distance(abductors[i].curPoint, child.curPoint);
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
										lastCheckPoint.set(child.lenPathNode > 0 ? child.pathNodes[child.lenPathNode-1] : child.curPoint);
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
		for( i=0; i<lenPathNode && curLine<100; i+=5 )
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
	

    
    void UFO_CollideAbductor(UFO_Abductor abductor) {
		// no collision while speed up or clocking
        if(this.isSpeedUp != true && this.isClocking != true) {
            // obstacles are checked only without time warp
            if(this.isTimeWarp == false) {
                // set warning to abductors
                boolean warning = false;
                
                // check abductors
                for(int i=0; i<20; i++) {
                    if(this.abductors[i].enable == false || abductor == this.abductors[i])
                        continue;
                    
                    // collide to other abductors
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.abductors[i].curPoint,
                           10.0f) == true) {
                           
                       this.UFO_DestroyAbductor(abductor);
                       this.UFO_DestroyAbductor(this.abductors[i]);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       
                       this.UFO_PlayEarthquake(20, 0);
                       this.UFO_PlayEarthquake(20, 1);
                       
                       return;
                    } else if(this.DEF.EF_CollideCircleToCircle(
                                 abductor.curPoint,
                                 40.0f,
                                 this.abductors[i].curPoint,
                                 40.0f) == true) {
                          
                       warning = true;
                    }
                }
                
                if(warning  == true) {
                    abductor.sprWarning.setVisible(true);
                } else {
                    abductor.sprWarning.setVisible(false);
                }
                
                // collide to landers
                for(int i=0; i<20; i++) {
                    if(this.landers[i].enable != true)
                        continue;
                    
                    // collide to lander
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.landers[i].curPoint,
                           10.0f) == true) {
                       
                       for(int j=0; j<7; j++)
                           this.UFO_CloseHole(this.holes[j]);
                       
                       this.UFO_DestroyAbductor(abductor);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       
                       this.UFO_PlayEarthquake(20, 0);
                       this.UFO_PlayEarthquake(20, 1);
                       return;
                    }
                }
                
                // collide to umbrella
                for(int i=0; i<20; i++) {
                    if(this.umbrellas[i].enable != true)
                        continue;
                    
                    // collide to umbrella
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.umbrellas[i].curPoint,
                           11.0f) == true) {
                       
                       this.UFO_DestroyAbductor(abductor);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       return;
                    }
                }
                
                // collide to balloons
                for(int i=0; i<20; i++) {
                    if(this.balloons[i].enable != true || this.balloons[i].isBoom == true)
                        continue;
                    
                    // collide to balloon
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.balloons[i].curPoint,
                           11.0f) == true) {
                       
                       this.UFO_ErrorAbductor(abductor);
                       this.UFO_BurstBalloon(this.balloons[i]);
                       return;
                    }
                }
                
                // collide to shouts
                for(int i=0; i<40; i++) {
                    if(this.shouts[i].enable != true)
                        continue;
                    
                    // collide to scream
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.shouts[i].curPoint,
                           10.0f) == true) {
                       
                       // get spdPenalty
                       abductor.human.spdPenalty = 1;
                       
                       this.UFO_EmoteHuman(abductor.human, 5, 1);
                       this.UFO_SetPhaseHuman(abductor.human, 3);
                       
                       shouts[i].enable = false;
                       shouts[i].sprite.setVisible(false);
                       return;
                    }
                }
            } else {
                abductor.sprWarning.setVisible(false);
            }
            
            // collide to balloon
            for(int i=0; i<20; i++) {
                if(abductor.type != 2 || this.balloons[i].enable != true || this.balloons[i].isBoom == true)
                    continue;
                
                // collide to balloon
                if(this.DEF.EF_CollideCircleToCircle(
                       abductor.curPoint,
                       100.0f,
                       this.balloons[i].curPoint,
                       100.0f) == true) {
                   
                   this.UFO_SetLaser(abductor, this.balloons[i]);
                   return;
                }
            }
            
            // collide to coins
            for(int i=0; i<50; i++) {
                if(this.coins[i].enable != true || this.coins[i].type != 0 || this.coins[i].phase == 3)
                    continue;
                
                // collide to coin
                if(this.DEF.EF_CollideCircleToCircle(
                       abductor.curPoint,
                       10.0f,
                       this.coins[i].curPoint,
                       11.0f) == true)
                    this.UFO_GainCoin(this.coins[i]);
                else if(abductor.type == 3
                        && this.coins[i].enable == true && this.coins[i].type == 0 && this.coins[i].phase != 3
                   		&& this.DEF.EF_CollideCircleToCircle(abductor.curPoint, 100.0f, this.coins[i].curPoint, 100.0f) == true) {
                	this.coins[i].desPoint.x = abductor.curPoint.x;
                    this.coins[i].desPoint.y = abductor.curPoint.y;
                    this.coins[i].phase = 2;
                }
             
            }
        }
	}
    
    void UFO_FallDeadLine(UFO_Abductor abductor) {
        // check enable & if abductor left the field vertically
		if(abductor.enable == true && (abductor.curPoint.y < 0.0f || abductor.curPoint.y > 320.0f)) {
            if(abductor.phase == 1 || abductor.phase == 4) {
                abductor.human.cntPhase--;
                
                if(abductor.curPoint.y < 0.0f)
                    // sleep human
                    this.UFO_SleepHuman(abductor.human);
                else
                    this.UFO_SetPhaseHuman(abductor.human, 8);
                
                abductor.human = null;
            }
            
            if(abductor.curPoint.y < 0.0f)
                // down ground
                this.UFO_PlayEarthquake(15, 0);
            else
                // up ground
                this.UFO_PlayEarthquake(15, 1);
            
            this.UFO_SleepAbductor(abductor);
		}
	}
    
    void UFO_DrawCollRectAbductor_DBG(){
    	for(int i=0; i<20; i++) {
            // check enable for rendering
            if(this.abductors[i].enable == true) {
               this.g.EF_SetColor(this.gl, (255<<16) | 255<<8);
               this.g.EF_DrawCircle(this.gl, this.abductors[i].curPoint, 10.0f);
               
               this.g.EF_SetColor(this.gl, 255<<8);
               this.g.EF_DrawRect(this.gl, CGRect.make(this.abductors[i].curPoint.x - 20.0f,
                                             this.abductors[i].curPoint.y - 40.0f,
                                             40.0f,
                                             60.0f));
               
               this.g.EF_DrawCircle(this.gl, this.abductors[i].curPoint, 40);
            }
        }
    }
	
    /*
     * Subroutines for link
     */
    
    void UFO_LinkAbductor(UFO_Abductor parent, UFO_Abductor child) {
        boolean existStar = false;
        
        // check color matched
        if(parent.color != child.color)
            return;
        
        // set link
        child.isLink = true;
        
        this.UFO_UnlinkChild(parent);
       
        // relations
        parent.child = child;
        child.parent = parent;
        
        // check phase
        if(parent.phase == 4)
            this.UFO_ComebackAbductor(child, parent.hole);
        
        // remove link effect sprite & create new effect sprite
        child.cntLink = 0;
        this.g.EF_ReleaseCCSprite(child.sprLink);
        child.sprLink = this.g.EF_CreateCCSprite(
                                                    0,
                                                    10,
	                                                CGRect.make(27.0f, 60.0f, 22.0f, 9.0f));
        this.g.EF_ReorderCCSprite(child.sprLink, -798);
        child.sprLink.setOpacity(0);
        child.sprLink.setPosition(CGPoint.make(child.curPoint.x,
                                               child.curPoint.y + 15.0f));
        
        // check status of up line
        UFO_Abductor startAbductor = child;
        
        do {
            // if star exist, it means that line will be star
            if(startAbductor.type == 1)
                existStar = true;
            
            // stop at the first human with a speed penalty
            if(startAbductor.human.spdPenalty != 0) {
            	break;
            }
            
            startAbductor = startAbductor.child;
        }while(startAbductor != child && startAbductor != null);
        
        // link is star, set link type to star
        if(existStar == true) {
            UFO_Abductor endAbductor = parent;
            
            do {
                endAbductor.human.spdPenalty = 0.0f;
                this.UFO_EmoteHuman(endAbductor.human, 4, 1);
                this.UFO_SetPhaseHuman(endAbductor.human, 3);
                endAbductor = endAbductor.parent;
            }while(endAbductor != parent && endAbductor != null);
          
            return;
        }
        
        // check status of down line
        startAbductor = parent;
        
        while(startAbductor != null && startAbductor.enable) {
            // if star exist, it means that line will be star
            if(startAbductor.type == 1)
                existStar = true;
            
            // stop at the first human with a speed penalty
            if(startAbductor.human.spdPenalty != 0) {
                break;
            }
            
            startAbductor = startAbductor.parent;
            
            if(startAbductor == parent)
                break;
        }

        // link is star, set link type to star
        if(existStar == true) {
            UFO_Abductor endAbductor = child;
            
            do {
                endAbductor.human.spdPenalty = 0.0f;
                this.UFO_EmoteHuman(endAbductor.human, 4, 1);
                this.UFO_SetPhaseHuman(endAbductor.human, 3);
                
                endAbductor = endAbductor.child;
                
            }while(endAbductor != child && endAbductor != null);
        }
    }
    
    void UFO_LinkHole(UFO_Hole hole, UFO_Abductor abductor) {
       if(hole.curAbductor != null) {
          this.UFO_UnlinkParent(hole.curAbductor);
          this.UFO_CancleComebackAbductor(hole.curAbductor);
          
          if(this.curAbductor != hole .curAbductor)
              this.UFO_InitNodes(hole.curAbductor);
       }
       
       if(hole.color == 0) {
           hole.color = abductor.human.color;
           frmCommander.frameModules[hole.index+22].sprite.setColor(g.EF_MakeColor3B(basicColor[hole.color]));
       }
       
       // link abductor to hole
       hole.curAbductor = abductor;
       abductor.isLink = true;
       abductor.parent = null;
       
       abductor.cntLink = 0;
       this.g.EF_ReleaseCCSprite(abductor.sprLink);
       abductor.sprLink = this.g.EF_CreateCCSprite(
                                                    0,
                                                    10,
                                                    CGRect.make(106.0f, 2.0f, 22.0f, 9.0f));
       
       this.g.EF_ReorderCCSprite(abductor.sprLink, -798);
       abductor.sprLink.setOpacity(0);
       abductor.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                 abductor.curPoint.y + 15.0f));
       
}
    
    void UFO_UnlinkAbductor(UFO_Abductor abductor) {
        if(abductor.child != null) {
            abductor.child.parent = null;
            abductor.child = null;
        }
        
        if(abductor.parent != null) {
            abductor.parent.child = null;
            abductor.parent = null;
        }
    }
    
    void UFO_UnlinkParent(UFO_Abductor abductor){
        if(abductor.isLink == true) {
            abductor.isLink = false;
            
            // remove link effect sprite & create new effect sprite
            this.g.EF_ReleaseCCSprite(abductor.sprLink);
            abductor.sprLink = this.g.EF_CreateCCSprite(
                                                        0,
                                                        10,
                                                        CGRect.make(27.0f, 78.0f, 32.0f, 9.0f));
            abductor.cntLink = 0;

            
            this.g.EF_ReorderCCSprite(abductor.sprLink, -798);
            abductor.sprLink.setOpacity(0);
            abductor.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                      abductor.curPoint.y + 15.0f));
            
            if(abductor.parent != null) {
                // check phase
                if(abductor.parent.phase == 4)
                    this.UFO_CancleComebackAbductor(abductor);
                
                abductor.parent.child = null;
                abductor.parent = null;
            }
        }
        
    }
    
    void UFO_UnlinkChild(UFO_Abductor abductor) {
        if(abductor.child != null) {
            // check phase
            if(abductor.phase == 4)
                this.UFO_CancleComebackAbductor(abductor.child);
            
            // remove link effect sprite & create new effect sprite
            this.g.EF_ReleaseCCSprite(abductor.child.sprLink);
            abductor.child.sprLink = g.EF_CreateCCSprite(
                                                                0,
                                                                10,
                                                                CGRect.make(106.0f, 23.0f, 32.0f, 9.0f));
            abductor.child.cntLink = 0;
            abductor.child.isLink = false;
            
            this.g.EF_ReorderCCSprite(abductor.child.sprLink, -798);
            abductor.child.sprLink.setOpacity(0);
            abductor.child.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                            abductor.curPoint.y + 15.0f));
            
            abductor.child.parent = null;
            abductor.child = null;
        }
    }
    
    /*
     * Subroutines for Holes
     */
    
    void UFO_OpenMegaHole(int index) {
        for(int i=0; i<7; i++) { 
           if(holes[i].color == 0 || holes[i].openMegaHole == true)
               continue;
           
           // reset timer of other colored holes
           holes[i].holeTimer = 0;
           holes[i].cntOpenHole = 9999;

        }
        
        holes[index].holeTimer = 0;
        holes[index].cntOpenHole = 0;
        holes[index].openMegaHole = true;
        
        if(holes[index].holeType == 4)
            holes[index].holeType = 0;
        
    }

    
    void UFO_OpenRainbowGate(int index) {
        for(int i=0; i<7; i++) {
            if(holes[i].holeType == 4)
                holes[i].holeType = 0;

            if(holes[i].holeType == 0 || holes[i].cntAbductor == 0) {
        		holes[i].holeTimer = 0;
                holes[i].cntOpenHole = 0;
                holes[i].openMegaHole = true;
            }
        }
    }
    
    
    void UFO_SetScaleYNumber(EF_Number number, float sY) {
        for(int i=0; i<number.lenCipher; i++)
            number.sprNumber[i].setScaleY(sY);
     
    }
    
    void UFO_SetColorNumber(EF_Number number, ccColor3B color) {
        for(int i=0; i<number.lenCipher; i++)
            number.sprNumber[i].setColor(color);
    }
    
    void UFO_InitHole() {
        // setup holes
        for(int i=0; i<7; i++) {
            // set rule
            if(this.stage.rule == 0)
               holes[i].holeType = HOLE_LEVEL_TYPE[this.world.levelItem[1]][i];
            else if(this.stage.rule == 1)
               holes[i].holeType = HOLE_LEVEL_TYPE[this.world.levelItem[6]][i];
            
            holes[i].index = i;
            holes[i].chain = 0;
            holes[i].cntOpenHole = 0;
            holes[i].cntAbductor = 0;
            holes[i].curAbductor = null;
            holes[i].openMegaHole = false;
            
            holes[i].cntCombo = 0;
            
            if(this.stage.rule == 0 || this.stage.rule == 2) {
                switch(holes[i].holeType) {
                    case 0 : 
                    case 4 :
                        frmCommander.frameModules[i+8].sprite.setVisible(true);
                        frmCommander.frameModules[i+22].sprite.setVisible(false);
                        frmCommander.frameModules[i+15].sprite.setVisible(false);
                        break;
                    case 1 :
                        frmCommander.frameModules[i+8].sprite.setVisible(false);
                        frmCommander.frameModules[i+22].sprite.setVisible(true);
                        frmCommander.frameModules[i+15].sprite.setVisible(false);
                        break;
                }
          
                // hole
                holes[i].rect = CGRect.make(frmCommander.point.x + (frmCommander.frameModules[i+22].point.x),
                                                 frmCommander.point.y + (frmCommander.frameModules[i+22].point.y) - 30.0f,
	                                             48.0f,
	                                             30.0f);
                
                
                holes[i].curPoint = CGPoint.make(
                        (holes[i].rect.origin.x + (holes[i].rect.size.width/2.0f)),
                        (holes[i].rect.origin.y + (holes[i].rect.size.height/2.0f)) );
                
            }
            
            if(this.stage.rule == 1) {
                holes[i].sprHole = this.g.EF_CreateCCSprite(
                                                            0,
                                                            0,
                                                            CGRect.make(85.0f, 318.0f, 65.0f, 65.0f));
                holes[i].sprHole.setVisible(false);
                holes[i].sprHole.setScale(0.1f);
                holes[i].sprHole.setOpacity(0);
                holes[i].sprHole.setPosition(this.POINT_HOLE[i]);
                
                holes[i].rect = CGRect.make(this.POINT_HOLE[i].x - 28.0f,
                                                 this.POINT_HOLE[i].y - 28.0f,
                                                 56.0f,
                                                 56.0f);
                
                holes[i].curPoint.set(this.POINT_HOLE[i]);
            }
            
            // arrow
            holes[i].sprArrow = this.g.EF_CreateCCSprite(
                                                         0,
                                                         0,
                                                         CGRect.make(247.0f, 327.0f, 27.0f, 18.0f));
            holes[i].sprArrow.setVisible(false);
            holes[i].sprArrow.setPosition(CGPoint.make(holes[i].curPoint.x,
                                                       holes[i].curPoint.y - 30.0f));
            
            this.UFO_SetColorHole(holes[i], 0);
            
            // set combo
            holes[i].numCombo = CCLabelAtlas.label("1", "num_combo.png", 22, 31, '0');
            holes[i].numCombo.setVisible(false);
            holes[i].numCombo.setScaleY(0.0f);
            CTX.curLayer.addChild(holes[i].numCombo, -1190);
            
            holes[i].phaseNum = 0;
            
            // animation
            holes[i].aniCombo = this.g.EF_CreateAnimation(
                                                          3,
                                                          5);
            this.g.EF_ReorderAnimation(
                                         holes[i].aniCombo,
                                         -1190);
            this.g.EF_SetPositionAnimation(
                                             holes[i].aniCombo,
                                                CGPoint.make(holes[i].rect.origin.x + (holes[i].rect.size.width/2.0f),
                                                             holes[i].rect.origin.y + (holes[i].rect.size.height/2.0f)));
        }
	}
	
    void UFO_SetColorHole(UFO_Hole hole, int colorType) {
		if(this.stage.rule == 0 || this.stage.rule == 2) {
		    int index = hole.index+22;
		
	        // set color from commander
	        frmCommander.frameModules[index].sprite.setColor(g.EF_MakeColor3B(basicColor[colorType]));
	        hole.color = colorType;
	        hole.sprArrow.setColor(g.EF_MakeColor3B(basicColor[colorType]));
		}
        
        if(this.stage.rule == 1) {
        	hole.sprHole.setColor(g.EF_MakeColor3B(this.basicColor[colorType]));
        	hole.color = colorType;
        }
	}
	
    UFO_Hole UFO_GetHole(CGPoint point, int colorType) {
        // collide point to hole
        for(int i=0; i<7; i++) {
            if(this.holes[i].holeType == 1
               && (colorType == this.holes[i].color ||
                   this.holes[i].color == 0 || colorType == 0) // always hole can attract abductor
               && this.DEF.EF_CollidePointToRect(point, this.holes[i].rect) == true
              )
                return this.holes[i];
        }
        
        return null;
    }
    
    void UFO_OpenHole(UFO_Hole hole, int color) {
        if(hole.holeType != 0)
            return;
        else
            hole.cntAni = 0;
            
        // change hole color
        if(hole.openMegaHole == true) {
            hole.color = 0;
            hole.openMegaHole = false;
        }
        else
            hole.color = color;
        
        hole.chain = 0;
        hole.cntAbductor = 0;
        hole.curAbductor = null;

        // update hole type
        hole.holeType = 3;
        
         if(this.stage.rule == 0 || this.stage.rule == 2) {
             frmCommander.frameModules[hole.index + 8].sprite.setVisible(false);
             frmCommander.frameModules[hole.index + 15].sprite.setVisible(true);
             DVC.EF_PlayEffect(0, false);
        } else if(this.stage.rule == 1) {
        	if(hole.color == 0) {
        		this.g.EF_ReleaseCCSprite(hole.sprHole);
        		hole.sprHole = null;
        		
        		hole.sprHole = this.g.EF_CreateCCSprite(0, 11, CGRect.make(0.0f, 0.0f, 100.0f, 100.0f));
        		hole.holeScale = 1.0f;
        		hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 50.0f, this.POINT_HOLE[hole.index].y - 50.0f, 100.0f, 100.0f);
        		
        		hole.sprHole.setScale(0.1f);
        		hole.sprHole.setOpacity(0);
        	}
        	else {
        		if(this.math.EF_GetRandom(0, 5) < this.world.levelItem[7]) {
	        		hole.holeScale = 1.5f;
	        		hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 28.0f - 14.0f,
	                                        this.POINT_HOLE[hole.index].y - 28.0f - 14.0f,
	                                        84.0f,
	                                        84.0f);        			
        		} else {
	        		hole.holeScale = 1.0f;
	                hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 28.0f,
	                                        this.POINT_HOLE[hole.index].y - 28.0f,
	                                        56.0f,
	                                        56.0f);        			
        		}
        	}
        	
			hole.sprHole.setVisible(true);
			hole.sprHole.setPosition(hole.curPoint);
			
			this.DVC.EF_PlayEffect(23, false);
        }

        
        this.UFO_SetColorHole(hole, hole.color);
    }
    
    void UFO_CloseHole(UFO_Hole hole) {
        if(hole.holeType != 1)
            return;
        else
            hole.cntAni = 0;
        
        hole.cntAbductor = 0;
        hole.curAbductor = null;
        hole.holeType = 2;
    }
    
    UFO_Hole UFO_GetRandomHole() {
        int[] holeInx = new int[7];
        int len = 0;
        
        for(int i=0; i<7; i++) {
            if(this.holes[i].holeType == 0) {
                holeInx[len] = i;
                len++;
            }
        }
        
        return (len == 0) ? null : this.holes[holeInx[this.math.EF_GetRandom(0, len)]];
    }
    
    int UFO_GetHoleColor() {
        int[] exsitColor = new int[7];
        int[] color = new int[7];
        
        exsitColor[0] = 1;
        
        int len = 0;
        for(int i=0; i<100; i++) {
            if(this.humans[i].enable != true || this.humans[i].phase == -1
               || exsitColor[this.humans[i].color] != 0)
                continue;
            
            color[len] = this.humans[i].color;
            
            exsitColor[this.humans[i].color] = 1;
            
            len++;
        }
        
        // priority hole
        int i = 0;
        
        // get a color that has no hole yet
        for(i=0; i<len; i++) {
            int j = 0;
            
            for(j=0; j<7; j++) {
                if((this.holes[j].holeType == 1 || this.holes[j].holeType == 3)
                   && this.holes[j].color == color[i]
                  )
                    break;
            }
            
            if(j == 7)
                break;
        }

        return (len == 0) ? -1 : (i < len) ? color[i] : color[this.math.EF_GetRandom(0, len)];
    }
    
    void UFO_OpenAutoHole() {
    	int[] color = new int[7];
        int len = 0;

        int[] exsitColor = new int[7];
        exsitColor[0] = 1;
   
        // get random hole
        UFO_Hole hole = this.UFO_GetRandomHole();
        
        // get color
        int i =0;
        for(i=0; i<100; i++) {
            if(this.humans[i].enable != true || exsitColor[this.humans[i].color] != 0)
                continue;
            
            color[len] = this.humans[i].color;
            
            exsitColor[this.humans[i].color] = 1;
            
            len++;
        }
        
        if(hole != null) {
            // priority hole
            // get a color that has no open hole yet
            for(i=0; i<len; i++) {
                int j=0;
                
                for(j=0; j<7; j++) {
                    if(this.holes[j].holeType == 1 && this.holes[j].color == color[i])
                        break;
                }
                
                if(j == 7)
                    break;
            }
            
            if(len > 0) {
                if(i < len)
                    this.UFO_OpenHole(hole, color[i]);
                else
                    this.UFO_OpenHole(hole, color[this.math.EF_GetRandom(0, len)]);
            }
        }
        
        // close hole
        for(i=0; i<7; i++) {
            if(exsitColor[this.holes[i].color] == 0)
                this.UFO_CloseHole(this.holes[i]);
        }
    }

	void UFO_MoveHole() {
		for (int i = 0; i < 7; i++ ) {
			if ( holes[i].holeType == 3 ) {
				++holes[i].cntAni;
				if ( stage.rule == 0 || stage.rule == 2 ) {
					switch( holes[i].cntAni ) {
						case 3:
							frmCommander.frameModules[i+15].sprite .setVisible( false );
							break;
						case 5:
							frmCommander.frameModules[i+22].sprite .setVisible( true );
							break;
						case 7:
							UFO_SetColorHole( holes[i], holes[i].color );
							holes[i].holeTimer = world.holeTimer;
							holes[i].holeType = 1;
							break;
					}
				} else if ( stage.rule == 1 ) {
					if ( holes[i].cntAni == 10 ) {
						holes[i].sprHole .setScale( holes[i].holeScale  );
						holes[i].sprHole .setOpacity( 0xFF );
						UFO_SetColorHole( holes[i], holes[i].color );
						holes[i].holeTimer = world.holeTimer;
						holes[i].holeType = 1;
					} else {
						float step = holes[i].holeScale /10.0f;
						holes[i].sprHole .setScale( holes[i].cntAni*step  );
						holes[i].sprHole .setOpacity( holes[i].cntAni*25 );
					}
				}
			}
			else if ( holes[i].holeType == 2 ) {
				++holes[i].cntAni;
				if ( stage.rule == 0 || stage.rule == 2 ) {
					switch ( holes[i].cntAni ) {
						case 1:
							frmCommander.frameModules[i+22].sprite.setVisible(false);
							frmCommander.frameModules[i+15].sprite.setVisible(true);
							break;
						case 2:
							frmCommander.frameModules[i+15].sprite.setVisible(false);
							frmCommander.frameModules[i+8].sprite.setVisible(true);
							break;
						case 3:
							holes[i].holeType = 0;
							holes[i].holeType = HOLE_LEVEL_TYPE[ world.levelItem[1] ][ i ];
							break;
					}
				} else if ( stage.rule == 1 ) {
					if ( holes[i].cntAni == 10 ) {
						holes[i].holeType = 0;
						holes[i].sprHole.setVisible(false);
						if ( holes[i].color == 0 ) {
							g . EF_ReleaseCCSprite( holes[i].sprHole ); holes[i].sprHole = null;
							holes[i].sprHole = g.EF_CreateCCSprite( 0, 0, CGRect.make( 88, 322, 56, 56 ) ) ;
							holes[i].holeType = HOLE_LEVEL_TYPE[ world.levelItem[6] ][ i ];
							for (int j = 0; j < 7; j++ ) {
								holes[j].holeTimer = 0;
								holes[j].cntOpenHole = 0;
							}
						}
						holes[i].sprHole .setScale(0.1f);
						holes[i].sprHole .setOpacity( 0 );
					} else {
						holes[i].sprHole .setScale( 1.0f-0.1f*holes[i].cntAni  );
						holes[i].sprHole .setOpacity( 0xFF-holes[i].cntAni*25 );
					}
				}
			}
			else if ( holes[i].holeType == 1 ) {
				if ( holes[i].cntAbductor == 0 && ( curAbductor == null || curAbductor.color != holes[i].color ) ) {
					holes[i].holeTimer--;
				}
				if ( holes[i].holeTimer < 0 && holes[i].cntAbductor <= 0 ) {
					if ( stage.rule == 0 ) {
						holes[i].sprArrow .setVisible( false );
					}
					UFO_CloseHole( holes[i] );
				} else if ( stage.rule == 0 && curAbductor != null && curAbductor.color == holes[i].color && holes[i].cntAbductor <= 0 )  {
					holes[i].sprArrow .setVisible( true );
					holes[i].sprArrow .setPosition(  CGPoint.make( holes[i].curPoint.x, holes[i].curPoint.y-30+((stage .curCount&4) == 0 ? 4 :0)) );
				} else {
					holes[i].sprArrow .setVisible( false );
				}
				
				if ( stage.rule == 1 ) {
					holes[i].cntAni++;
					if ( holes[i].color != 0 ) {
						holes[i].sprHole .setRotation( holes[i].cntAni % 360 );
					} else {
						holes[i].sprHole .setRotation( -(holes[i].cntAni % 360) );
					}
				} else if ( stage.rule == 0 ) {
					if ( holes[i].color == 0 ) {	///< リングの虹色化
						frmCommander.frameModules[i+22].sprite .setColor( g.EF_MakeColor3B( basicColor[ Math.abs( holes[i].holeTimer % 5 ) ] ) );
					}
				}
								
				if ( holes[i].holeTimer < 25 && ( holes[i].cntAbductor == 0 ) ) {
					if ( stage.rule == 0 ) {
						if ( (holes[i].holeTimer&1)==0 && ( curAbductor == null || curAbductor.color!=holes[i].color ) ) {
							frmCommander.frameModules[i+22].sprite.setOpacity(100);
						} else {
							frmCommander.frameModules[i+22].sprite.setOpacity(255);
						}
					} else if ( stage.rule == 1 ) {
						holes[i].sprHole .setPosition( CGPoint.make( holes[i].curPoint.x+math.EF_GetRandom(-1, 1+1), holes[i].curPoint.y+math.EF_GetRandom(-1,1+1 ) ) );
					}
				} else {	
					if ( stage.rule == 0 ) {
						frmCommander.frameModules[i+22].sprite.setOpacity(255);
					} else if ( stage.rule == 1 )  {
						holes[i].sprHole .setPosition( holes[i].curPoint );
					}
				}
			}
			else if ( holes[i].holeType == 0 ) {
				if ( --holes[i].cntOpenHole < 0 ) {
					int color = UFO_GetHoleColor();
					if ( color > 0 ) {
						UFO_OpenHole( holes[i], color );
						if ( stage.rule == 0 ) {
							holes[i].cntOpenHole = math.EF_GetRandom(0, 25 ) + 50 - world.levelItem[0] * 10;
						} else if ( stage.rule == 1 ) {
							holes[i].cntOpenHole = math.EF_GetRandom(0, 25 ) + 50 - world.levelItem[5] * 10;
						}
					}
				}
			}
			
			if ( holes[i].cntCombo > 0 ) {
				++holes[i].cntCombo;
				if ( holes[i].cntCombo == 5 ) {
					holes[i].numCombo .setScaleY( 0.25f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
					holes[i].numCombo .setVisible( true );
				} else if ( holes[i].cntCombo == 6 ) {
					holes[i].numCombo .setScaleY( 0.5f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
				} else if ( holes[i].cntCombo == 7 ) {
					holes[i].numCombo .setScaleY( 1f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
				} else if ( holes[i].cntCombo == 20 ) {
					holes[i].numCombo .setVisible( false );
				}
				
				int lenFlu = ((holes[i].chain>=5)?15:(holes[i].chain + 3));
				if ( holes[i].cntCombo < lenFlu ) {
					UFO_PlayFlu( holes[i].curPoint, holes[i].color == 0 ? math.EF_GetRandom(0, 6) : holes[i].color );
				}
			}
		}
	}
	
	void UFO_CreateCigar( CGPoint point ) {
		for (int i = 0; i < 10; i++ ) {
			if ( !cigars[i].enable ) {
				cigars[i].enable = true;
				cigars[i].phase = 0;
				cigars[i].curPoint .set( point );
				cigars[i].tarPointX = CTX.W-point.x;
				cigars[i].moveX = point .x < CTX.CX ? 1 :-1;
				cigars[i].anim = g.EF_CreateAnimation( 0, 27 );
				g.EF_ReorderAnimation( cigars[i].anim, -752 );
				g.EF_SetPositionAnimation( cigars[i].anim, cigars[i] .curPoint );
				g.EF_SetAnimation( cigars[i].anim, 1 );
				break;
			}
		}
	}
	
	void UFO_MoveCigar() {
		for (int i = 0; i < 10; i++ ) {
			if ( cigars[i].enable ) {
				if ( cigars[i].phase == 0 && g.EF_IsEndAnimation( cigars[i].anim ) ) {
					cigars[i].phase = 1;
					g.EF_ReleaseAnimation( cigars[i].anim );
					cigars[i].anim = g.EF_CreateAnimation( 0, 28 );
					g.EF_SetPositionAnimation( cigars[i].anim, cigars[i].curPoint );
					g.EF_SetAnimation( cigars[i].anim, 1 );
					g.EF_ReorderAnimation( cigars[i].anim, -752 );
				}
				else if ( cigars[i].phase == 1 ) {
					cigars[i].curPoint.x += cigars[i].moveX;
					g.EF_SetPositionAnimation( cigars[i].anim, cigars[i].curPoint );
					if ( (cigars[i].moveX < 0 && cigars[i].curPoint.x < cigars[i].tarPointX)
						|| (cigars[i].moveX > 0 && cigars[i].curPoint.x > cigars[i].tarPointX ))
					{
						cigars[i].phase = 2;
						g.EF_ReleaseAnimation( cigars[i].anim );
						cigars[i].anim = g.EF_CreateAnimation( 0, 29 );
						g.EF_ReorderAnimation( cigars[i].anim, -752 );
						g.EF_SetAnimation( cigars[i].anim, 1 );
						g.EF_SetPositionAnimation( cigars[i].anim, cigars[i] .curPoint );
					}
				}
				else if ( cigars[i].phase == 2 && g.EF_IsEndAnimation( cigars[i].anim ) ) {
					cigars[i].phase = 0;
					cigars[i].enable = false;
					g.EF_ReleaseAnimation( cigars[i] .anim );
					cigars[i]. anim = null;
				}
			}
		}
	}
	
	void UFO_CollideCigar( UFO_Human human ) {
		int i;
		for (i = 0; i < 10; i++ ) {
			if ( cigars[i].enable && cigars[i].phase == 1 ) {
				CGRect rect = CGRect.make( cigars[i].curPoint.x-25, cigars[i].curPoint.y-4, 50, 8 );
				CGRect rect2 = CGRect.make( human.curPoint.x-(16>>1), human.curPoint.y, (16>>0), (28>>0) );
				if ( DEF.EF_CollideRectToRect( rect, rect2 ) )  break;
			}
		}
		if ( i < 10 ) {
			if ( !human.isCigar ) {
				if (human.sweptPoint.y-human .cntPhase > 0 )   {
					human .sweptPoint.y = 0;
					human .cntPhase = 10;
				} else {
					human .sweptPoint.y = 0;
					human .cntPhase = -10;
				}
				human .isCigar = true;
				g.EF_SetAnimation( cigars[i].anim, 1 );
			}
		} else {
			human .isCigar = false;
		}
	}
	
	void UFO_MoveBarrier() {
		for (int i = 0; i < 5; i++ ) {
			if ( barriers[i] .enable ) {
				if ( barriers[i] .cntPhase > 0 ) {
					--barriers[i] .cntPhase;
					g.EF_SetPositionFrame( barriers[i].frm, CGPoint.make( barriers[i].curPoint.x+math.EF_GetRandom(-1, 1+1),
																		  barriers[i].curPoint.y+math.EF_GetRandom(-1, 1+1 ) ) );
				}
				if ( barriers[i] .damage > 3 && g.EF_IsEndAnimation( barriers[i] .anim ) ) {
					g.EF_ReleaseAnimation( barriers[i] .anim );	barriers[i] .anim = null;
					barriers[i] .enable = false;
				}
			}
		}
	}
	
	void UFO_CreateBarrier( UFO_Human human ) {
		for (int i = 0; i < 100; i++ ) {
			if ( humans[i].enable ) {
				humans[i].stress += 100;
				if ( humans[i].stress > 125+world.levelItem[2]*20 ) {
					humans[i].stress = 125+world.levelItem[2]*20;
				}
				UFO_EmoteHuman( humans[i], 2, 2 );
				if ( humans[i].phase == 14 ) {
					UFO_SetPhaseHuman( humans[i], 0 );
				}
			}
		}
		
		for (int i = 0; i < 5; i++ ) {
			if ( !barriers[i].enable ) {
				barriers[i].enable = true;
				barriers[i].curPoint .set( human.curPoint );
				barriers[i].damage = 0;
				barriers[i].cntPhase = 0;
				barriers[i].frm = g.EF_CreateFrame( 0, 0x1 );
				g.EF_ReorderFrame( barriers[i].frm, -751 );
				g.EF_SetPositionFrame( barriers[i].frm, barriers[i].curPoint );
				barriers[i].anim = g.EF_CreateAnimation( 0, 0x15 );
				g.EF_SetPositionAnimation( barriers[i].anim, barriers[i].curPoint );
				break;
			}
		}
	}
	
	boolean UFO_HitBarrier( CGPoint point ) {
		boolean isBarrier = false;
		for (int i = 0; i < 5; i++ ) {
			if ( barriers[i].enable )  {
				if ( DEF.EF_CollidePointToCircle( point, barriers[i].curPoint, 80 ) ) {
					if ( barriers[i].damage < 4 ) {
						isBarrier = true;
						++barriers[i].damage;
						g.EF_ReleaseFrame( barriers[i] .frm ); barriers[i] .frm = null;
						if ( barriers[i].damage < 4 ) {
							barriers[i].frm = g.EF_CreateFrame( 0, ((0x16+barriers[i].damage)-0x15) );
							g.EF_ReorderFrame( barriers[i].frm, -751 );
							g.EF_SetPositionFrame( barriers[i].frm, barriers[i].curPoint );
							DVC.EF_PlayEffect( 35, false );
							barriers[i].cntPhase = 5;
						} else if ( barriers[i].damage == 4 ) {
							g.EF_SetAnimation( barriers[i].anim, 0x04 );
							DVC.EF_PlayEffect( 34, false );
						}
					}
				}
			}
		}
		return isBarrier;
	}
	
	void UFO_DrawThunder() {
		for (int i = 0; i < 20; i++ ) {
			if ( umbrellas[i].enable && umbrellas[i].isFall) {
				final CGPoint srcPoint = CGPoint.make( umbrellas[i].curPoint.x, CTX.H + 10 );
				g.EF_SetAlpha( gl, 0x7F );
				g.EF_SetColor( gl, 0xFF0000 ); g.EF_SetLineWidth( gl, 2 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );	
				g.EF_SetColor( gl, 0xFFFFFF ); g.EF_SetLineWidth( gl, 4 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );
				g.EF_SetColor( gl, 0xFF0000 ); g.EF_SetLineWidth( gl, 2 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );
			}
		}
	}

	void UFO_SetUmbrella( UFO_Human human ) {
		for ( int i = 0; i < 20; i++ ) {
			if ( umbrellas[i].enable == false ) {
				umbrellas[i].enable = true;
				umbrellas[i].isFall = false;
				umbrellas[i].anim = g.EF_CreateAnimation( 2, (0x02) );
				g.EF_ReorderAnimation( umbrellas[i].anim, -900 - human.orderZ*2 + 1 ) ;
				g.EF_SetAnimation( umbrellas[i].anim, 0x10000 );
				if ( human.moveDir < 0 ) {
					g.EF_FlipAnimation( umbrellas[i].anim, 1 );
				}
				human.umbrella = umbrellas[i];
				umbrellas[i].human = human;
				break;
			}
		}
	}
	
	void UFO_RemoveUmbrella( UFO_Umbrella umbrella ) { 
		if ( umbrella != null && umbrella.enable && !umbrella.isFall ) {
			umbrella.isFall = true;
			umbrella.enable = false;
			umbrella.human.umbrella = null;
			umbrella.human =null;
			g.EF_ReleaseAnimation( umbrella.anim ); umbrella.anim = null;
		}
	}

	void UFO_FallUmbrella( UFO_Umbrella umbrella ) { 
		if ( umbrella != null && umbrella.enable && !umbrella.isFall ) {
			g.EF_SetAnimation( umbrella.anim, 1 );
			DVC .EF_PlayEffect( 2, false );
			umbrella.isFall = true;
			umbrella.human.type = 0;
			UFO_SetPhaseHuman( umbrella .human, 26 );
			world .cntUmbrella++;
		}
	}

	void UFO_ReleaseUmbrella( UFO_Umbrella umbrella ) {
		if ( umbrella != null ) {
			umbrella. enable = false;
			umbrella. isFall = false;
			g.EF_ReleaseAnimation( umbrella. anim ); umbrella. anim = null;
			if ( umbrella.human != null ) {
				umbrella.human.umbrella = null;
			}
			umbrella.human = null;
			umbrella.curPoint.x 
				= umbrella.curPoint.y = 0;
		}
	}
	
	UFO_Umbrella UFO_GetUmbrella( CGPoint point ) {
		UFO_Umbrella umbrella = null;
		int min = 1000;
		for ( int i = 19; i >= 0; i-- ) {
			if ( umbrellas[i].enable && !umbrellas[i].isFall ) {
				CGRect rect = CGRect.make( umbrellas[i].curPoint.x-20, umbrellas[i].curPoint.y-20, 40, 40 );
				if( DEF.EF_CollidePointToRect( point, rect ) ) {
					if ( umbrellas[i].curPoint.y < min ) {
						min = (int)umbrellas[i].curPoint.y; umbrella = umbrellas[i];
					}
				}
			}
		}
		return umbrella;
	}

	void UFO_SetBalloon( UFO_Human human, int color ) {
		for (int i = 0; i < 20; i++ ) {
			if ( balloons[i].enable == false ) {
				balloons[i].enable = true;
				balloons[i].targerLaser = true;
				balloons[i].isBoom = false;
				balloons[i].color = human.color;
				balloons[i].hp = 1;
				balloons[i].anim = g.EF_CreateAnimation( 2, (0x00) );
				g.EF_ReorderAnimation( balloons[i].anim, -900 - human.orderZ*2 + 1 );
				g.EF_SetPositionAnimation( balloons[i].anim, human.curPoint );
				if ( human.moveDir < 0 ) {
					g.EF_FlipAnimation( balloons[i].anim, 1 );
				}
				g.EF_SetAnimation( balloons[i].anim, 1 );
				human.balloon = balloons[i];
				balloons[i].human = human;
				if ( human.moveDir < 0 ) {
					human.balloon.curPoint.x = human.curPoint.x - (7);
				} else {
					human.balloon.curPoint.x = human.curPoint.x + (7);
				}
				break;
			}
		}
	}
	
	void UFO_RemoveBalloon( UFO_Balloon balloon ) {
		if ( balloon != null && balloon.enable && !balloon.isBoom ) {
			balloon.isBoom = true;
			balloon.enable = false;
			balloon.human.balloon =null;
			g.EF_ReleaseAnimation( balloon.anim ); balloon.anim = null;
		}
	}
	
	void UFO_BurstBalloon( UFO_Balloon balloon ) {
		if ( balloon != null && balloon.enable && !balloon.isBoom ) {
			g.EF_SetAnimation( balloon.anim, 0x04 );
			DVC .EF_PlayEffect( 2, false );
			balloon.isBoom = true;
			world.cntBoomBalloon++;
			if ( balloon.human != null ) {
				balloon.human.type = 0;
				balloon.human.balloon =null;
				if ( balloon.human.phase == 0 ) {
					if ( balloon.human.color == 1 || balloon.human.color == 5 ) {
						UFO_SetPhaseHuman( balloon.human, 7 );
					} else {
						UFO_SetPhaseHuman( balloon.human, 13 );
					}
				} else if ( balloon.human.phase == 12 ) {
					UFO_SetPhaseHuman( balloon.human, 0x08 );
				}
			}
		}
	}
	
	void UFO_MoveBalloons() {
		for (int i = 0; i < 20; i++ ) {
			if ( balloons[i].enable ) {
				if ( balloons[i].human == null ) {
					balloons[i] .curPoint.y += 0.5;
					g.EF_SetPositionAnimation( balloons[i].anim, balloons[i].curPoint );
				} else if ( balloons[i].isBoom && g.EF_IsEndAnimation( balloons[i].anim ) )  {
					balloons[i].enable = false;
					balloons[i].targerLaser = false;
					UFO_ReleaseBalloon( balloons[i] );
				} else {
					if ( balloons[i].curPoint.y > 320 ) {
						UFO_PlayEarthquake( 5, 1 );
						UFO_BurstBalloon( balloons[i] );
					}
				}
			}
		}
	}
	
	void UFO_ReleaseBalloon( UFO_Balloon balloon ) {
		if ( balloon != null ) {
			balloon .enable = false;
			balloon .color = 0;
			balloon .isBoom = false;
			g.EF_ReleaseAnimation( balloon .anim ); balloon .anim = null;
			balloon .human = null;
			balloon .curPoint .x =
				balloon.curPoint.y = 0;
		}
	}

    // Returns the topmost (lowest y) live balloon under the point
    UFO_Balloon UFO_GetBalloon(CGPoint p) {
        int minY = 1000;
        UFO_Balloon elem = null;

        for (int i = 19; i >= 0; i--) {
            if( balloons[i].enable != true ) continue;
            if(balloons[i].isBoom == true ) continue;

            CGRect r = CGRect.make( balloons[i].curPoint.x - 20.0f, balloons[i].curPoint.y - 20.0f, 40.0f, 40.0f);

            if(DEF.EF_CollidePointToRect( p, r) != true ) continue;
            if(balloons[i].curPoint.y < minY ) {
                minY = (int)balloons[i].curPoint.y;
                elem = balloons[i];

            }
        }

        return elem;
    }


    void UFO_SetPositionHuman(UFO_Human elem, CGPoint p) {
        g.EF_SetPositionAnimation(elem.anim, p);

        if (elem.cntEmote > 0) {
            // Bob the emoticon up and down while it is shown
            int h = (elem.cntEmote & 4) == 0 ? (elem.cntEmote & 3) : (4-(elem.cntEmote & 3));
            g.EF_SetPositionFrame(elem.emoticon, CGPoint.make(p.x, p.y + h));
            if(--elem.cntEmote == 0) {
                if (elem.emoticon != null) {
                    g.EF_ReleaseFrame(elem.emoticon);
                    elem.emoticon = null;
                    elem.happy = false;
                }
            }
        }
    }

    void UFO_TimeKidnapHuman(UFO_Human elem) {
        if(elem == null) return;
        // Skip humans that are already kidnapped or otherwise unavailable
        if (elem.phase == 1) return;
        if (elem.phase == 3) return;
        if (elem.phase == -1)	return;
        if (elem.phase == 4) return;

        if (elem.balloon != null) {
            if(elem.phase != 10 ) {
                UFO_BurstBalloon(elem.balloon);
            }
        }

        if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(elem.curPoint.x, elem.curPoint.y + 20.0f + 15.0f))) {
            UFO_Abductor a = UFO_CreateAbductor(CGPoint.make(elem.curPoint.x, elem.curPoint.y + 20.0f + 15.0f), elem.color, 0);
            UFO_SetPhaseHuman(elem, 1);

            a.human = elem;
            UFO_SetPhaseAbductor(a, 0);
        }
    }

    boolean UFO_MeetHuman(UFO_Human e1, UFO_Human e2) {
        if (Math.abs(e1.curPoint.x - e2.curPoint.x) < 10) return true;

        return false;
    }

    void UFO_CreateHuman(UFO_Human elem, int color, int type, UFO_EventData data) {
        boolean dir = true;
        if (math.EF_GetRandom(0, 2) == 0)	dir = false;

        if(elem != null) {
            elem.color = color;
            elem.curAni = 0;
            elem.type = type;
            elem.isCigar = false;
            elem.orderZ = math.EF_GetRandom( 0, 25);

            if(stage.gameType == 0) {
                elem.curPoint = CGPoint.make(data.offsetX, elem.orderZ);
            } else if(stage.gameType == 1) {
                elem.curPoint = CGPoint.make(math.EF_GetRandom(20, 460), elem.orderZ);
            } else if (stage.gameType == 2) {
                elem.curPoint = CGPoint.make(math.EF_GetRandom(20, 460), elem.orderZ);
            }
            elem.moveDir = (dir?(1):(-1)) * math.EF_GetRandom(10, 16) / 10.0f;
            elem.happy = false;
            elem.enable = true;
            elem.emoticon = null;
            elem.balloon = null;

            if(stage.gameType == 0) {
                if(data.struggle != '\0') {
                    if((math.EF_GetRandom(0, 10) < world.levelItem[4]) || isTimeWarp )
                        data.struggle = '\0';
                }
                if(data.struggle == '\u0002') elem.spdPenalty = (math.EF_GetRandom(0, 3) == 0)?1:0;
                else elem.spdPenalty = data.struggle;
            } else {
                elem.spdPenalty = (math.EF_GetRandom(0, 3) == 0)?1:0;

                if(elem.spdPenalty != 0.0f) {
                    if ((math.EF_GetRandom(0, 10) < world.levelItem[4]) || isTimeWarp)
                            elem.spdPenalty = 0.0f;
                }
            }

            if(stage.rule == 0)
                elem.stress = (int)(125 + world.levelItem[2] * 20);
            else if(stage.rule == 1)
                elem.stress = (int)(250 + world.levelItem[9] * 30);

            g.EF_CreateTexture( 2, 1);
            elem.shadow = g.EF_CreateCCSprite(2, 1, CGRect.make( 68, 5, 20, 7));
            g.EF_ReorderCCSprite(elem.shadow, -1000);
            elem.shadow.setOpacity(128);
            elem.shadow.setPosition(CGPoint.make(elem.curPoint.x, elem.orderZ));
            elem.shadow.setVisible(false);


            switch(elem.color) {
                case 4:
                    if(elem.type == 2) {
                        if(stage.gameType == 0) {
                            UFO_CreateLander(elem, data.offsetX, data.offsetY);
                        } else {
                            UFO_CreateLander(elem, math.EF_GetRandom(20,460), math.EF_GetRandom(120,300));
                        }
                        UFO_SetPhaseHuman(elem, -1);
                        return;
                    }
            }
            if (elem.type == 10) {
                elem.curPoint.y = CTX.H;
                UFO_SetPhaseHuman(elem, 25);
            }
            else UFO_SetPhaseHuman(elem, 6);
        }
    }

    void UFO_CreateHuman_BLUE(UFO_Human elem) {
        elem.anim = g.EF_CreateAnimation(0, 7);
        g.EF_ReorderAnimation(elem.anim, -900);
        g.EF_SetPositionAnimation(elem.anim, elem.curPoint);
    }

    void UFO_ActiveHumanAnimation(UFO_Human elem, int state, int loop) {
        if(elem.curAni != state ) {
            g.EF_ReleaseAnimation(elem.anim);
            elem.anim = null;

            switch(elem.color) {
                case 1:	elem.anim = g.EF_CreateAnimation(2, state); break;
                case 2:	elem.anim = g.EF_CreateAnimation(5, state); break;
                case 3:	elem.anim = g.EF_CreateAnimation(6, state); break;
                case 4:	elem.anim = g.EF_CreateAnimation(7, state); break;
                case 5:	elem.anim = g.EF_CreateAnimation(9, state); break;
                case 6:	elem.anim = g.EF_CreateAnimation(10, state); break;
            }

            g.EF_ReorderAnimation(elem.anim, -900 - elem.orderZ * 2);
            g.EF_SetPositionAnimation(elem.anim, elem.curPoint);
            if( (elem.phase == 20 || elem.phase == 23  ) && (elem.sweptPoint.x > 0)) g.EF_FlipAnimation(elem.anim, 1);
            else if(elem.moveDir < 0) g.EF_FlipAnimation(elem.anim, 1);
            g.EF_SetAnimation(elem.anim, loop);
            elem.curAni = state;
        }
    }

    UFO_Human UFO_GetSleepingHuman() {
        for (int i = 0; i < 100; i++) {
            if(!humans[i].enable) return humans[i];
        }

        return null;
    }

    void UFO_SleepHuman(UFO_Human elem) {
        if (elem != null) {
            g.EF_ReleaseAnimation(elem.anim);
            elem.anim = null;
            g.EF_ReleaseFrame(elem.emoticon);
            elem.emoticon = null;
            elem.enable = false;
            elem.phase = 0;
            elem.cntPhase = 0;
            elem.type = 0;
            elem.color = 0;
            elem.moveDir = 0;
            elem.curPoint.set(0,0);
            elem.curAni = 0;

            if(elem.balloon != null) {
                UFO_ReleaseBalloon(elem.balloon);
                elem.balloon = null;
            }

            if(elem.umbrella != null) {
                UFO_ReleaseUmbrella(elem.umbrella);
                elem.umbrella = null;
            }
            g.EF_ReleaseCCSprite(elem.shadow);
            elem.shadow = null;
        }
    }

    void UFO_AddStress( UFO_Human elem, int cnt) {
        elem.stress += cnt;
        if(elem.stress < 0) elem.stress = 0;
    }

	
	//인간들의 페이즈별 이동, 그림자, 구멍 충돌 처리
	void UFO_MoveHumans()
	{
		for(int i=0; i<100; i++)
		{
			if(humans[i].enable==false)
				continue;
			
			switch(humans[i].phase)
			{
				case 0:
				//걷기
				{
					UFO_AddStress(humans[i], -1);

					//이동
					humans[i].curPoint.x += humans[i].moveDir;
					//화면 끝에서 방향 전환
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x = 0;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 0);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = (float) CTX.W;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 1);
					}
					
					//말풍선
					if(humans[i].balloon!=null)
					{
						if(humans[i].moveDir<0)
							humans[i].balloon.curPoint.x = humans[i].curPoint.x - 7;
						else
							humans[i].balloon.curPoint.x = humans[i].curPoint.x + 7;
						humans[i].balloon.curPoint.y = humans[i].curPoint.y + 39;
						g.EF_SetPositionAnimation(humans[i].balloon.anim, humans[i].balloon.curPoint);
					}

					UFO_SetPositionHuman(humans[i], humans[i].curPoint);

					//스트레스가 50 이하이면
					if(humans[i].stress<=50)
					{
						if(stage.rule==0)
							UFO_SetPhaseHuman(humans[i], 24);
						else if(stage.rule==1)
							UFO_SetPhaseHuman(humans[i], 14);
					}
					//타이머가 0이면
					else if((--humans[i].cntPhase)<0)
					{
						//말풍선이 없으면
						if(humans[i].balloon==null)
						{
							if(humans[i].type==3)
								UFO_SetPhaseHuman(humans[i], 17);
							else if(humans[i].type==4)
								UFO_SetPhaseHuman(humans[i], 18);
							else if(stage.isGravity[humans[i].color]<=0)
								UFO_SetPhaseHuman(humans[i], 9);
						}
						else
							UFO_SetPhaseHuman(humans[i], 12);
					}
					else
					{
						if(humans[i].type==4)
						{
							int tick = humans[i].cntPhase%50;
						}
					}
					break;
				}

				case 6:
				//튀어오른 뒤 떨어짐
				{
					humans[i].curPoint.y += humans[i].cntPhase*4;
					humans[i].cntPhase--;
					if(humans[i].cntPhase<0 && humans[i].curPoint.y<=humans[i].orderZ)
					{
						if(humans[i].type==4)
							UFO_SetPhaseHuman(humans[i], 0);
						else if(humans[i].type==1)
							UFO_SetPhaseHuman(humans[i], 10);
						else if(humans[i].type==3)
							UFO_SetPhaseHuman(humans[i], 17);
						else
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}
				case 7:
				//빠르게 달리기
				{
					UFO_AddStress(humans[i], -2);
					if(humans[i].color==1)
					{
						if(humans[i].curAni==14 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 15, 2);
						else if(humans[i].curAni==15)
						{
							humans[i].curPoint.x += humans[i].moveDir*2;
							//화면 끝에서 방향 전환
							if(humans[i].curPoint.x<0)
							{
								humans[i].curPoint.x = 0;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 0);
							}
							else if(humans[i].curPoint.x>CTX.W)
							{
								humans[i].curPoint.x = (float) CTX.W;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 1);
							}
							
							UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
					}
					else if(humans[i].color==5)
					{
						if(humans[i].curAni==8 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 9, 2);
						else if(humans[i].curAni==9)
						{
							humans[i].curPoint.x += humans[i].moveDir*2;
							//화면 끝에서 방향 전환
							if(humans[i].curPoint.x<0)
							{
								humans[i].curPoint.x = 0;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 0);
							}
							else if(humans[i].curPoint.x>CTX.W)
							{
								humans[i].curPoint.x = (float) CTX.W;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 1);
							}
							
							UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
					}

					//스트레스가 50 이하이면
					if(humans[i].stress<=50)
					{
						if(stage.rule==0)
							UFO_SetPhaseHuman(humans[i], 24);
						else if(stage.rule==1)
							UFO_SetPhaseHuman(humans[i], 14);
					}
					else
					{
						//타이머가 0이면
						if((--humans[i].cntPhase)<0)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				case 8:
				//떨어져서 착지
				{
					if(humans[i].color==1)
					{
						if(humans[i].curAni==11 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 12, 2);
						else if(humans[i].curAni==12)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 13, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==2)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==3)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==4)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==5)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==6)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				
				case 9:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 10:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 12:
				//말풍선을 들고 떠오름
				{
					humans[i].curPoint.y += 0.5;
					humans[i].curPoint.x += humans[i].moveDir/2;
					//화면 끝에서 방향 전환
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x = 0;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 0);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = (float) CTX.W;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 1);
					}
					
					//말풍선
					if(humans[i].balloon!=null)
					{
						if(humans[i].moveDir<0)
							humans[i].balloon.curPoint.x = humans[i].curPoint.x - 3;
						else
							humans[i].balloon.curPoint.x = humans[i].curPoint.x + 1;
						humans[i].balloon.curPoint.y = humans[i].curPoint.y + 40;
						g.EF_SetPositionAnimation(humans[i].balloon.anim, humans[i].balloon.curPoint);
					}
					
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					Log.d("MOG:", i+": x: "+humans[i].curPoint.x+", m: "+humans[i].moveDir);
					break;
				}
				case 13:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 14:
				{
					UFO_AddStress(humans[i], -1);
					if(humans[i].stress<=0)
						UFO_SetPhaseHuman(humans[i], 19);
					break;
				}
				case 15:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 17:
				{
					if((--humans[i].cntPhase)<0)
					{
						UFO_SetPhaseHuman(humans[i], 0);
					}
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}
				case 18:
				//애니메이션이 끝나면 외침 생성
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
					{
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				case 19:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 16);
					break;
				}
				case 20:
				case 23:
				//날려진 뒤 떨어진다.
				{
					//시가 충돌
					UFO_CollideCigar(humans[i]);
					
					//날려진 방향으로 이동, 화면 끝에서 튕김
					humans[i].curPoint.x += (humans[i].sweptPoint.x);
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x *= (-1);
						humans[i].sweptPoint.x *= (-1);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = CTX.W-(humans[i].curPoint.x-CTX.W);
						humans[i].sweptPoint.x *= (-1);
					}
					humans[i].curPoint.y += (humans[i].sweptPoint.y-(humans[i].cntPhase*1));
					if(humans[i].phase==23 && (humans[i].sweptPoint.y-(humans[i].cntPhase*1))<0)
						humans[i].phase = 20;
					
					humans[i].cntPhase++;
					if(humans[i].curPoint.y<=humans[i].orderZ)
					{
						humans[i].curPoint.y = humans[i].orderZ;
						humans[i].sweptPoint.x = 0;
						humans[i].sweptPoint.y = 0;
						
						if(humans[i].color==1)
						{
							if(humans[i].curAni==24)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 13, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==2)
						{
							if(humans[i].curAni==17)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==3)
						{
							if(humans[i].curAni==15)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==4)
						{
							if(humans[i].curAni==16)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==5)
						{
							if(humans[i].curAni==18)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==6)
						{
							if(humans[i].curAni==15)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
					}
						
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					
					//코인을 먹음
					CGPoint pointH = CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+15);
					for(int c=0; c<50; c++)
					{
						//유효한 코인일때만
						if(coins[c].enable && coins[c].phase!=3)
						{
							if(DEF.EF_CollideCircleToCircle(pointH, 10, coins[c].curPoint, 11))
								UFO_GainCoin(coins[c]);
						}
					}
					break;
				}
				case 21:
				//중력이 있으면 떠오른다.
				{
					if(stage.isGravity[humans[i].color]>0)
					{
						humans[i].curPoint.y += 1;
						
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					}
					else
						UFO_SetPhaseHuman(humans[i], 8);
					break;
				}
				case 22:
				//구멍에 빨려들어간다.
				{
					CGPoint pointS = CGPoint.make(0, 0);
					CGPoint pointE = POINT_HOLE[(int) humans[i].hole.index];
					CGPoint pointH = humans[i].curPoint;
					
					float length = math.EF_Distance(pointE, pointH)/4;
					if(length>1)
					{
						pointS.x = pointE.x-pointH.x;
						pointS.y = pointE.y-pointH.y;
						float arctan = math.EF_Arctan(pointS);

						pointS.x = (float) Math.cos(arctan)*length+pointH.x;
						pointS.y = (float) Math.sin(arctan)*length+pointH.y;
						
						humans[i].curPoint.set(pointS);
					}
					
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
					{
						//구멍에 납치됨
						UFO_KidnapHuman(humans[i].hole, humans[i]);
						UFO_SleepHuman(humans[i]);
						
						if(stage.curHuman>=stage.lenHuman && stage.gameType==0)
						{
							stage.isClear = true;
							UFO_SetState(4);
							return;
						}
					}
					else
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}	
			
				case 24:
				{
					UFO_AddStress(humans[i], -1);
					if(humans[i].stress<=0)
					{
						UFO_TimeKidnapHuman(humans[i]);
					}
					break;
				}				
				case 25:
				//우산을 들고 천천히 내려온다.
				{
					humans[i].curPoint.y -= 1;
					
					if(humans[i].moveDir<0)
						humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
					else
						humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
					humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

					//착지하면
					if(humans[i].curPoint.y<humans[i].orderZ)
					{
						humans[i].curPoint.y = humans[i].orderZ;

						UFO_ReleaseUmbrella(humans[i].umbrella);
						UFO_SetPhaseHuman(humans[i], 0);
						
						config.UnlockAchievement(32);
					}
					else
					{
						g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					}

					//그림자
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
					break;
				}
				case 26:
				//우산을 들고 빠르게 떨어진다.
				{
					if(humans[i].color==1)
					{
						//착지동작
						if(humans[i].curAni==28)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_ReleaseUmbrella(humans[i].umbrella);
								UFO_SweptHuman(humans[i].curPoint);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 13, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==2)
					{
						//착지동작
						if(humans[i].curAni==20)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==3)
					{
						//착지동작
						if(humans[i].curAni==18)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==4)
					{
						//착지동작
						if(humans[i].curAni==19)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==5)
					{
						//착지동작
						if(humans[i].curAni==22)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==6)
					{
						//착지동작
						if(humans[i].curAni==18)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					
					//그림자
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
					break;
				}
				default:
				{
					break;
				}
			}

			//인간의 그림자
			if(humans[i].phase!=-1)
			{
				if(humans[i].shadow!=null)
				{
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
				}
			}
			
			if(stage.rule==1)
			{
				//닿은 구멍으로 빨려들어간다.
				for(int j=0; j<7; j++)
				{
					if(holes[j].holeType!=1)
						continue;
					
					//빨려들어가는 중이 아니고 색이 같으면
					if ((humans[i].phase!=22)&&((holes[j].color==humans[i].color||(holes[j].color==0))))
					{
						if (DEF.EF_CollideRectToRect(CGRect.make(humans[i].curPoint.x-10, humans[i].curPoint.y, 20, 30), holes[j].rect) == true)
						{
							humans[i].hole = holes[j];

							UFO_SetPhaseHuman(humans[i], 22);
						}
					}
				}
			}
		}
	}

	// 사람의 표정 변화
	void UFO_EmoteHuman(UFO_Human human, int emoInx, int loopType) {
		if (human.emoticon != null) {
			g.EF_ReleaseFrame(human.emoticon);
			human.emoticon = null;
		}
		human.emoticon = g.EF_CreateFrame(2, emoInx);
		g.EF_ReorderFrame(human.emoticon, -600);

		if (emoInx != 4 && emoInx != 5) {
			g.EF_SetPositionFrame(human.emoticon, CGPoint.make(human.curPoint.x, human.curPoint.y));
		}

		if (emoInx == 0 || emoInx == 2
				|| emoInx == 1) {
			human.cntEmote = 50;
		} else {
			human.cntEmote = 1000;
		}

		human.curEmote = emoInx;
	}

	// 사람 쓸기 효과
	void UFO_SweptHuman(CGPoint pointV) {
		CGPoint point = CGPoint.make(pointV.x, pointV.y);
		float sweptDistance = 90;
		float sweptPowerX = 0.f;
		float sweptPowerY = 0.f;

		if (point.y < 60) {
			point.y -= 30;
		} else {
			point.y -= 15;
		}

		for (int i = 0; i < 100; i++) {
			if (humans[i].enable) {
				if (humans[i].phase == 0
						|| humans[i].phase == 7
						|| humans[i].phase == 17
						|| humans[i].phase == 20
						|| humans[i].phase == 6
						|| humans[i].phase == 9
						|| humans[i].phase == 8
						|| humans[i].phase == 14
						|| humans[i].phase == 24
						|| humans[i].phase == 12) {

					if (DEF.EF_CollidePointToCircle(humans[i].curPoint, point,
							sweptDistance)) {
						float x = humans[i].curPoint.x - point.x;
						float y = humans[i].curPoint.y - point.y;
						float distance;
						float power;

						distance = math.EF_Distance(humans[i].curPoint, point);

						power = 100 - distance
								+ math.EF_GetRandom(0, 10);

						switch (humans[i].color) {
							case 3:
								sweptPowerX = power / 12.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 6.0f * (y > 0 ? 1 : -1);
								break;

							case 1:
								sweptPowerX = power / 10.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.5f * (y > 0 ? 1 : -1);
								break;

							case 2:
								sweptPowerX = power / 8.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.0f * (y > 0 ? 1 : -1);
								break;

							case 4:
								sweptPowerX = power / 6.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 4.5f * (y > 0 ? 1 : -1);
								break;

							case 5:
								sweptPowerX = power / 10.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.0f * (y > 0 ? 1 : -1);
								break;

							case 6:
								sweptPowerX = power / 13.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 7.0f * (y > 0 ? 1 : -1);
								break;
						}

						if (isPowerUp) {
							sweptPowerX *= 2;
							sweptPowerY *= 2;
						}

						humans[i].sweptPoint.set(sweptPowerX, sweptPowerY);
						UFO_SetPhaseHuman(humans[i], 20);
					}
				}
			}
		}
	}

	// 폭발 효과
	void UFO_ExplosionHuman(CGPoint point) {
		if (!isTimeWarp) {
			for (int i = 0; i < 100; i++) {
				if (humans[i].enable) {
					if (humans[i].phase != 16
							&& humans[i].phase != 22) if (Math.abs(humans[i].curPoint.x - point.x) < 25) {
						UFO_SetPhaseHuman(humans[i], 16);

						world.explosedHuman++;
						config.UnlockAchievement(31);
					}
				}
			}
		}
	}

	// 사람의 상태를 변화시킨다.
	void UFO_SetPhaseHuman(UFO_Human human, int phase) {
		if (human.phase == 17) {
			human.type = 0;
			stage.isGravity[human.color]--;
		}

		switch (phase) {
			case 1:
				if (human.phase != 24) {
					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 8, 1);
							break;
						case 2:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
					}
				}
				break;

			case 0:
				human.curPoint.y = (float) human.orderZ;

				if (human.balloon != null) {
					human.stress += 125;

					g.EF_ReleaseAnimation(human.balloon.anim);
					human.balloon.anim = null;
					human.balloon.anim = g.EF_CreateAnimation(2, 1);
					human.balloon.targerLaser = false;

					if (human.moveDir < 0) {
						human.balloon.curPoint.x = human.curPoint.x - 7;
					} else {
						human.balloon.curPoint.x = human.curPoint.x + 7;
					}
					human.balloon.curPoint.y = human.curPoint.y + 39;

					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 17, 2);
							break;
						case 2:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 11, 2);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
					}
					g.EF_SetPositionAnimation(human.balloon.anim,
							human.balloon.curPoint);
					g.EF_ReorderAnimation(human.balloon.anim, -900
							- human.orderZ * 2 - 1);
					g.EF_SetAnimation(human.balloon.anim, 0);

					human.cntPhase = 50;
				} else {
					if (stage.isGravity[human.color] > 0
							&& human.type == 0) {
						human.cntPhase = math.EF_GetRandom(0, 25);
					} else {
						human.cntPhase = math.EF_GetRandom(100, 200);
					}

					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 7, 2);
							break;
						case 2:
							if (human.type == 4) {
								human.cntPhase = 25;
								UFO_ActiveHumanAnimation(human, 13, 2);
							} else {
								UFO_ActiveHumanAnimation(human, 1, 2);
							}
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
					}
				}

				g.EF_SetPositionAnimation(human.anim, human.curPoint);
				g.EF_ReorderAnimation(human.anim, -900 - human.orderZ * 2);
				g.EF_SetPositionFrame(human.emoticon, human.curPoint);
				break;

			case 10:
				human.curPoint.y = (float) human.orderZ;
				UFO_SetBalloon(human, 0);

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 20, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;

				}
				break;

			case 9:
				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 6, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
				}
				break;

			case 6:
				human.cntPhase = 6;
				human.curPoint.y = -40.f;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 7, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
				}
				break;

			case 3:
			case 4:
				if (human.curEmote != 4 && human.curEmote != 5) {
					if (human.emoticon != null) {
						g.EF_ReleaseFrame(human.emoticon);
						human.emoticon = null;
					}
					human.cntEmote = 0;
				}

				if (human.phase == 4) {
					human.curPoint.y = human.curPoint.y - 20 - 15;
				}
				if(human.spdPenalty != 0.f) {
					switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 10, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					}
				} else {
					switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 9, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					}
				}
				break;

			case 16:
				world.explosedHuman++;

				stage.curHuman++;
				UFO_LostHeart();

				if (stage.curHuman >= stage.lenHuman) {
					if (stage.gameType == 0) {
						if (stage.heart >= 0) {
							stage.isClear = true;
							if (stage.state != 4) {
								UFO_SetState(4);
							}
						}
					}
				}

				DVC.EF_PlayEffect(25, false);
				UFO_StartParticle(human.curPoint, human.color);
				UFO_SweptHuman(human.curPoint);
				UFO_SleepHuman(human);
				break;

			case 14:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 3, 2);

				DVC.EF_PlayEffect(26, false);

				if (human.balloon != null) {
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 22, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 14, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
				}
				break;

			case 15:
				UFO_ActiveHumanAnimation(human, 13, 1);
				break;

			case 18:
				if (human.color == 2) {
					UFO_ActiveHumanAnimation(human, 14, 1);
				}
				break;

			case 17:
				human.curPoint.y = (float) human.orderZ;
				stage.isGravity[human.color]++;

				if (human.color == 1) {
					human.cntPhase = 150;

					UFO_ActiveHumanAnimation(human, 21, 1);
					UFO_CreateBarrier(human);
				}
				break;

			case 19:
				human.cntPhase = 0;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 23, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 15, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 17, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
				}
				break;

			case 21:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 2, 2);

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 25, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 17, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 18, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
				}
				break;

			case 22:
				human.curPoint.y += 15;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 26, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 18, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 17, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 20, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
				}
				break;

			case 12:
				if (human.moveDir < 0) {
					human.balloon.curPoint.x = human.curPoint.x - 2;
				} else {
					human.balloon.curPoint.x = human.curPoint.x + 2;
				}
				human.balloon.curPoint.y = human.curPoint.y + 44;

				if (human.moveDir < 0) {
					human.balloon.curPoint.x = human.curPoint.x + 6;
				}

				g.EF_SetPositionAnimation(human.balloon.anim,
						human.balloon.curPoint);

				human.cntPhase = 0;
				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 19, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
				}
				g.EF_ReorderAnimation(human.balloon.anim, -900 - human.orderZ
						* 2 + 1);
				break;

			case 13:
				switch (human.color) {
					case 2:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
				}
				break;

			case 7:
				if (human.color == 1) {
					UFO_ActiveHumanAnimation(human, 14, 1);
				} else if (human.color == 5) {
					UFO_ActiveHumanAnimation(human, 8, 1);
				}

				UFO_EmoteHuman(human, 0, 1);
				human.cntPhase = 500;

				if (human.balloon != null) {
					human.type = 0;
					human.balloon.human = null;
					human.balloon = null;
				}

				if (stage.isGravity[human.color] > 0
						&& human.type == 0) {
					human.cntPhase = math.EF_GetRandom(0, 25);
				} else {
					human.cntPhase = math.EF_GetRandom(100, 200);
				}
				break;

			case 8:
				human.cntPhase = 0;
				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 11, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
				}
				break;

			case 20:
			case 23:
				human.cntPhase = 0;

				if (human.balloon != null) {
					human.type = 0;
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 24, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 17, 2);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 18, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
				}
				break;

			case 24:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 3, 2);

				if (human.balloon != null) {
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 8, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
				}
				break;

			case 25:			// 우산 돌면서 뜨는 것
				UFO_SetUmbrella(human);

				if (human.moveDir < 0) {
					human.umbrella.curPoint.x = human.curPoint.x - 12;
				} else {
					human.umbrella.curPoint.x = human.curPoint.x + 12;
				}
				human.umbrella.curPoint.y = human.curPoint.y + 39;
				g.EF_SetPositionAnimation(human.umbrella.anim, human.umbrella.curPoint);

				switch (human.color) {
				case 1:
					UFO_ActiveHumanAnimation(human, 27, 2);
					break;
				case 2:
					UFO_ActiveHumanAnimation(human, 19, 2);
					break;
				case 4:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
				case 5:
					UFO_ActiveHumanAnimation(human, 21, 2);
					break;
				case 3:
					UFO_ActiveHumanAnimation(human, 17, 2);
					break;
				case 6:
					UFO_ActiveHumanAnimation(human, 17, 2);
					break;
				}
				break;

		case 26:			// 하강
			human.cntPhase = 0;

			if (human.moveDir < 0) {
				human.umbrella.curPoint.x = human.curPoint.x - 12;
			} else {
				human.umbrella.curPoint.x = human.curPoint.x + 12;
			}
			human.umbrella.curPoint.y = human.curPoint.y + 39;

			switch (human.color) {
				case 1:
					UFO_ActiveHumanAnimation(human, 28, 2);
					break;
				case 2:
					UFO_ActiveHumanAnimation(human, 20, 2);
					break;
				case 4:
					UFO_ActiveHumanAnimation(human, 19, 2);
					break;
				case 5:
					UFO_ActiveHumanAnimation(human, 22, 2);
					break;
				case 3:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
				case 6:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
			}
			break;

			default:
				break;
		}

		human.phase = phase;
	}
 
	UFO_Human UFO_GetHuman(CGPoint cursorPoint)
	{
		int targetY = 1000;
		UFO_Human cand = null;
		for(int i = 99; i >= 0; i--)
			if(this.humans[i].enable)
				if(this.humans[i].phase != -1)
					if(this.DEF.EF_CollidePointToRect(cursorPoint, CGRect.make(this.humans[i].curPoint.x - 20,	this.humans[i].curPoint.y - 25 + 20,	40,	60)))
						if(this.humans[i].curPoint.y < targetY)
						{
							targetY = (int) this.humans[i].curPoint.y;
							cand = this.humans[i];
						}
		return cand;
	}

	void UFO_MakePanic(UFO_Abductor me)
	{
		int dist = 0;
		for(int i = 0; i < 100; i++)
			if(this.humans[i].enable)
				if(this.humans[i].color == 1 || this.humans[i].color == 5)
					if(humans[i].phase == 0 || humans[i].phase == 7)
					{
						dist = (int) (this.humans[i].curPoint.x - me.curPoint.x); 		
						if((dist >= 0 && dist <= 100 && this.humans[i].moveDir < 0) || (dist <= 0 && dist >= -100 && this.humans[i].moveDir > 0))
							this.UFO_SetPhaseHuman(this.humans[i], 7);
					}
	}
	
	void UFO_DrawHumanCollRect_DBG()
	{
		for(int i = 0; i < 100; i++)
			if(this.humans[i].enable)
			{
				this.g.EF_SetColor(this.gl, this.basicColor[this.humans[i].color]);
				this.g.EF_DrawRect(this.gl, CGRect.make(this.humans[i].curPoint.x - 20, this.humans[i].curPoint.y - 25 + 20, 40, 40));
			}
	}
	
	void UFO_SetColorHuman(UFO_Human me, int color)
	{
		ccColor3B inputColor = ccColor3B.ccc3(0, 0, 0);
		inputColor.r = (basicColor[color] >> 16) & 0xFF;
		inputColor.g = (basicColor[color] >> 8) & 0xFF;
		inputColor.b = basicColor[color] & 0xFF;
		
		me.color = color;
	}
	
	void UFO_DrawPaticleCanon()
	{
		for(int inx = 0; inx < 10; inx++)
			if(this.particleCanon[inx].enable)
				if(this.particleCanon[inx].cntBoom > 25)
				{
					CGPoint startPoint = CGPoint.make(this.particleCanon[inx].curPoint.x, this.CTX.H + 10);
					this.g.EF_SetAlpha(this.gl, 125 + 2);

					if(this.particleCanon[inx].cntBoom < 60 || (this.particleCanon[inx].cntBoom < 80 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFF0000);
						this.g.EF_SetLineWidth(this.gl, 2);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
					
					if(this.particleCanon[inx].cntBoom < 30 || (this.particleCanon[inx].cntBoom < 45 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFFFFFF);
						this.g.EF_SetLineWidth(this.gl, 4);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
					
					if(this.particleCanon[inx].cntBoom < 45 || (this.particleCanon[inx].cntBoom < 60 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFF0000);
						this.g.EF_SetLineWidth(this.gl, 2);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
				}
	}
	
	void UFO_SetPaticleCanon(CGPoint pointV)
	{
		for(int inx = 0; inx < 10; inx++)
			if(!this.particleCanon[inx].enable)
			{
				this.particleCanon[inx].enable = true;
				this.particleCanon[inx].cntBoom = 125;
				this.particleCanon[inx].curPoint.set(pointV);
				
				for(int pole = 0; pole < 3; pole++)
				{
					this.particleCanon[inx].sprPole[pole] = this.g.EF_CreateCCSprite(0, 11, CGRect.make(0, 0, 0, 0));
					this.particleCanon[inx].sprPole[pole].setVisible(false);
					this.g.EF_ReorderCCSprite(this.particleCanon[inx].sprPole[pole], - 999);
					this.particleCanon[inx].sprPole[pole].setPosition(CGPoint.make(pointV.x, pointV.y + pole * (110 - 1) + 55));
				}
				
				this.particleCanon[inx].sprBoom = this.g.EF_CreateCCSprite(0, 11, CGRect.make(99, 224, 49, 19));
				this.g.EF_ReorderCCSprite(this.particleCanon[inx].sprBoom, - 999);
				this.particleCanon[inx].sprBoom.setPosition(pointV);
				
				this.particleCanon[inx].aniBoom = this.g.EF_CreateAnimation(0, 20);
				this.g.EF_ReorderAnimation(this.particleCanon[inx].aniBoom, -999);
				this.g.EF_SetPositionAnimation(this.particleCanon[inx].aniBoom, pointV);
				break;
			}
	}
	
	void UFO_ReleseParticleCanon(UFO_ParticleCanon me)
	{
		me.enable = false;
		me.cntBoom = 0;
		for(int pole = 0; pole < 3; pole++)
		{
			this.g.EF_ReleaseCCSprite(me.sprPole[pole]);
			me.sprPole[pole] = null;
		}
		this.g.EF_ReleaseCCSprite(me.sprBoom);
		me.sprBoom = null;
		
		this.g.EF_ReleaseAnimation(me.aniBoom);
		me.aniBoom = null;
	}
	
	void UFO_MovePaticleCanon()
	{
		for(int inx = 0; inx < 10; inx++)
			if(this.particleCanon[inx].enable)
			{
				this.particleCanon[inx].cntBoom--;
				if(this.particleCanon[inx].cntBoom <= 25)
				{
					if(this.particleCanon[inx].cntBoom < 0)
						this.UFO_ReleseParticleCanon(this.particleCanon[inx]);
					else if(this.particleCanon[inx].cntBoom == 25 || this.particleCanon[inx].cntBoom == 0)
					{
						this.particleCanon[inx].sprBoom.setTextureRect(CGRect.make(3, 211, 69, 42));
						if(this.particleCanon[inx].cntBoom == 25)
						{
							this.UFO_SweptHuman(this.particleCanon[inx].curPoint);
							this.g.EF_SetAnimation(this.particleCanon[inx].aniBoom, 4);
						}
						
						for(int pole = 0; pole < 3; pole++)
						{
							this.particleCanon[inx].sprPole[pole].setVisible(true);
							this.particleCanon[inx].sprPole[pole].setTextureRect(CGRect.make(267, 0, 8, 110));
						}
					}
					else
					{
						this.UFO_ExplosionHuman(this.particleCanon[inx].curPoint);
						for(int pole = 0; pole < 3; pole++)
						{
							this.particleCanon[inx].sprPole[pole].setVisible(true);
							this.particleCanon[inx].sprPole[pole].setTextureRect(CGRect.make(104 + this.math.EF_GetRandom(0, 3) * 50, 0, 44, 110));
							this.particleCanon[inx].sprPole[pole].setFlipX(this.math.EF_GetRandom(0, 2) == 0);
							this.particleCanon[inx].sprPole[pole].setFlipY(this.math.EF_GetRandom(0, 2) == 0);
						}
						
						this.particleCanon[inx].sprBoom.setFlipX((this.particleCanon[inx].cntBoom & 0x01) == 0);
					}
				}
			}
	}
	
	void UFO_CreateSphere(CGPoint pointV)
	{
		for(int inx = 0; inx < 10; inx++)
			if(!this.spheres[inx].enable)
			{
				this.spheres[inx].enable = true;
				this.spheres[inx].cntBoom = 64;
				this.spheres[inx].curPoint.x = pointV.x;
				this.spheres[inx].curPoint.y = this.CTX.H + 20;
				this.spheres[inx].tarPoint.set(pointV);
				
				this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 23);
				this.g.EF_SetPositionAnimation(this.spheres[inx].anim, this.spheres[inx].curPoint);
				this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
				this.g.EF_SetAnimation(this.spheres[inx].anim, 2);
				break;
			}
	}
	
	void UFO_CrashSphere(CGPoint pointV)
	{
		if(pointV.y < 60)
			pointV.y -= 30;
		else
			pointV.y -= 15;
		
		CGPoint vector = CGPoint.make(0, 0);
		for(int inx = 0; inx < 100; inx++)
			if(this.humans[inx].enable)
				if(this.humans[inx].phase == 0 || this.humans[inx].phase == 7 || this.humans[inx].phase == 17
					|| this.humans[inx].phase == 20 || this.humans[inx].phase == 6 || this.humans[inx].phase == 9
					|| this.humans[inx].phase == 8 || this.humans[inx].phase == 14 || this.humans[inx].phase == 24 
					|| this.humans[inx].phase == 12)
					if(this.DEF.EF_CollidePointToCircle(this.humans[inx].curPoint, pointV, 190))
					{
						float vx = this.humans[inx].curPoint.x - pointV.x;
						float vy = this.humans[inx].curPoint.y - pointV.y;
						float length = 200 - this.math.EF_Distance(this.humans[inx].curPoint, pointV);
						vector.set(length / 4 * ((vx > 0) ? 1 : -1), length / 4 * ((vy > 0) ? 1 : -1));
						this.humans[inx].sweptPoint = CGPoint.make(vector.x, vector.y);
						this.UFO_SetPhaseHuman(this.humans[inx], 23);
						this.UFO_EmoteHuman(this.humans[inx], 0, 1);
					}
	}
	
	void UFO_MoveSphere()
	{
		CGPoint animPoint = CGPoint.make(0, 0);
		for(int inx = 0; inx < 10; inx++)
			if(this.spheres[inx].enable)
			{
				this.spheres[inx].curPoint.y -= 1;
				animPoint.set(this.spheres[inx].curPoint);

				if(this.spheres[inx].curPoint.y < this.spheres[inx].tarPoint.y)
				{
					this.spheres[inx].curPoint.y = this.spheres[inx].tarPoint.y;
					animPoint.set(this.spheres[inx].curPoint);
					if(this.spheres[inx].cntBoom == 64)
					{
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 24);
						this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
						this.g.EF_SetAnimation(this.spheres[inx].anim, 2);
					}
					this.spheres[inx].cntBoom--;
					if(this.spheres[inx].cntBoom == 0)
					{
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 25);
						this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
						this.g.EF_SetAnimation(this.spheres[inx].anim, 4);

						this.DVC.EF_PlayEffect(32, false);
						this.UFO_CrashSphere(this.spheres[inx].curPoint);
					}
					else if(this.spheres[inx].cntBoom < 0 && this.g.EF_IsEndAnimation(this.spheres[inx].anim))
					{
						this.spheres[inx].enable = false;
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = null;
					}
				}
					
				if(this.spheres[inx].anim != null)
					this.g.EF_SetPositionAnimation(this.spheres[inx].anim, animPoint);
			}
	}	
	
	void UFO_CreateShout(CGPoint pointV)
	{
		for(int inx = 0; inx < 40; inx++)
			if(!this.shouts[inx].enable)
			{
				this.shouts[inx].enable = true;
				this.shouts[inx].curPoint.set(pointV);
				this.shouts[inx].angle = this.math.EF_GetRandom(40, 120);
				this.shouts[inx].sprite.setRotation(-this.shouts[inx].angle);
				break;
			}
	}
	
	void UFO_MoveShout()
	{
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		
		for(int inx = 0; inx < 40; inx++)
			if(this.shouts[inx].enable)
			{
				this.shouts[inx].curPoint.set(CGPoint.ccpRotateByAngle(CGPoint.make(this.shouts[inx].curPoint.x + 2.5f, this.shouts[inx].curPoint.y), this.shouts[inx].curPoint, this.shouts[inx].angle * 0.017452778f));				
				this.shouts[inx].sprite.setPosition(this.shouts[inx].curPoint);
				
				color.r = this.math.EF_GetRandom(100, 255);
				color.g = 0;
				color.b = 0;
				this.shouts[inx].sprite.setColor(color);
				this.shouts[inx].sprite.setVisible(true);
				
				if(!this.DEF.EF_CollidePointToRect(this.shouts[inx].curPoint, CGRect.make(0, 0, this.CTX.W, this.CTX.H)))
				{
					this.shouts[inx].enable = false;
					this.shouts[inx].sprite.setVisible(false);
				}
			}
	}
	
	void UFO_CreateCoin(int type, CGPoint pointV)
	{
		for(int inx = 0; inx < 50; inx++)
			if(!this.coins[inx].enable)
			{
				this.coins[inx].enable = true;
				this.coins[inx].desPoint = CGPoint.make(this.math.EF_GetRandom(10, (int) this.CTX.W - 10), this.math.EF_GetRandom(40, (int) this.CTX.H - 60));
				this.coins[inx].type = type;
				this.coins[inx].curPoint.set(pointV);
				this.coins[inx].phase = 0;
				this.coins[inx].cnt = 100;

				if(type == 0)
					this.coins[inx].anim = this.g.EF_CreateAnimation(3, 0);
				else
				{
					this.coins[inx].anim = this.g.EF_CreateAnimation(3,  13 + ((type - 1) * 2));
					if(type == 3)
					{
						if(this.stage.rule == 0)
							this.UFO_ShowTuto(23);
						else
							this.UFO_ShowTuto(24);
					}
					else if(type == 4)
						this.UFO_ShowTuto(25);
					else if(type == 6)
						this.UFO_ShowTuto(26);
					else if(type == 5)
						this.UFO_ShowTuto(27);
					else if(type == 7)
						this.UFO_ShowTuto(28);
				}
				
				this.g.EF_ReorderAnimation(this.coins[inx].anim, -750);
				this.g.EF_SetPositionAnimation(this.coins[inx].anim, pointV);
				this.g.EF_SetAnimation(this.coins[inx].anim, 0);
				break;
			}
	}
	
	void UFO_ShootCoin(CGPoint pointV)
	{
		for(int inx = 0; inx < 50; inx++)
			if(!this.coins[inx].enable)
			{
				this.coins[inx].enable = true;
				this.coins[inx].desPoint = CGPoint.make(this.math.EF_GetRandom(10, (int) this.CTX.W - 10), this.math.EF_GetRandom(40, (int) this.CTX.H - 60));
			
				this.coins[inx].curPoint.set(pointV);
				this.coins[inx].phase = 0;
				this.coins[inx].anim = this.g.EF_CreateAnimation(3, 0);
				this.g.EF_ReorderAnimation(this.coins[inx].anim, -750);
				this.g.EF_SetPositionAnimation(this.coins[inx].anim, pointV);
				this.g.EF_SetAnimation(this.coins[inx].anim, 0);
				break;
			}
	}
	
	void UFO_GainCoin(UFO_Coin me)
	{
		this.g.EF_ReleaseAnimation(me.anim);
		if(me.type == 0)
		{
			me.anim = this.g.EF_CreateAnimation(3, 1);
			this.config.totalCoin++;
			if(this.config.totalCoin > 99999)
				this.config.totalCoin = 99999;
			
			this.DVC.EF_PlayEffect(16, false);
			this.lbCoin.setString(this.config.totalCoin+"");
		}
		else if(me.type == 1)
		{
			me.anim = this.g.EF_CreateAnimation(3, 14);
			this.UFO_GainHeart();
			
			this.DVC.EF_PlayEffect(12, false);
		}
		//Coin burst
		else if(me.type == 2)
		{
			me.anim = this.g.EF_CreateAnimation(3, 16);
			for(int inx = 0; inx < 10; inx++)
				this.UFO_CreateCoin(0, me.curPoint);
		}
		else if(me.type == 3)
		{
			me.anim = this.g.EF_CreateAnimation(3, 18);
			if(this.stage.rule == 1)
				this.UFO_OpenMegaHole(3);
			else if(this.stage.rule == 0)
				this.UFO_OpenRainbowGate(3);
		}
		//SpeedUp Item
		else if(me.type == 5)
		{
			me.anim = this.g.EF_CreateAnimation(3, 22);
			
			this.isSpeedUp = true;
			this.cntItemBuff = 50;
			this.UFO_StartTimeWarp();
		}
		//Clocking Item
		else if(me.type == 4)
		{
			me.anim = this.g.EF_CreateAnimation(3, 20);
			
			this.isClocking = true;
			this.cntItemBuff = 100;
			this.UFO_StartTimeWarp();
		}
		//PowerUp Item
		else if(me.type == 6)
		{
			me.anim = this.g.EF_CreateAnimation(3, 24);
			
			this.isPowerUp = true;
			this.cntItemBuff = 50;
			this.UFO_StartTimeWarp();
		}
		//Repellent Item
		else if(me.type == 7)
		{
			me.anim = this.g.EF_CreateAnimation(3, 26);
			
			for(int inx = 0; inx < 100; inx++)
				if(this.humans[inx].enable)
				{
					this.humans[inx].stress += 50 * 3;
					int stress = 125 + this.world.levelItem[2] * 20;
					if(this.humans[inx].stress > stress)
						this.humans[inx].stress = stress;
					
					this.UFO_EmoteHuman(this.humans[inx], 2, 2);
					
					if(this.humans[inx].phase == 14)
						this.UFO_SetPhaseHuman(this.humans[inx], 0);
					
					this.humans[inx].spdPenalty = 0;
				}
		}
		
		this.g.EF_SetPositionAnimation(me.anim, me.curPoint);
		this.g.EF_SetAnimation(me.anim, 4);
		me.phase = 3;
	}
	
	void UFO_RemoveCoin(UFO_Coin me)
	{
		this.g.EF_ReleaseAnimation(me.anim);
		
		me.anim = null;
		me.phase = 0;
		me.enable = false;
	}
	
	void UFO_MoveCoin()
	{
		CGPoint curPoint, desPoint;
		float length;
		CGPoint myPoint = CGPoint.make(0, 0);
		float speed, angle;
		for(int inx = 0; inx < 50; inx++)
			if(this.coins[inx].enable)
			{
				switch(this.coins[inx].phase)
				{
				case 0://Rain..
					curPoint = this.coins[inx].curPoint;
					desPoint = this.coins[inx].desPoint;
					length = this.math.EF_Distance(curPoint, desPoint);
					if(length < 1)
					{
						this.coins[inx].phase = 1;
						this.coins[inx].curPoint.set(this.coins[inx].desPoint);
						this.g.EF_SetAnimation(this.coins[inx].anim, 2);
					}
					else
					{
						speed = (length / 5);
						if(speed < 1)
							speed = 1;
						
						myPoint.x = desPoint.x - curPoint.x;
						myPoint.y = desPoint.y - curPoint.y;
						angle = this.math.EF_Arctan(myPoint);
						myPoint.x = speed * (float)Math.cos(angle) + curPoint.x;
						myPoint.y = speed * (float)Math.sin(angle) + curPoint.y;
						this.coins[inx].curPoint.set(myPoint);
					}
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					break;
				case 1://Stay..
					this.coins[inx].cnt--;
					if(this.coins[inx].cnt < 1)
						UFO_RemoveCoin(this.coins[inx]);
					else if(this.coins[inx].cnt < 25)
						this.g.EF_SetAlphaAnimation(this.coins[inx].anim, this.coins[inx].cnt * 10);
					break;
				case 2://Fall..
					curPoint = this.coins[inx].curPoint;
					desPoint = this.coins[inx].desPoint;
					length = this.math.EF_Distance(curPoint, desPoint);
					if(length < 1)
					{
						this.coins[inx].phase = 1;
						this.coins[inx].curPoint.set(this.coins[inx].desPoint);
						this.g.EF_SetAnimation(this.coins[inx].anim, 2);
					}
					else
					{
						speed = (length / 5);
						if(speed < 1)
							speed = 1;
						myPoint.x = desPoint.x - curPoint.x;
						myPoint.y = desPoint.y - curPoint.y;
						angle = this.math.EF_Arctan(myPoint);
						myPoint.x = speed * (float)Math.cos(angle) + curPoint.x;
						myPoint.y = speed * (float)Math.sin(angle) + curPoint.y;
						this.coins[inx].curPoint.set(myPoint);
					}
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					break;
				case 3://Disappear..
					this.coins[inx].curPoint.y += 4;
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					if(this.g.EF_IsEndAnimation(this.coins[inx].anim))
					{
						this.g.EF_ReleaseAnimation(this.coins[inx].anim);
						this.coins[inx].anim = null;
						this.coins[inx].phase = 0;
						this.coins[inx].enable = false;
					}
					break;
				}

			}
	}

	void UFO_DrawLanderLine(UFO_Lander me)
	{
		if(me.phase != 0)
		{
			int loop;
			if(me.phase == 1 && me.cntPhase < me.lenPathNode)
				loop = me.cntPhase;
			else
				loop = me.lenPathNode - me.curPathNode;
	
			// One line dot for every fourth path node
			for(int i = 0; i < loop && this.curLine < 100; i = i + 4)
			{
				this.sprLine[this.curLine].setPosition(me.pathNodes[me.curPathNode + i]);	
				this.sprLine[this.curLine].setTextureRect(CGRect.make(48, 48, 9, 8));
				this.sprLine[this.curLine].setVisible(true);
				this.useLine[this.curLine] = true;
				this.curLine++;
			}
		}	
	}
	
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
			
			lbNumScore = g.EF_LabelAtlas("0", "num_score.png", 19, 17, '0');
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
		isSpeedUp = false;
		stage.maxCombo= 0;
		stage.multiCombo = 0;
		stage.panicCount = 0;
		stage.armaCount = 0;
		stage.toss = 0;
		for( int i=0; i<7; i++ ) {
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
		g.EF_ReleaseCCSprite(sprTimeWarpBG);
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

	/**
	 * Schedules the random events of the rush-hour game. The difficulty rises with the number of events played.
	 */
	void UFO_SchedulingRushhour() {
		if (stage.curCount <= 0) {
			/* simple mode */
			if (stage.curEvent < 10) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 100;
			} else if (stage.curEvent < 20) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
						math.EF_GetRandom(0, 2), null);

				stage.curCount = 80;
			}
			/* general mode */
			else if (stage.curEvent < 30) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 2, 4, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
							math.EF_GetRandom(0, 2), null);
				stage.curCount = 70;
			} else if (stage.curEvent < 40) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
						math.EF_GetRandom(0, 2), null);
				stage.curCount = 40;
			}
			/* hard mode */
			else if (stage.curEvent < 70) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 4, 2, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
							0, null);

				stage.curCount = math.EF_GetRandom(60, 80);
			}
			/* zone mode */
			else {
				int rand = math.EF_GetRandom(0, 20);

				if (rand == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 4, 2, null);
				else if (rand == 1)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 2, 4, null);
				else if (rand == 2 || rand == 3)
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 10, null);
				else if (rand == 4 || rand == 5)
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 1, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				if (math.EF_GetRandom(0, 15) == 0)
					UFO_OpenRainbowGate(0);

				if (stage.curEvent < 100)
					stage.curCount = math.EF_GetRandom(60, 80);
				else if (stage.curEvent < 150)
					stage.curCount = math.EF_GetRandom(40, 60);
				else if (stage.curEvent < 200)
					stage.curCount = math.EF_GetRandom(20, 40);
				else if (stage.curEvent < 250)
					stage.curCount = math.EF_GetRandom(10, 30);
				else if (stage.curEvent < 300)
					stage.curCount = math.EF_GetRandom(10, 20);
				else
					stage.curCount = math.EF_GetRandom(5, 10);
			}

			stage.curEvent++;
		}
	}

	/**
	 * Schedules the random events of the nightmare game. The difficulty rises with the number of events played.
	 */
	void UFO_SchedulingNightmare() {
		if (stage.curCount <= 0) {
			/* simple mode */
			if (stage.curEvent < 10) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 80;
			} else if (stage.curEvent < 20) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 50;
			}
			/* general mode */
			else if (stage.curEvent < 30) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateSphere(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 40;
			} else if (stage.curEvent < 40) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);
				stage.curCount = 40;
			}
			/* hard mode */
			else if (stage.curEvent < 70) {
				if (math.EF_GetRandom(0, 10) == 0)
					UFO_SetPaticleCanon(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = math.EF_GetRandom(40, 60);
			}
			/* last mode */
			else {
				int rand = math.EF_GetRandom(0, 20);

				if (rand == 0)
					UFO_SetPaticleCanon(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else if (rand == 2 || rand == 3)
					UFO_CreateSphere(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				if (math.EF_GetRandom(0, 25) == 0)
					UFO_OpenMegaHole(3);

				if (stage.curEvent < 100)
					stage.curCount = math.EF_GetRandom(40, 60);
				else if (stage.curEvent < 150)
					stage.curCount = math.EF_GetRandom(30, 50);
				else if (stage.curEvent < 200)
					stage.curCount = math.EF_GetRandom(20, 30);
				else if (stage.curEvent < 250)
					stage.curCount = math.EF_GetRandom(10, 20);
				else if (stage.curEvent < 300)
					stage.curCount = math.EF_GetRandom(5, 15);
				else
					stage.curCount = math.EF_GetRandom(5, 10);
			}

			stage.curEvent++;
		}
	}

	/**
	 * Schedules the events of the game: updates the clock and gauge views, advances the counter and dispatches the
	 * stage's events.
	 */
	void UFO_SchedulingEvent() {
		if (stage.rule == 1)
			UFO_GainPower(3 + world.levelItem[8] * 0.5f);

		UFO_SetClockView();

		UFO_SetGaugeView();

		if (stage.gameType == 0)
			stage.curCount++;
		else
			stage.curCount--;

		/* insert rushhour scheduling */
		if (stage.gameType == 1)
			UFO_SchedulingRushhour();
		/* insert nightmare scheduling */
		else if (stage.gameType == 2)
			UFO_SchedulingNightmare();
		/* call event scheduling */
		else if (stage.curEvent < stage.lenEvent) {
			/* play the next event once its time has come */
			if (stage.event[stage.curEvent].time < stage.curCount) {
				switch (stage.event[stage.curEvent].event) {
				case 1: /* create human */
					UFO_CreateHuman(UFO_GetSleepingHuman(),
							stage.event[stage.curEvent].color,
							stage.event[stage.curEvent].type,
							stage.event[stage.curEvent]);
					break;

				case 5: /* create sphere */
					UFO_CreateSphere(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 6: /* open mega hole or rainbow gate */
					if ((stage.event[stage.curEvent].offsetX >= 0)
							&& (stage.event[stage.curEvent].offsetX <= 6)) {
						/* rule 1 opens a mega hole */
						if (stage.rule == 1)
							UFO_OpenMegaHole(stage.event[stage.curEvent].offsetX);
						/* rule 0 opens a rainbow gate */
						else if (stage.rule == 0)
							UFO_OpenRainbowGate(stage.event[stage.curEvent].offsetX);
					}
					break;

				case 7: /* set particle canon */
					UFO_SetPaticleCanon(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 8: /* create cigar */
					UFO_CreateCigar(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 10:
					UFO_SetState(5);
					break;

				case 11:
					UFO_SetState(7);
					break;

				case 90: /* show tips */
					UFO_ShowTuto(stage.event[stage.curEvent].color);
					break;
				}
				stage.curEvent++;
			}
		}
	}

	/**
	 * Moves the commander to the center, then fades in the result and plays its sequence.
	 */
	void UFO_MoveResult() {
		CGPoint pointCenter = CGPoint.make(CTX.CX, CTX.CY);

		float scrollY = pointCommander.y - pointCenter.y;

		if (scrollY == 0) {
			if (alphaCommander == 255)
				/* classic mode */
				if (stage.gameType == 0) {
					cntState++;
					if (cntState == 10)
						lbNews.setVisible(true);
					else if (cntState == 15)
						lbNumScore.setString(stage.curScore + "");
					else if (cntState == 20) {
						/* rank display */
						switch (resultGrade) {
						case 3:
							frmResult.frameModules[4].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						case 4:
							frmResult.frameModules[3].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						case 5:
							frmResult.frameModules[2].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						default:
							frmResult.frameModules[5].sprite.setVisible(true);
							DVC.EF_PlayEffect(24, false);
							break;
						}
					}

					else if (cntState == 30) {
						frmResult.frameModules[9].sprite.setVisible(true);
						frmResult.frameModules[10].sprite.setVisible(true);
						frmResult.frameModules[11].sprite.setVisible(true);
				
						enableTouch = true;
					}
				} else {
					if (resultPoint >= stage.curScore && cntState == 0) {
						resultPoint = stage.curScore;

						frmResult.frameModules[10].sprite.setVisible(true);
						frmResult.frameModules[11].sprite.setVisible(true);

						cntState = 1;

						if ((stage.gameType == 1)
								&& (resultPoint > world.highScoreRushhour)) {
							world.highScoreRushhour = resultPoint;

							cntState = 2;

							lbNumHighScore.setString(resultPoint + "");
						} else if ((stage.gameType == 2)
								&& resultPoint > world.highScoreNightmare) {
							world.highScoreNightmare = resultPoint;

							cntState = 2;

							lbNumHighScore.setString(resultPoint + "");
						}
						if (cntState == 2)
							world.SaveWorld();
					} else if (cntState == 0)
						resultPoint += 5;
					/* blink call */
					else if (cntState >= 2) {
						cntState++;

						/* toggles every 8 frames */
						if ((cntState & 8) == 0) {
							frmResult.frameModules[8].sprite.setVisible(true);
							lbNumHighScore.setVisible(true);
						} else {
							frmResult.frameModules[8].sprite.setVisible(false);
							lbNumHighScore.setVisible(false);
						}
					}

					lbNumScore.setString(resultPoint + "");
				}
			else {
				alphaCommander += 10;
				if (alphaCommander > 255) {
					alphaCommander = 255;

					/* in classic mode */
					if (stage.gameType == 0) {
						g.EF_SetPositionFrame(frmContinentName, CGPoint.make(CTX.CX, CTX.CY));

						/* unlocks stage */
						UFO_CalcUnlockStage();

						if (stage.rule == 1)
							if (resultGrade == 5)
								config.UnlockAchievement(10);

						lbNumScore.setVisible(true);
					}

					/* in rushhour or nightmare mode */
					if (stage.gameType == 1
							|| stage.gameType == 2) {
						/* ad-hoc scores view */
						lbNumScore.setVisible(true);
						lbNumHighScore.setVisible(true);

						enableTouch = true;

						if ((stage.gameType == 1)
								&& (resultPoint > world.highScoreRushhour)) {
						} else if ((stage.gameType == 2)
								&& resultPoint > world.highScoreNightmare) {
						}
					}

					world.SaveWorld();
					config.SaveConfig();
				}

				g.EF_SetAlphaFrame(frmResult, alphaCommander);
				if (stage.rule == 0 || stage.rule == 2)
					g.EF_SetAlphaFrame(frmCommander, 255 - alphaCommander);
			}
		} else if (scrollY < 10) {
			pointCommander = pointCenter;
			if (stage.rule == 0 || stage.rule == 2)
				g.EF_SetPositionFrame(frmCommander, pointCommander);

			UFO_PlayEarthquake(10, 1);

			UFO_InitResult();
		}
		/* updates position of commander */
		else {
			pointCommander = CGPoint.make(pointCommander.x, pointCommander.y - (scrollY / 5));
			if (stage.rule == 0 || stage.rule == 2)
				g.EF_SetPositionFrame(frmCommander, pointCommander);
		}
	}

	/**
	 * Simple effects of user's touching.
	 */
	void UFO_PlayTouch(CGPoint location, int color) {
		for (int i = 0; i < 200; i++) {
			/* there is an empty */
			if (!touchStars[i].enable) {
				touchStars[i].enable = true;

				touchStars[i].curPoint.set(location);
				touchStars[i].cntPhase = 0;
				touchStars[i].angle = math.EF_GetRandom(0, 360);

				if (stage.rule != 1)
					for (int j = 0; j < 5; j++)
						touchStars[i].sprite[j].setTextureRect(CGRect.make((color - 1)
								* 15 + 1, 1, 13, 13));

				break;
			}
		}
	}

	/**
	 * Starts a flu effect at the given point with the given color.
	 */
	void UFO_PlayFlu(CGPoint point, int color) {
		int len = 1;
		/* searches for loop-array object */
		for (int i = 0; i < 100; i++) {
			/* there is an empty */
			if (!flus[i].enable) {
				flus[i].enable = true;
				flus[i].curPoint.set(point);
				flus[i].cntPhase = math.EF_GetRandom(25, 50);
				flus[i].moveX = math.EF_GetRandom(-2, 3);
				flus[i].moveY = math.EF_GetRandom(-10, -5);

				flus[i].color = g.EF_MakeColor3B(basicColor[color]);

				flus[i].sprite.setColor(flus[i].color);

				float scale = math.EF_GetRandom(50, 100) * 0.01f;
				flus[i].sprite.setScale(scale);

				int angle = math.EF_GetRandom(-60, 60);
				flus[i].sprite.setRotation(angle);
				flus[i].sprite.setOpacity(flus[i].cntPhase * 10);

				len--;
				if (len < 0)
					return;
			}
		}
	}

	/**
	 * Plays the mega combo animation on the given hole.
	 */
	void UFO_PlayMegaCombo(UFO_Hole hole) {
		if (hole.aniMegaCombo == null) {
			if (stage.rule == 0) {
				hole.aniMegaCombo = g.EF_CreateAnimation(3, 27);
				g.EF_SetPositionAnimation(hole.aniMegaCombo,
						CGPoint.make(hole.curPoint.x, hole.curPoint.y + 7));
			} else {
				hole.aniMegaCombo = g.EF_CreateAnimation(3, 28);
				g.EF_SetPositionAnimation(hole.aniMegaCombo, hole.curPoint);
			}
		}

		g.EF_SetAnimation(hole.aniMegaCombo, 4);
	}

	/**
	 * Starts a shake of the city (tb 0) or of the commander (otherwise) for the given number of frames.
	 */
	void UFO_PlayEarthquake(int frm, int tb) {
		if (tb == 0)
			stage.cntEarthquake = frm;
		else
			stage.cntCrachCommander = frm;
	}

	/**
	 * Updates the touch star, flu and particle effects and the shakes of the city and the commander.
	 */
	void UFO_RunUI() {
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		int i, j;

		for (i = 0; i < 200; i++)
			if (touchStars[i].enable) {
				touchStars[i].cntPhase++;
				/* updates 5 objects' transformations */
				for (j = 0; j < 5; j++) {
					touchStars[i].sprite[j].setPosition(CGPoint.ccpRotateByAngle(CGPoint.make(
							touchStars[i].curPoint.x + touchStars[i].cntPhase * 2,
							touchStars[i].curPoint.y), touchStars[i].curPoint,
							(j * 72 + touchStars[i].angle) * 0.017452778f));

					touchStars[i].sprite[j].setOpacity(100 - touchStars[i].cntPhase * 3);

					color.r = math.EF_GetRandom(100, 255);
					color.g = math.EF_GetRandom(100, 255);
					color.b = math.EF_GetRandom(100, 255);

					touchStars[i].sprite[j].setColor(color);

					touchStars[i].sprite[j].setVisible(true);
				}

				if (touchStars[i].cntPhase > 29) {
					/* make empty */
					touchStars[i].enable = false;

					for (j = 0; j < 5; j++)
						touchStars[i].sprite[j].setVisible(false);
				}
			}

		for (i = 0; i < 100; i++)
			if (flus[i].enable) {
				/* updates phase */
				flus[i].cntPhase--;

				/* moves and decelerate */
				flus[i].moveX = flus[i].moveX - (flus[i].moveX / 100);
				flus[i].moveY = flus[i].moveY - (flus[i].moveY / 100);
				if (flus[i].moveY > -1)
					flus[i].moveY = -1;

				flus[i].curPoint.x += flus[i].moveX;
				flus[i].curPoint.y += flus[i].moveY;

				flus[i].sprite.setPosition(flus[i].curPoint);

				float alpha = flus[i].cntPhase * 10;
				if (alpha > 255)
					alpha = 255;

				color.r = (int) (flus[i].color.r - flus[i].color.r
						* (math.EF_GetRandom(1, 50) * 0.01));
				color.g = (int) (flus[i].color.g - flus[i].color.g
						* (math.EF_GetRandom(1, 50) * 0.01));
				color.b = (int) (flus[i].color.b - flus[i].color.b
						* (math.EF_GetRandom(1, 50) * 0.01));

				flus[i].sprite.setOpacity((int) alpha);
				flus[i].sprite.setColor(color);

				flus[i].sprite.setVisible(true);

				/* deallocates flu */
				if (flus[i].cntPhase <= 0) {
					flus[i].enable = false;
					flus[i].sprite.setVisible(false);
				}

			}

		/* updates particle data */
		for (i = 0; i < 100; i++)
			if (particle[i].enable) {
				particle[i].cntPhase--;

				/* accelerates and shrinks */
				particle[i].moveDis += particle[i].moveDis / 10;
				particle[i].scale -= 0.05;
				particle[i].curPoint
						.set(CGPoint.ccpRotateByAngle(
								CGPoint.make(particle[i].curPoint.x + particle[i].moveDis,
										particle[i].curPoint.y), particle[i].curPoint,
								particle[i].angle * 0.017452778f));

				particle[i].sprite.setPosition(particle[i].curPoint);
				particle[i].sprite.setScale(particle[i].scale);

				color.r = math.EF_GetRandom(100, 255);
				color.g = math.EF_GetRandom(100, 255);
				color.b = math.EF_GetRandom(100, 255);

				particle[i].sprite.setVisible(true);

				if (particle[i].scale < 0) {
					particle[i].enable = false;
					particle[i].sprite.setVisible(false);
				}

				if (particle[i].cntPhase < 0) {
					particle[i].enable = false;
					particle[i].sprite.setVisible(false);
				}
			}

		/* earthquake for city */
		if (stage.cntEarthquake > 0 && sprCity != null) {
			stage.cntEarthquake--;
			if (stage.cntEarthquake <= 0)
				sprCity.setPosition(CGPoint.make(0, 0));
			else {
				if (stage.cntEarthquake % 2 == 1)
					sprCity.setPosition(CGPoint.make(0, -stage.cntEarthquake));
				else
					sprCity.setPosition(CGPoint.make(0, 0));
			}
		}

		/* earthquake for commander */
		if (stage.cntCrachCommander > 0)
			if (stage.rule == 0 || stage.rule == 2) {
				stage.cntCrachCommander--;
				if (stage.cntCrachCommander <= 0) {
					g.EF_SetPositionFrame(frmCommander, pointCommander);
				} else {
					if (stage.cntCrachCommander % 2 == 1)
						g.EF_SetPositionFrame(frmCommander, CGPoint.make(pointCommander.x,
								pointCommander.y + stage.cntCrachCommander));
					else
						g.EF_SetPositionFrame(frmCommander, pointCommander);
				}
			}
	}

	/**
	 * Starting particle with the given point and color.
	 */
	void UFO_StartParticle(CGPoint point, int color) {
		ccColor3B colorTemp = g.EF_MakeColor3B(basicColor[color]);
		int len = 20;

		for (int i = 0; i < 100; i++) {
			if (!particle[i].enable) {
				particle[i].enable = true;
				particle[i].curPoint.set(point);
				particle[i].cntPhase = 25;

				particle[i].angle = math.EF_GetRandom(20, 160);
				particle[i].moveDis = math.EF_GetRandom(1, 5);
				particle[i].scale = math.EF_GetRandom(5, 15) * 0.1f;

				particle[i].sprite.setColor(colorTemp);
				particle[i].sprite.setScale(particle[i].scale);

				len--;
				if (len < 0)
					return;
			}
		}
	}
    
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
