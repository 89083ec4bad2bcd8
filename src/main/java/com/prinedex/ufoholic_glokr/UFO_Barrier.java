package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;

import org.cocos2d.types.CGPoint;

/**
 * Fields are package-private, so only this package can change them. frm, anim and human start
 * null.
 */
public class UFO_Barrier {
	int 			damage; // 장벽의 내구도
	boolean 		enable; // 사용중인지 유무
	int 			cntPhase; // 페이즈 카운트
	CGPoint 		curPoint; // 장벽 좌표
	EF_Frame 	frm; // 자신의 프레임 에니메이션
	EF_Animation anim; // 자신의 에니메이션
	UFO_Human 	human; // 자신에게 붙은 인간의 포인터 
	
	public UFO_Barrier(){
		curPoint = CGPoint.make(0, 0);
	}

}
