/*
 * Plain data holder for one sphere: animation, current and target points, and a counter.
 */
package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Animation;

import org.cocos2d.types.CGPoint;

public class UFO_Sphere {
	public boolean isScaleX; 
	public boolean enable; 
	public EF_Animation anim; 
	public CGPoint curPoint; 
	public CGPoint tarPoint; 
	public int cntBoom; 
	
	public UFO_Sphere(){ //초기화
		
		// Both points start at the origin.
		curPoint = CGPoint.make(0, 0);
		tarPoint = CGPoint.make(0, 0);
	}
}
