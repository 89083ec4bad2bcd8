package com.prinedex.engine;

public class EF_RegAnimation {
	EF_Animation regAnimations[];
	short lenRegAnimation;
	boolean[] regFlag;
	
	public EF_RegAnimation() {
		regAnimations = new EF_Animation[EF_GlobalVal.MAX_REGISTER_ANIM];
		
		regFlag = new boolean[EF_GlobalVal.MAX_REGISTER_ANIM];
		
		for (int i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM; i++) regFlag[i] = false;
		
	}

}
