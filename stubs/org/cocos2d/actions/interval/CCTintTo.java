// Stand-in for the cocos2d-android engine class org.cocos2d.actions.interval.CCTintTo (applies the final colour at once).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;

public class CCTintTo extends CCFiniteTimeAction {
	private ccColor3B to;

	public static CCTintTo action(float duration, ccColor3B color) {
		CCTintTo a = new CCTintTo();
		a.to = color;
		return a;
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setColor(to);
	}
}
