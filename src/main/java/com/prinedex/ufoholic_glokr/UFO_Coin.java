package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.types.CGPoint;

public class UFO_Coin {
	public	int		type; 		// 코인의 종류
	public	int		phase;		// 페이즈 카운트 
	public	int		cnt;		// 프레임 카운트 
	public 	boolean	enable; 	// 사용중인지 여부 
	public 	boolean	shoot; 		// 사격중인지 여부 	
	public 	CGPoint	curPoint; 	// 현재위치 좌표계 
	public 	CGPoint	desPoint; 	// 목적지 좌표계
	public	UFO_Abductor	abductor; //코인이 나가는 대상 
	public	EF_Animation	anim;		// 나오는 애니메이션
	
	/**
	 * Both points are allocated so they can be updated in place. abductor and anim start null.
	 */
	public 	UFO_Coin(){
		curPoint = CGPoint.make(0,0);
		desPoint = CGPoint.make(0,0);
	}
		
}
