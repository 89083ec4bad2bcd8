package com.prinedex.ufoholic_glokr;

public class UFO_Laser {		// 레이저의 정보가 들어있는 곳이다
	/**
	 * There is no constructor, so balloon and abductor start null and cntLaser at 0.
	 */
	public boolean enable; 			// 활성화 여부
	public int cntLaser; 				// 남은 레이저 수 
	public UFO_Balloon balloon; 		// 레이저가 쏴지게 되는 풍선
	public UFO_Abductor abductor; 		// 레이저가 쏴지게 되는 유니폼
	
}
