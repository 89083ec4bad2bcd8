package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_ParticleCanon {
	public boolean 		enable; // 내용이 활성화가 되어있다면
	public int 			cntBoom; //  폭팔시  이미지 띄울 시간
	public CGPoint 		curPoint; // 위치
	public CCSprite 		sprBoom,sprPole[]; // 이미지
	public EF_Animation 	aniBoom; // 폭팔시 애니메이션 

	/**
	 * sprPole gets three slots, and each sprite in it starts null.
	 */
	public UFO_ParticleCanon(){
		sprPole = new CCSprite[3];
		curPoint = CGPoint.make(0,0);
	}
}
