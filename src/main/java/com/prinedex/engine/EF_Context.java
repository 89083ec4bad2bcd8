package com.prinedex.engine;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class EF_Context {
	private static EF_Context context = null;
	
	public CCLayer curLayer;
	
	public int lineType, lineWidth, foreColorR, foreColorG, foreColorB, alpha;
	public float CX, CY, W, H;
	public Activity activity;
	
	private EF_Context(Activity activity) {		
		this.activity = activity;
		
		CGSize s = CCDirector.sharedDirector().winSize();
		CX = s.width / 2.0f;
		CY = s.height / 2.0f;
		W = s.width;
		H = s.height;
		alpha = 255;
		EF_Math.EF_GetInstance().EF_SetRandom();
	}
	
	public void EF_ChangeScene(CCLayer curLayer) {
		this.curLayer = curLayer;
	}

	///// static 함수
    public static EF_Context EF_GetContext() {                
        return context;     
    }
	
    public static void EF_SetContext(Activity activity) {      
    	if(context == null) {
    		context = new EF_Context(activity);    
    	}
    }
    
    public static void EF_ClearContext() {
    	EF_Default.EF_ClearInstance();
    	EF_Device.EF_ClearInstance();
    	EF_Graphics.EF_ClearGraphics();
    	EF_Math.EF_ClearInstance();
    	
    	context = null;
    }
}
