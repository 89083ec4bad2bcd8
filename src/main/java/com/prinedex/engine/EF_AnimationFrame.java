package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

public class EF_AnimationFrame {
	char aniTime;
	byte flag;
	short frameIndex;
	EF_Frame frame;
	CGPoint point;

	public EF_AnimationFrame() {
		point = CGPoint.make(0, 0);
	}
}
