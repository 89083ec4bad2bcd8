// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCLabelAtlas (a number label over a charmap image from assets).
package org.cocos2d.nodes;

public class CCLabelAtlas extends CCNode {
	private String string;

	protected CCLabelAtlas(String string) {
		this.string = string;
	}

	// 문자표 이미지는 assets 에서 읽는다 (없으면 예외)
	public static CCLabelAtlas label(String string, String charmapFile, int itemWidth, int itemHeight, char startChar) {
		CCTextureCache.sharedTextureCache().addImage(charmapFile);
		return new CCLabelAtlas(string);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
