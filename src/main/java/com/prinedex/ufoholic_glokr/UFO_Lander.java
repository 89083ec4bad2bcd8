package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_Lander {
	public 	boolean			enable; 	// 사용중이냐 아니냐
	public	UFO_Human		human; 		// 들어온 인간 포인터	
	public 	int				phase; 		// 진행 루틴용 함수포인터 번호
	public 	int				lenPathNode;// 다음노드 결정에 쓰이는 변수 
	public 	int				curPathNode;// 다음노드 결정에 쓰이는 변수  
	public 	int				cntPhase; 	// 페이즈 카운트
	public 	float			curDistance;// 다음노드까지의 길이
	public 	CGPoint[]		pathNodes; 	// 결정된 경로의 각 노드별 좌표
	public 	CGPoint			curPoint; 	// 현재 위치 
	public 	CCSprite		sprite; 	// 기본 스프라이트 포인터
	public 	EF_Animation	anim; 		// 진입하는 유니폼 애니메이션
	
	/**
	 * pathNodes is fixed at MAX_CHECKPOINT entries, each created so nodes can be set in place.
	 * human, sprite and anim start null.
	 */
	public	UFO_Lander(){
		//초기화
		pathNodes	=	new CGPoint[UFO_GlovalVariable.MAX_CHECKPOINT];
		for (int i	=	0; i < UFO_GlovalVariable.MAX_CHECKPOINT; i++) 
			pathNodes[i]	=	CGPoint.make(0, 0);
		curPoint	=	CGPoint.make(0, 0);
	}
}
