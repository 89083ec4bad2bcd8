/*
 * Holds one title-screen uniform's sprite, position and per-step movement.
 */
package com.prinedex.ufoholic_glokr;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/// 타이틀 화면용 유니폼 아이템 클래스
public class TTL_Abductor {
	
	public		CCSprite 	sprite;
	public		boolean		enable;
	public		CGPoint		curPoint;
	public		float		moveX;
	public		float		moveY;
	
	/**
	 * Allocates curPoint so callers can set its coordinates directly.
	 */
	public		TTL_Abductor(){
		curPoint = CGPoint.ccp(0,0);
	}
}
