// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCSprite (keeps its texture and rect; drawn by no renderer).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect textureRect;
	private boolean flipX, flipY;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String path) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSprite sprite(CCTexture2D tex) {
		return sprite(tex, CGRect.make(0, 0, tex.getWidth(), tex.getHeight()));
	}

	public static CCSprite sprite(CCTexture2D tex, CGRect rect) {
		CCSprite s = new CCSprite();
		s.texture = tex;
		s.setTextureRect(rect);
		return s;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTextureRect(CGRect rect) {
		textureRect = CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
	}

	public CGRect getTextureRect() {
		return textureRect;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean getFlipX() {
		return flipX;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}

}
