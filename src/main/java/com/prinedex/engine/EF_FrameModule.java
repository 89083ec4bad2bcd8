package com.prinedex.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class EF_FrameModule {
	byte flag;
	public CGPoint point;
	EF_Module module;
	public CCSprite sprite;

	public EF_FrameModule() {
		point = CGPoint.make(0, 0);
	}
}
