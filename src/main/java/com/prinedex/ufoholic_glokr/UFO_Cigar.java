package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.types.CGPoint;

// 연막탄의 클래스다
public class UFO_Cigar {
	public 		boolean			enable; 	// 사용중이냐 아니냐
	public 		int				phase; 		// 현재의 상태
	public 		EF_Animation	anim; 		// 애니메이션
	public 		CGPoint			curPoint;	// 연막탄의 현재 위치
	public 		float			moveX; 		// 좌표값이 변하는 정도 
	public 		float			tarPointX; 	// 목표 X좌표 
	
	/**
	 * Only curPoint is allocated. anim stays null and phase starts at 0.
	 */
	public		UFO_Cigar(){ // 초기화
		curPoint = CGPoint.make(0,0); 
	}


	
}
