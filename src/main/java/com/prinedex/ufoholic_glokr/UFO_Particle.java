package com.prinedex.ufoholic_glokr;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_Particle {
	
	public	boolean		enable; 		// 사용중이냐?
	public	int			cntPhase; 		// 스프라이트 페이징
	public	float		moveDis; 		// 움직일 정도
	public 	float		angle; 			// 방향
	public 	float		scale; 			// 확대/축소
	public	CGPoint		curPoint; 	// 현재 위치
	public	CCSprite	sprite;
	
	/**
	 * Only curPoint is allocated. sprite stays null until assigned.
	 */
	public	UFO_Particle(){
		
		curPoint = CGPoint.make(0, 0);
	}

}
