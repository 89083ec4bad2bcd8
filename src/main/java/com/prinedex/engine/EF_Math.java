package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

public class EF_Math {

	private long seed;	
	private static EF_Math mathInstance = null;
	
	private EF_Math() {
    	
    }
	
	///// static 함수
	public static EF_Math EF_GetInstance() {         
        if (mathInstance == null) mathInstance = new EF_Math();      
        return mathInstance;     
    }
	
	public static void EF_ClearInstance() {
		mathInstance = null;
	}
	
	void EF_SetRandom() {
		seed = System.currentTimeMillis();
	}
	
	public int EF_GetRandom(int min, int max) {  //Min이랑 Max중에 무작위 값 선택
		if(min >= max) return max;
		
		seed=seed*214013L+2531011L;
		return (int)(((seed>>>24)&0x7fff)%(max-min)+min);
	}
	
	public float EF_Arctan(CGPoint p) { 
		return CGPoint.ccpToAngle(p);
	}
	
	public float EF_Distance(CGPoint p1, CGPoint p2) {
		return CGPoint.ccpDistance(p1, p2);
	}
	
	public double EF_Angle(CGPoint p1, CGPoint p2) {
		return CGPoint.ccpAngle(p1, p2) * 57.29579143313326;
	}
}
