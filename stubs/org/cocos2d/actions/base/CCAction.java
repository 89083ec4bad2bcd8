// Stand-in for the cocos2d-android engine class org.cocos2d.actions.base.CCAction.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCAction {
	// runAction 이 부른다
	public void startWithTarget(CCNode target) {
	}
}
