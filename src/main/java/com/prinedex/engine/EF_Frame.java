package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

public class EF_Frame {
	public EF_FrameModule frameModules[];
	public CGPoint point;
	short lenFrameModule;
	boolean flipX, flipY;
	
	public EF_Frame() {
		point = CGPoint.make(0, 0);
	}
	
}
