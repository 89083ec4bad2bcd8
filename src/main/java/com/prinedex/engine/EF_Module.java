package com.prinedex.engine;

import org.cocos2d.types.CGRect;

public class EF_Module {
	int imgIndex;
	CGRect rect;

	public EF_Module() {
		rect = CGRect.make(0, 0, 0, 0);
	}
}
