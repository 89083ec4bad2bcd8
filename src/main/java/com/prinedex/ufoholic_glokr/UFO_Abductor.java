package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * One abductor. parent and child link riding abductors both ways, and human is null when nothing
 * is held.
 */
public class UFO_Abductor {
	public	int		type;			// 유니폼 아이템 종류 
	public	int		color;			// 유니폼 아이템 색깔 
	public	int		lenPathNode;	// 다음노드 결정에 쓰이는 변수 
	public	int		curPathNode;	// 다음노드 결정에 쓰이는 변수
	public	int		phase;			// 진행 루틴 페이즈 
	public	int		curAni;			// 현재 진행 중인 애니메이션 번호
	public	int		cntError;		// 에러 카운트
	public	int		cntPhase;		// 페이즈 카운트 
	public	int		cntLink;		// 링크 카운트
	public 	boolean	enable;			// 생존 여부
	public  boolean isError;		// 에러 진행 중 여부  
	public	boolean	isLink;			// 링크 진행 중 여부  
	public	boolean	isFast;			// 진행속도가 빨라진 여부  
	public	int		magPow;			// 인력 세기 
	public	int		magLv;			// 인력 레벨 
	public	float	curDistance;	// 다음노드까지의 길이 
	public	boolean	isControl;		// 조종 가능 여부 
	public	boolean	warning;		// warning 모드 
	public	boolean	isClocking;		// 분침 기능 사용 여부
	public	UFO_Hole	hole;		// 자신이 열고있는 웜홀의 포인터 
	public 	UFO_Abductor parent;	// 자신을 태우고 있는 부모 특수유니폼의 포인터 
	public 	UFO_Abductor child;		// 자신이 태우고 있는 자식 특수유니폼의 포인터
	public 	UFO_Human human; 		// 붙잡고 있는 사람의 포인터. 없다면 null 
	public  CGPoint[] pathNodes; // 결정된 경로의 각 노드별 좌표
	public	CGPoint curPoint;
	
	public	CCSprite 	sprError; 		// 에러 스프라이트 
	public	CCSprite 	sprLink; 		// 링크 스프라이트 
	public	CCSprite 	sprWarning; 	// 워닝 스프라이트
	public	EF_Animation anim; 			// 자신의 애니메이션
	public	EF_Animation emoticon; 		// 자신의 감정뜨는 에니메이션
	
	/**
	 * pathNodes has a fixed MAX_CHECKPOINT length, so a path can use at most that many nodes. Each
	 * point is created so it can be set in place, while hole, parent, child, human, sprites and
	 * animations start null.
	 */
	public	UFO_Abductor(){	
		pathNodes = new CGPoint[UFO_GlovalVariable.MAX_CHECKPOINT];
		for ( int i				= 0; i < UFO_GlovalVariable.MAX_CHECKPOINT; i++) 
			pathNodes[i]		= CGPoint.make(0, 0);
		curPoint				= CGPoint.make(0, 0);
	}
}
