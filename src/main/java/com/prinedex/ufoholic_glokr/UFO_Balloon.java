package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.types.CGPoint;

public class UFO_Balloon {

	public 		int hp; //체력
	public 		int color; // 풍선의 색깔
	public 		boolean enable; //사용중인지 여부 
	public 		boolean isBoom; //터졌는지 여부  
	public 		boolean targerLaser; //레이저 대상 여부  
	public		CGPoint curPoint;
	public 		UFO_Human human; // 연결된 인간의 포인터
	
	public		EF_Animation anim;
	
	/**
	 * Only curPoint is allocated. anim and human start null until assigned.
	 */
	public		UFO_Balloon(){
		
		curPoint = CGPoint.make(0, 0);
		
	}
	
}
