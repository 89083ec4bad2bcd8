package com.prinedex.ufoholic_glokr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prinedex.engine.EF_Context;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 정식판 안내 화면 - 오른쪽 위는 상점 페이지, 왼쪽 아래는 월드맵으로
@RunWith(RobolectricTestRunner.class)
public class SceneGetFullVersionTest {
	// 480x320 GL 좌표 (y 위로) 의 한 점을 누르고 뗀다
	private static void touch(View view, float x, float y) {
		float w = view.getWidth() > 0 ? view.getWidth() : 480, h = view.getHeight() > 0 ? view.getHeight() : 320;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * w / 480, (320 - y) * h / 320, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensStorePageAndReturnsToWorldMap() {
		EF_Context.EF_ClearContext(); // 앞선 테스트의 Activity 를 버린다 (onDestroy 처럼)
		Activity game = Robolectric.buildActivity(UFOActivity.class).setup().get();
		View view = ((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
		CCDirector.sharedDirector().replaceScene(SceneGetFullVersion.scene());

		touch(view, 430, 50);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://m.tstore.co.kr/userpoc/mp.jsp?pid=0000157702", store.getDataString());

		touch(view, 35, 45);
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof SceneWorld);
	}
}
