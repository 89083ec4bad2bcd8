// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCNode (scene graph node and its scheduler).
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private int zOrder;
	private CGPoint position = CGPoint.make(0, 0);
	private CGPoint anchorPoint = CGPoint.make(0, 0);
	private boolean visible = true;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);
	private float scaleX = 1, scaleY = 1, rotation;

	// schedule() 로 등록된 selector: 이름으로 찾은 public 메소드(float)
	private static class Timer {
		Method method;
		float interval, elapsed;
	}

	public CCNode addChild(CCNode child) {
		return addChild(child, child.zOrder);
	}

	public CCNode addChild(CCNode child, int z) {
		child.zOrder = z;
		child.parent = this;
		children.add(child);
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child)) return;
		child.parent = null;
		if (cleanup) child.timers.clear();
	}

	public void reorderChild(CCNode child, int z) {
		children.remove(child);
		addChild(child, z);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.removeChild(this, cleanup);
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setColor(ccColor3B c) {
		color = ccColor3B.ccc3(c.r, c.g, c.b);
	}

	public ccColor3B getColor() {
		return color;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public CCAction runAction(CCAction action) {
		action.startWithTarget(this);
		return action;
	}

	// selector 이름의 public void xxx(float) 를 interval 초마다 부른다
	public void schedule(String selector, float interval) {
		Timer t = new Timer();
		try {
			t.method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("cocos2d: no method " + selector + "(float) in " + getClass().getName());
		}
		t.method.setAccessible(true);
		t.interval = interval;
		timers.put(selector, t);
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void draw(GL10 gl) {
	}

	// 한 프레임: 예약된 selector 를 부르고 자식들로 내려간다 (CCDirector 의 프레임 루프가 부른다)
	void step(float dt) {
		for (Timer t : new ArrayList<Timer>(timers.values())) {
			if (!timers.containsValue(t)) continue;
			t.elapsed += dt;
			if (t.elapsed < t.interval) continue;
			float elapsed = t.elapsed;
			t.elapsed = 0;
			try {
				t.method.invoke(this, elapsed);
			} catch (InvocationTargetException e) {
				Throwable c = e.getCause();
				if (c instanceof RuntimeException) throw (RuntimeException) c;
				if (c instanceof Error) throw (Error) c;
				throw new RuntimeException(c);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children))
			child.step(dt);
	}

	// z 순서대로 그린다: z < 0 인 자식, 자신, 나머지 자식
	void visit(GL10 gl) {
		if (!visible) return;
		ArrayList<CCNode> sorted = new ArrayList<CCNode>(children);
		Collections.sort(sorted, new Comparator<CCNode>() {
			public int compare(CCNode a, CCNode b) {
				return Integer.compare(a.zOrder, b.zOrder);
			}
		});
		int i = 0;
		for (; i < sorted.size() && sorted.get(i).zOrder < 0; i++)
			sorted.get(i).visit(gl);
		draw(gl);
		for (; i < sorted.size(); i++)
			sorted.get(i).visit(gl);
	}
}
