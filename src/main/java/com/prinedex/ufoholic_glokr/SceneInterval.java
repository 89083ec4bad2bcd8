/*
 * Plays the between-continent interlude. Construction hides the banner ad, applies the reward for
 * the continent just finished, and builds a spinning picture plus a hidden popup with two labels.
 * tick grows and unwinds the picture over the first 50 ticks, then leaves it at full size. Touches
 * work as press/release pairs: ccTouchesBegan stores the press point in
 * UFO_GlovalVariable.pushPoint. ccTouchesEnded first opens the popup, and a later
 * press-and-release on OK saves the world and switches to SceneWorld.
 */
package com.prinedex.ufoholic_glokr;

import android.view.MotionEvent;
import android.view.View;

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

public class SceneInterval extends CCLayer{
	
	/**
	 * Draw order: the picture and its film frame sit at 1, and the popup frame and labels at 570,
	 * so the popup covers the picture.
	 */
	final int LAY_INTERVAL_PIC = 0 + 1;
	final int LAY_INTERVAL_POP = 570;
	/**
	 * OK button area in GL coordinates (x 215, y 120, 70 by 40), checked against both the stored
	 * press point and the release point.
	 */
	final CGRect RECT_POPUP_OK = CGRect.make(215,120,70,40);
	
	EF_Context CTX;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	TAG_Stage stage;
	TAG_World world;	
	TAG_Config config;
	
	/**
	 * Counts ticks from 0; it drives the animation and holds back the popup until it passes 25.
	 */
	int intervalTimer;
	CCSprite sprIntervalPic;
	EF_Frame frmIntervalFlim;
	
	boolean showIntervalPop;
	EF_Frame frmIntervalPopup;
	CCLabel lbIntervalPopup;
	CCLabel lbIntervalPopup2;
	
	/**
	 * Only row 1 is read; column 0 is used while curContinent is below 4, and column 1 from 4 on.
	 */
	String[][] strIntervalPop = { 
		{"A new UFO has been developed.","[Rush Hour]/[Nightmare] mode is open. "}, 
		{"\uc0c8\ub85c\uc6b4 UFO\uac00 \uac1c\ubc1c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.","\ub7ec\uc2dc\uc544\uc6cc, \ub098\uc774\ud2b8\uba54\uc5b4 \ubaa8\ub4dc\uac00 \uc624\ud508\ub418\uc5c8\uc2b5\ub2c8\ub2e4."}, 
		{"\u65B0\u3057\u3044UFO\u304C\u958B\u767A\u3055\u308C\u307E\u3057\u305F\u3002","[\u30e9\u30c3\u30b7\u30e5\u30a2\u30ef\u30fc]/[\u30ca\u30a4\u30c8\u30e1\u30a2]\u30e2\u30fc\u30c9\u304c\u30aa\u30fc\u30d7\u30f3\u3055\u308c\u307e\u3057\u305f\u3002"}, 
		{"\u53D1\u73B0\u4E86\u65B0\u7684UFO\u3002","[\u9ad8\u5cf0\u671f]/[\u5669\u68a6]\u6a21\u5f0f\u88ab\u6253\u5f00\u3002"}, 
		{"\u958B\u767C\u51FA\u65B0\u7684 UFO.","[Rushhour]/[Nightmare]  \u6a21\u5f0f\u958b\u5553."}, 
		};	
	
	/**
	 * Only row 1 is read, at column curContinent + 1, so curContinent must lie in 0..4 for the six
	 * columns; continent 2 shows column 3.
	 */
	String[][] strAbductorName = { 
			{"CRANE SHUTTLE","Mysterious Starfish","Charismatic Skull","Sticky Magnet","Zero-Gravity Shuttle","[Rush Hour]/[Nightmare]"}, 
			{"\uc778\ud615\uc9d1\uac8c \uc154\ud2c0","\uc2e0\ube44\uc758 \ubd88\uac00\uc0ac\ub9ac","\uce74\ub9ac\uc2a4\ub9c8 \ud574\uace8","\ucc30\uc2f9 \uc154\ud2c0","\ubc18\uc911\ub825 \uc154\ud2c0","\uc0c8\ub85c\uc6b4 \uac8c\uc784 \ubaa8\ub4dc"}, 
			{"CRANE SHUTTLE","\u795e\u79d8\u306a\u30b9\u30bf\u30fc\u30d5\u30a3\u30c3\u30b7\u30e5","\u30ab\u30ea\u30b9\u30de\uff65\u30b9\u30b1\u30eb\u30c8\u30f3","\u3074\u305f\u308a\u30de\u30b0\u30cd\u30c3\u30c8","\u7121\u91cd\u529b\u904b\u642c\u8239","[\u30e9\u30c3\u30b7\u30e5\u30a2\u30ef\u30fc]/[\u30ca\u30a4\u30c8\u30e1\u30a2]"}, 
			{"CRANE SHUTTLE","Mysterious Starfish","Charismatic Skull","Sticky Magnet","Zero-Gravity Shuttle","[Rush Hour]/[Nightmare]"}, 
			{"CRANE SHUTTLE","Mysterious Starfish","Charismatic Skull","Sticky Magnet","Zero-Gravity Shuttle","[Rush Hour]/[Nightmare]"}, 
			};
	
	/**
	 * Each call builds a new layer, and its constructor applies the continent reward again.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneInterval();
		scene.addChild(layer);
		return scene;
	}

	public SceneInterval() {

		// Hide the AdMob banner
		UFO_GlovalVariable.mHandler.post(new Runnable() {
			public void run() {
				UFO_GlovalVariable.adView.pause();
				UFO_GlovalVariable.adView.setVisibility(View.INVISIBLE);
			}
		});
		
		CTX = EF_Context.EF_GetContext();
		// Comes before INV_Initailize, whose labels are attached through CTX.curLayer.
		CTX.EF_ChangeScene(this);
		setIsTouchEnabled(true);

		g = EF_Graphics.EF_GetGraphics();
		DEF = EF_Default.EF_GetInstance();
		DVC = EF_Device.EF_GetInstance();
		math = EF_Math.EF_GetInstance();
		stage = TAG_Stage.GetStage();
		world = TAG_World.GetWorld();
		config = TAG_Config.GetConfig();

		System.gc();
		INV_Initailize();
		
		// About 50 ticks per second; the animation counts ticks and ignores dt.
		schedule("tick", 0.02f);
	}

	@Override
	public void draw(GL10 gl) {
		// Fills the whole screen with colour 0 each frame, behind the picture and popup.
		g.EF_SetColor(gl, 0);
		g.EF_FillRect(gl, CGRect.make(0, 0, CTX.W, CTX.H));
	}

	public void tick(float dt) {

		intervalTimer++;
		// At timer t from 1 to 49, scale is 0.015 t and rotation is 1875 - 60 t, so t = 49 gives
		// 0.735 and -1065. At 50 it snaps to scale 1 with no rotation, and later ticks change
		// nothing.
		if (intervalTimer < 50) {
			sprIntervalPic.setScale( 0.015f * intervalTimer );
			sprIntervalPic.setRotation( 1875 - intervalTimer * 60);

		}else if (intervalTimer == 50) {
			sprIntervalPic.setScale( 1.0f );
			sprIntervalPic.setRotation( 0.0f );
		}
	}
	
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pt = CCDirector.sharedDirector().convertToGL(CGPoint.make( event.getX() , event.getY() ));
		
		// Kept in a shared field so ccTouchesEnded can test the press and the release of the same
		// touch.
		UFO_GlovalVariable.pushPoint = pt;
		return true;
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint pt = CCDirector.sharedDirector().convertToGL(CGPoint.make( event.getX() , event.getY() ));
		
		// Releases at tick 25 or earlier do nothing. The first later release only opens the popup,
		// and after that only a press-and-release on OK acts.
		if(showIntervalPop==false && intervalTimer>25){
			showIntervalPop = true;
			
			g.EF_ShowFrame(frmIntervalPopup);
			lbIntervalPopup.setVisible(true);
			lbIntervalPopup2.setVisible(true);
		}else if(showIntervalPop==true){
			if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, pt, RECT_POPUP_OK)){
				// Clears the flag INV_Initailize set, and saves the world before the scene
				// changes.
				world.showInterval = false;
				world.SaveWorld();
				CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
			}
		}
		return true;
	}
	
	void INV_Initailize() {
		// inx is the continent just finished; it selects the picture and the abductor name.
		int inx = world.curContinent;
		intervalTimer = 0;
		
		// UNLOCK UFO
		world.showInterval=true;
		// Below continent 4, the next abductor becomes current (continent 0 gives 1). From 4 on,
		// 100 coins are added instead, and the SaveConfig further down saves them.
		if(world.curContinent<4) {	
				world.curUseAbductor = world.curContinent + 1;
				if(world.curContinent==4)config.UnlockAchievement(28);
		}else{
			config.totalCoin += 100;
		}
		
		//Interval film frame
		frmIntervalFlim = g.EF_CreateFrame(8, 6);
		g.EF_ReorderFrame(frmIntervalFlim, LAY_INTERVAL_PIC);
		g.EF_SetPositionFrame(frmIntervalFlim, CGPoint.make(CTX.CX,CTX.CY));
		
		//IntervalPic
		sprIntervalPic = g.EF_CreateCCSprite(8, inx + 6, CGRect.make(0, 0, 315, 210));
		g.EF_ReorderCCSprite(sprIntervalPic, LAY_INTERVAL_PIC);
		sprIntervalPic.setPosition(CGPoint.make(CTX.CX, CTX.CY));
		sprIntervalPic.setScale(0);
		sprIntervalPic.setRotation(1875);
		
		//POPUP
		showIntervalPop = false;
		// Stays hidden until a release after tick 25 calls EF_ShowFrame.
		frmIntervalPopup = g.EF_CreateFrame(1, 24);
		g.EF_ReorderFrame(frmIntervalPopup, LAY_INTERVAL_POP);
		g.EF_HideFrame(frmIntervalPopup);
		g.EF_SetPositionFrame(frmIntervalPopup, CGPoint.make(CTX.CX, CTX.CY));
		
		//POPUP LABEL
		if(world.curContinent < 4){
			lbIntervalPopup = CCLabel.makeLabel(strIntervalPop[1][0],
					UFO_GlovalVariable.fontContext[1],UFO_GlovalVariable.fontContextSize[1]);	
		}else{
			lbIntervalPopup = CCLabel.makeLabel(strIntervalPop[1][1],
			UFO_GlovalVariable.fontContext[1],UFO_GlovalVariable.fontContextSize[1]);	
			config.enableNewGameMode=true;
			config.SaveConfig();
		}
		// White headline sits 30 above centre and the black name at 10; both stay hidden until the
		// popup opens.
		lbIntervalPopup.setColor(g.EF_MakeColor3B(0xffffff));
		lbIntervalPopup.setPosition(CGPoint.make(CTX.CX, CTX.CY + 30));
		lbIntervalPopup.setVisible(false);
		CTX.curLayer.addChild(lbIntervalPopup, LAY_INTERVAL_POP);
		
		//POPUP LABEL2
		lbIntervalPopup2 = CCLabel.makeLabel(strAbductorName[1][inx+1],
				UFO_GlovalVariable.fontTitle[1],20);	
		lbIntervalPopup2.setColor(g.EF_MakeColor3B(0x000000));
		lbIntervalPopup2.setPosition(CGPoint.make(CTX.CX, CTX.CY + 10));
		lbIntervalPopup2.setVisible(false);
		CTX.curLayer.addChild(lbIntervalPopup2, LAY_INTERVAL_POP);
		
	}
}
