package com.prinedex.ufoholic_glokr;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class UFO_Flu {
	public	boolean		enable; 		// 사용중인가?
	public	int			cntPhase;		// 페이즈 카운트
	public 	float		moveX; 			// 좌표값이 변하는 정도 
	public  float		moveY; 			// 좌표값이 변하는 정도
	public	ccColor3B	color; 			// 색깔
	public	CGPoint		curPoint; 
	public	CCSprite	sprite; 
	
	/**
	 * color starts as white (255, 255, 255). sprite stays null until assigned.
	 */
	public	UFO_Flu(){ //초기화
		curPoint	=	CGPoint.make(0, 0);
		color		=	ccColor3B.ccc3(255, 255, 255);
	}
}
