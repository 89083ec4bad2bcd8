// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCLabelAtlas (a number label over a charmap image from assets).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCLabelAtlas extends CCNode {
	private String string;
	private final CCTexture2D charmap;

	protected CCLabelAtlas(String string, CCTexture2D charmap) {
		this.string = string;
		this.charmap = charmap;
	}

	public static CCLabelAtlas label(String string, String charmapFile, int itemWidth, int itemHeight, char startChar) {
		return new CCLabelAtlas(string, CCTextureCache.sharedTextureCache().addImage(charmapFile));
	}

	public CCTexture2D getTexture() {
		return charmap;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
