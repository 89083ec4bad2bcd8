package com.prinedex.engine;

import org.cocos2d.opengl.CCTexture2D;

public class EF_Sprite {
	String name;
	short lenTexture, lenModule, lenFrame, lenAnimation, lenFrameModule, lenAnimationFrame;
	boolean protectTexture, enable;
	public CCTexture2D[] textures;
	EF_Module[] modules;
	EF_Frame[] frames;
	EF_Animation[] animations;
	EF_FrameModule[] frameModules;
	EF_AnimationFrame[] animationFrames;

	public EF_Sprite() {
		textures = new CCTexture2D[EF_GlobalVal.LEN_TEXTURE];
		
	}

	

}
