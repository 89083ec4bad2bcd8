package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

public class EF_Animation {
	CGPoint point;
	boolean flipX, flipY;
	short lenAnimationFrame;
	EF_AnimationFrame animationFrames[];

	int loopType;
	int lenSlow;
	int state;
	int slowCnt;
	int curAniTime;
	int totalAnitime;
	int regIndex;
	int groupIndex;

	public EF_Animation() {
		point = CGPoint.make(0, 0);
	}
	

}
