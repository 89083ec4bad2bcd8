// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCDirector (running scene and frame loop, no renderer).
package org.cocos2d.nodes;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;

	private CCScene runningScene;
	private View view;
	private CGSize winSize = CGSize.make(480, 320);
	private double animationInterval = 1.0 / 60;
	private long lastTime;
	private final Handler handler = new Handler(Looper.getMainLooper());

	// 아무것도 그리지 않는 GL10: 모든 호출에 기본값을 돌려준다
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) {
					Class<?> r = m.getReturnType();
					return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
				}
			});

	// 프레임 루프: 예약된 selector 를 부르고 장면을 그린다
	private final Runnable frame = new Runnable() {
		public void run() {
			handler.postDelayed(this, intervalMillis());
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			if (runningScene != null) ((CCNode) runningScene).step(dt);
			if (runningScene != null) ((CCNode) runningScene).visit(gl);
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector == null) sharedDirector = new CCDirector();
		return sharedDirector;
	}

	private long intervalMillis() {
		return Math.max(1, Math.round(animationInterval * 1000));
	}

	private void startAnimation() {
		handler.removeCallbacks(frame);
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, intervalMillis());
	}

	public void attachInView(View view) {
		this.view = view;
	}

	// 텍스쳐를 읽을 assets 의 Context
	public Context getContext() {
		return view != null ? view.getContext() : ActivityThread.currentApplication();
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	// 뷰 좌표 (y 아래로) -> 480x320 GL 좌표 (y 위로)
	public CGPoint convertToGL(CGPoint p) {
		float w = view != null ? view.getWidth() : 0, h = view != null ? view.getHeight() : 0;
		if (w == 0 || h == 0) {
			w = winSize.width;
			h = winSize.height;
		}
		return CGPoint.make(p.x * winSize.width / w, winSize.height - p.y * winSize.height / h);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		startAnimation();
	}

	public void replaceScene(CCScene scene) {
		runningScene = scene;
	}

	public void pause() {
		handler.removeCallbacks(frame);
	}

	public void resume() {
		if (runningScene != null) startAnimation();
	}

	public void end() {
		handler.removeCallbacks(frame);
		runningScene = null;
		view = null;
		sharedDirector = null;
	}
}
