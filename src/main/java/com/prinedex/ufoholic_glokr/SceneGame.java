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

}
