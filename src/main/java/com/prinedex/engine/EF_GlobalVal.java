package com.prinedex.engine;

public class EF_GlobalVal {
	public static final int ANI_STATE_STOP = 0;
	public static final int ANI_STATE_PLAY = 1;
	public static final int ANI_STATE_END = 2;
	
	//sprite
	public static final	int FLIP_NONE = 0;
	public static final	int FLIP_X = 1;

	public static final int MASK_LOOP = 0xff;
	public static final int LOOK_HIDE = 1 << 8;			// 0x0100
	public static final int LOOK_SHOW = 1 << 9; 		// 0x0200
	public static final int FLIP_HORIZON = 1;
	public static final int FLIP_VERTICAL = 2;
	public static final int INIT_INIT = 1 << 16;		// 0x10000
	public static final int PLAY_NEXT = 1 << 17;		// 0x20000

	
	//animation
	public static final int LOOP_NONE = 0;
	public static final int LOOP_ONCE = 1;
	public static final int LOOP_LOOP = 2;
	public static final int LOOP_END_HIDE = 4;



	public static final int LEN_TEXTURE = 50;
	public static final int LEN_SPRITE = 50;
	public static final int MAX_REGISTER_ANIM = 1000;
	public static final int MAX_REGISTER_ANIM_GROUP = 10;
	
	//TextLayer align
	public static final int ALIGN_TOP = 0x00;
	public static final	int ALIGN_VCENTER = 0x10;
	public static final	int ALIGN_LEFT = 0x00;
	public static final	int ALIGN_HCENTER = 0x01;

	public static final	int ALIGN_BOTTOM = 0x20;
	public static final	int ALIGN_RIGHT = 0x02;
}
