package com.prinedex.ufoholic_glokr;

/**
 * color, type, struggle and event are char, so they hold unsigned values from 0 to 65535. Offsets
 * are signed shorts.
 */
public class UFO_EventData {
		public	char	color;			// 생성할 유니폼 색깔
		public	char	type;			// 생성할 유니폼 타입
		public	char	struggle;		// 유괴 저항
		public	char 	event;			// 이벤트
		public	int	 	time;			// 발생 시간
		public	short	offsetX;		// x오프셋 
		public	short   offsetY;		// y오프셋
}
