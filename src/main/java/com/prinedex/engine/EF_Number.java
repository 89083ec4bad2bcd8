package com.prinedex.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class EF_Number {
	public CCSprite[] sprNumber;
	public CGPoint curPoint;
	public CCTexture2D textures;
	public CGRect rect;
	public int lenCipher, number, anchor, widthNumber, gapNumber, curCipher;

	public EF_Number() {
		curPoint = CGPoint.make(0, 0);
	}
}
