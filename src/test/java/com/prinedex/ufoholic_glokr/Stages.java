package com.prinedex.ufoholic_glokr;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Math;

import net.daum.mobilead.stub.AdServer;

import org.cocos2d.nodes.CCDirector;
import org.robolectric.Robolectric;

/* 테스트 도우미: 게임을 시작하고, 화면 (480x320, y 위로) 을 터치하고 끌며, 프레임 루프를 돌린다 */
final class Stages {
	static View view;
	// 틱 (0.04 초) 은 17 ms 프레임 세 번마다 돈다: 터치 하나마다 한 틱이 돌도록 기다린다
	static final int TICK = 60;

	// UFOActivity 를 처음부터 시작한다 (앞 테스트의 전역 상태는 Game.stop 이 비운다)
	static UFOActivity start() throws Exception {
		Game.stop();
		if (Game.ads == null) System.setProperty("net.daum.mobilead.host", (Game.ads = new AdServer(0)).host());
		UFOActivity a = (Game.activity = Robolectric.buildActivity(UFOActivity.class).setup()).get();
		view = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// 게임은 난수 씨앗을 시계로 정한다: 테스트마다 같은 판이 되도록 고정
		java.lang.reflect.Field seed = EF_Math.class.getDeclaredField("seed");
		seed.setAccessible(true);
		seed.setLong(EF_Math.EF_GetInstance(), 1);
		return a;
	}

	// 월드 맵에서 첫 대륙의 스테이지 s 를 골라 START 를 누른다 (스테이지 점 좌표는 SceneWorld.POINT_STAGE)
	static SceneGame world(int s) {
		CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
		advance(100);
		SceneWorld w = (SceneWorld) EF_Context.EF_GetContext().curLayer;
		tap(w.POINT_STAGE[s].x, w.POINT_STAGE[s].y);
		tap(350, 25);
		advance(300);
		return game();
	}

	// 월드 맵 (또는 타이틀) 이 하듯 대륙, 스테이지, 게임 종류를 정하고 SceneLoading 으로 간다
	static SceneGame play(int c, int s, int gameType) {
		TAG_World.GetWorld().curContinent = c;
		TAG_World.GetWorld().curStage = s;
		TAG_Stage.GetStage().gameType = gameType;
		CCDirector.sharedDirector().replaceScene(SceneLoading.scene());
		advance(300);
		return game();
	}

	// 미션 창을 터치하고 레디가 끝나 플레이가 시작될 때까지 돌린다
	static SceneGame begin(SceneGame g) {
		tap(240, 160);
		for (int i = 0; i < 50 && TAG_Stage.GetStage().state != 0; i++) advance(100);
		return g;
	}

	// ms 동안 돌리며 튜토리얼이 뜨면 OK (360,40,50,50) 를 누른다
	static void run(long ms) {
		for (long t = 0; t < ms; t += 100) {
			advance(100);
			if (TAG_Stage.GetStage().state == 6) tap(385, 65);
		}
	}

	// 저장된 world.sav (과 config.sav) 를 새로 읽는다
	static TAG_World saved() {
		TAG_World.ClearWorld();
		TAG_World w = TAG_World.GetWorld();
		w.LoadWorld();
		return w;
	}

	// 같은 색의 열린 게이트/웜홀
	static UFO_Hole gate(SceneGame g, int color) {
		for (UFO_Hole h : g.holes) if (h.holeType == 1 && (h.color == color || h.color == 0)) return h;
		return null;
	}

	// 밤: 걷는 몽 (lone: 100 안에 다른 몽이 없는) 의 바로 옆을 터치해 (60~200 떨어진) 같은 색의 열린 웜홀 쪽으로 던진다
	static void toss(SceneGame g, boolean lone) {
		for (UFO_Human h : g.humans) {
			UFO_Hole o = h.enable && h.phase == 0 ? gate(g, h.color) : null;
			float d = o == null ? 0 : o.curPoint.x - h.curPoint.x;
			for (UFO_Human x : g.humans) if (lone && x.enable && x != h && Math.abs(x.curPoint.x - h.curPoint.x) < 100) d = 0;
			if (Math.abs(d) > 60 && Math.abs(d) < 200) {
				tap(h.curPoint.x - Math.signum(d) * 10, h.curPoint.y);
				return;
			}
		}
	}

	static TAG_Stage st() {
		return TAG_Stage.GetStage();
	}

	static SceneGame game() {
		return (SceneGame) EF_Context.EF_GetContext().curLayer;
	}

	static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void touch(int action, float x, float y) {
		float w = view.getWidth() == 0 ? 480 : view.getWidth(), h = view.getHeight() == 0 ? 320 : view.getHeight();
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * w / 480, (320 - y) * h / 320, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	// 누르고 떼기, 각각 한 틱
	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		advance(TICK);
		touch(MotionEvent.ACTION_UP, x, y);
		advance(TICK);
	}

	// (x0,y0) 에서 (x1,y1) 까지 steps 번 움직여 끈다, 움직일 때마다 한 틱
	static void drag(float x0, float y0, float x1, float y1, int steps) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		advance(TICK);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
			advance(TICK);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		advance(TICK);
	}
}
