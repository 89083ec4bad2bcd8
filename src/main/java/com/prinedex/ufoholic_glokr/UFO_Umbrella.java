package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.types.CGPoint;

public class UFO_Umbrella {
	public	boolean			enable; 		// 사용중인가 
	public  boolean 		isFall; 		// 떨어지는 중인가 	
	public 	CGPoint 		curPoint; 		// 우산의 위치
	public 	EF_Animation 	anim; 			// 우산의 에니메이션   
	public	UFO_Human		human; 			// 우산이 씌여진 인간의 포인터 
	
	/**
	 * curPoint starts at the origin. anim and human start null until assigned.
	 */
	public	UFO_Umbrella(){
		curPoint = CGPoint.make(0, 0);
	}
	
}
