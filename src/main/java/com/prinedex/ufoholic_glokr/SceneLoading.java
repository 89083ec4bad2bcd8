/*
 * Shows a loading frame centred over a black 480 by 320 fill. On its first tick, about 0.1 s after
 * construction, it stops ticking and replaces itself with SceneGame.
 */
package com.prinedex.ufoholic_glokr;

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
import org.cocos2d.types.CGPoint;

public class SceneLoading extends CCLayer {
	
	/**
	 * Field initialisers run before the constructor body, so CTX is ready there.
	 */
	EF_Context CTX = EF_Context.EF_GetContext();
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	TAG_Stage stage;
	TAG_World world;	
	TAG_Config config;
	
	EF_Frame frmLoading;	
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneLoading();
		scene.addChild(layer);
		return scene;
	}
	
	protected SceneLoading() {
		
		CTX.EF_ChangeScene(this);
		setIsTouchEnabled(true);

		g = EF_Graphics.EF_GetGraphics();
		DEF = EF_Default.EF_GetInstance();
		DVC = EF_Device.EF_GetInstance();
		math = EF_Math.EF_GetInstance();
		stage = TAG_Stage.GetStage();
		world = TAG_World.GetWorld();
		config = TAG_Config.GetConfig();
		
		// Loading frame
		frmLoading = g.EF_CreateFrame(1, 25);

		//Reorder
		g.EF_ReorderFrame(frmLoading, 1);
		g.EF_SetPositionFrame( frmLoading, CGPoint.make(CTX.CX,CTX.CY) );
		
		
		// Until this first tick fires, the layer only draws the fill and the loading frame.
		schedule("tick", 0.1f);
	}

	@Override
	public void draw(GL10 gl) {
		g.EF_SetColor( gl , 0);
		g.EF_FillRect( gl , g.EF_MakeRect(0, 0, 480, 320));
	}
	
	public void tick(float dt) {
		// Unscheduled first so a further tick cannot build another SceneGame.
		unschedule("tick");
		CCDirector.sharedDirector().replaceScene(SceneGame.scene());
	}
}
