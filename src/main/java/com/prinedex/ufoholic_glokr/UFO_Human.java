package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_Human { // 인간의 정보가 들어있는 곳이다
	public	int		type; 		// 인간 종류
	public	int		color; 		// 인간 색깔
	public	boolean	happy; 		// 기분 좋음 여부
	public	int		phase; 		// 진행 루틴용 함수포인터 번호
	public	int		stress; 	// 스트레스 수치
	public	int		curAni; 	// 현재 애니메이션 번호
	public	int		curEmote; 	// 현제 감정 표시 번호
	public	int		orderZ; 	// z축 좌표 (구멍 대상)
	public	int		cntEmote; 	// 감정 표시 프레임
	public	int		cntPhase; 	// 페이즈 카운트
	public	float	moveDir; 	// 움직이는 방향
	public  float	spdPenalty; // 속도 패널티 
	public	boolean enable; 
	public  boolean isCigar;
	
	public	CGPoint		curPoint;	// 현재 위치
	public	CGPoint		sweptPoint; // 이전 위치 
	public	CCSprite	shadow; 
	public	EF_Animation		anim; // 사람 애니메이션 스프라이트 
	public	EF_Frame		emoticon; // 뜨는 이모티콘 프레임 애니메이션
	public	UFO_Balloon			balloon; // 붙은 풍선의 포인터 
	public	UFO_Umbrella		umbrella; // 붙은 우산의 포인터 
	public  UFO_Hole			hole; // 자신이 들어간 블랙홀의 포인터   

	/**
	 * curPoint and sweptPoint are separate objects, so updating one does not move the other.
	 * balloon, umbrella and hole start null.
	 */
	public	UFO_Human(){
		curPoint = CGPoint.make(0, 0);
		sweptPoint = CGPoint.make(0, 0);
	}

	

	

}
