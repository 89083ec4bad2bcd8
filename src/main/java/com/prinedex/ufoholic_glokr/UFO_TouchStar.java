/*
 * Holds one touch star's direction, phase counter, position and five sprite slots.
 */
package com.prinedex.ufoholic_glokr;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UFO_TouchStar {
	public boolean enable; 			// 사용중이냐
	public float angle; 			// 방향
	public int cntPhase;			// 이미징 담당
	public CGPoint curPoint; 		// 현재 위치
	public CCSprite[] sprite;
	public UFO_TouchStar(){
		// Only the slot array is created here; all five sprites start null.
		sprite = new CCSprite[5];
		curPoint = CGPoint.make(0, 0);
	}
}
