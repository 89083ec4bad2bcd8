package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * One wormhole. curAbductor, the sprites, numCombo and both animations start null until assigned.
 */
public class UFO_Hole {
	
	public	int		index; 				// 번호	
	public	int		holeType;			// 타입
	public	int		cntCombo; 			// 콤보 카운트 
	public	int		cntOpenHole; 		// 오픈홀 카운트
	public 	int		color; 				// 홀의 색깔 
	public 	int		chain;				// 본 웜홀에 달라붙어있는 총 유니폼의 개수  
	public 	int		holeTimer;			// 웜홀 시전 틱
	public	int		phaseNum;			// 진행 루틴용 함수포인터 번호
	public	float 	holeScale;			// 웜홀의 크기
	public 	boolean	isControl;			// 조종용 
	public 	boolean openMegaHole; 		// 맥스콤보 달성으로 발생한 메가블랙홀인가 	
	public	CGRect		rect;
	public	CGPoint		curPoint;
	public	CCSprite	sprHole;			// 웜홀 스프라이트 포인터
	public	CCSprite	sprArrow;			// 화살표 스프라이트 포인터
	public	CCLabelAtlas		numCombo;		// 콤보 이미지
	public	UFO_Abductor curAbductor; 		// 현재 붙잡은 유니폼의 포인터 
	public	EF_Animation	aniCombo;	// 콤보 에니메이션 
	public	EF_Animation	aniMegaCombo;	// 메가 콤보 에니메이션 
	public	int				cntAni;		// 고유 카운트
	public	int				cntAbductor;	// 웜홀로 들어가는 중인 유니폼의 수

	
	/**
	 * rect starts with zero size at the origin until it is set.
	 */
	public UFO_Hole(){
		
		curPoint = CGPoint.make(0, 0);
		rect = CGRect.make(0, 0, 0, 0);
	} 
}
