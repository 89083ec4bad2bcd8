package com.prinedex.ufoholic_glokr;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_Shout {
	public	CCSprite sprite;	// 스프라이트 포인터
	public 	CGPoint	curPoint;	// 현재 위치 
	public 	float	angle; 		// 방향
	public	boolean enable; 	// 활성화 유무 
	
	/**
	 * curPoint starts at the origin. sprite stays null until assigned.
	 */
	public UFO_Shout(){
		
		curPoint = CGPoint.make(0, 0);
	}
}
