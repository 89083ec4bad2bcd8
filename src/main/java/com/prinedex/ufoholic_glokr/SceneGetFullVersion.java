/*
 * Shows a single full-screen image offering the full version, with two touch areas and back-key
 * handling. ccTouchesBegan records the press point, and ccTouchesEnded checks that point together
 * with the release point against the back rectangle, which returns to the world scene, and the
 * store rectangle, which opens a web page through an ACTION_VIEW intent. The 0.03 s tick polls the
 * shared back-key flag and also returns to the world scene.
 */
package com.prinedex.ufoholic_glokr;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGetFullVersion extends CCLayer
{
	/**
	 * The rectangles use GL coordinates with the origin at bottom-left, because the touch points
	 * are converted with convertToGL; the back area is 60x50 at (5, 20).
	 */
	final CGRect 	RECT_GFV_BACK = CGRect.make(5,20,60,50); 
	/**
	 * A 100x100 area in the bottom-right corner, ending at x 480.
	 */
	final CGRect	RECT_GFV_GOURL = CGRect.make(380,0,100,100);
	
	CCSprite			sprGetFull;
	
	EF_Context			CTX = EF_Context.EF_GetContext();
	EF_Graphics	g;
	EF_Default	DEF;
	EF_Device	DVC;
	EF_Math		math;
	TAG_Stage	stage;
	TAG_World	world;
	TAG_Config	config;
	
	protected SceneGetFullVersion()
	{
		// Initialize
		CTX.EF_ChangeScene(this);
		setIsTouchEnabled(true);
		
		g		= EF_Graphics.EF_GetGraphics();
		DEF 	= EF_Default .EF_GetInstance();
		DVC		= EF_Device  .EF_GetInstance();
		math 	= EF_Math    .EF_GetInstance();

		stage 	= TAG_Stage.GetStage();
		world	= TAG_World.GetWorld();
		config	= TAG_Config.GetConfig();
		
		// Tick
		schedule("tick", 0.03f);	
		
		// Initialize
		System.gc();
		GFV_Initailize();
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneGetFullVersion();
		scene.addChild(layer);
		return scene;
	}
	
	public boolean ccTouchesBegan(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.make( event.getX(), event.getY() ) );
		UFO_GlovalVariable.pushPoint = location;
		
		return true;
	}
	
	public void tick(float dt)
	{
		if (UFO_GlovalVariable.keyBufBack)
		{
			CCDirector.sharedDirector().replaceScene(SceneWorld.scene());			
			// The flag is cleared after the scene change is requested, so later ticks do not
			// request it again.
			UFO_GlovalVariable.keyBufBack = false;
		}
	}
	
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.make( event.getX(), event.getY() ) );
		// Relies on the push point stored in ccTouchesBegan for this same touch.
		if (DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, RECT_GFV_BACK)) CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
		else if (DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, location, RECT_GFV_GOURL))
		{
			// Starts the activity that handles ACTION_VIEW for this URI, launched from the
			// engine's activity.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.tstore.co.kr/userpoc/mp.jsp?pid=0000157702"));
			CTX.activity.startActivity(i);
		}
		
		return true;
	}
	
	void GFV_Initailize()
	{
		sprGetFull = CCSprite.sprite("title_5.png");
		sprGetFull.setPosition(CGPoint.ccp(CTX.CX, CTX.CY));
		// Z order -1 keeps the image behind the layer's other children.
		CTX.curLayer.addChild(sprGetFull, -1);
	}
}
