// Stand-in for the cocos2d-android engine class org.cocos2d.layers.CCScene (the root node the director runs).
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	protected CCScene() {
	}

	public static CCScene node() {
		return new CCScene();
	}
}
