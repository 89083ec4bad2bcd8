// Stand-in for the cocos2d-android engine class org.cocos2d.types.CGPoint.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public void set(CGPoint p) {
		x = p.x;
		y = p.y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// 벡터의 각도 (라디안)
	public static float ccpToAngle(CGPoint v) {
		return (float) Math.atan2(v.y, v.x);
	}

	public static float ccpDistance(CGPoint a, CGPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	// 두 벡터 사이의 각도 (라디안)
	public static float ccpAngle(CGPoint a, CGPoint b) {
		double len = Math.hypot(a.x, a.y) * Math.hypot(b.x, b.y);
		if (len == 0) return 0;
		return (float) Math.acos(Math.max(-1, Math.min(1, (a.x * b.x + a.y * b.y) / len)));
	}

	// pivot 을 중심으로 v 를 rad 만큼 회전
	public static CGPoint ccpRotateByAngle(CGPoint v, CGPoint pivot, float rad) {
		float dx = v.x - pivot.x, dy = v.y - pivot.y;
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		return new CGPoint(pivot.x + dx * c - dy * s, pivot.y + dx * s + dy * c);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
