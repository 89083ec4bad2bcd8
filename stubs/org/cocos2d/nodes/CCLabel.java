// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCLabel (a text node that keeps its string).
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {
	public enum TextAlignment { LEFT, CENTER }

	private String string;

	protected CCLabel(String string) {
		this.string = string;
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
