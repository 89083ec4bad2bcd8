// Stand-in for the cocos2d-android engine class org.cocos2d.actions.base.CCFiniteTimeAction.
package org.cocos2d.actions.base;

public class CCFiniteTimeAction extends CCAction {
}
