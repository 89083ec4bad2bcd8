package com.prinedex.ufoholic_glokr;

import static com.prinedex.ufoholic_glokr.Stages.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* 스테이지 플레이: 낮, 밤, 이벤트와 아이템 */
@RunWith(RobolectricTestRunner.class)
public class SceneGameTest {
	// 다음 테스트를 위해 게임의 전역 상태를 비운다
	@After
	public void stop() throws Exception {
		Game.stop();
	}


	static UFO_Abductor ufo(SceneGame g, int n) {
		for (UFO_Abductor a : g.abductors) if (a.enable && n-- == 0) return a;
		return null;
	}

	static UFO_Human walker(SceneGame g) {
		for (UFO_Human h : g.humans) if (h.enable && h.phase == 0) return h;
		return null;
	}

	@Test
	public void dayStage() throws Exception {
		start();
		SceneGame g = begin(world(0));
		assertEquals(0, st().rule);
		advance(1500);
		// 몽 둘을 터치해 UFO 를 부르고, 둘째를 첫째에 이어, 첫째를 게이트로 끈다
		for (UFO_Human h : g.humans) if (h.enable) tap(h.curPoint.x, h.curPoint.y + 10);
		advance(1000);
		UFO_Abductor a = ufo(g, 0), b = ufo(g, 1);
		assertTrue(a.human != null && b.human != null && a.color == 1);
		drag(b.curPoint.x, b.curPoint.y, a.curPoint.x, a.curPoint.y, 8);
		assertSame(a, b.parent);
		// 경로를 다 쓴 (둘째) UFO 도 움직이는 첫째를 따라간다
		b.lenPathNode = 0;
		UFO_Hole hole = gate(g, 1);
		drag(a.curPoint.x, a.curPoint.y, hole.curPoint.x, hole.curPoint.y, 8);
		assertTrue(b.lenPathNode > 0);
		for (int i = 0; i < 300 && st().curScore < 2; i++) advance(100);
		// 둘 다 돌아와 점수 2, 같은 게이트의 연속 콤보로 동전이 나온다
		assertEquals(2, st().curScore);
		assertEquals(2, hole.chain);
		assertEquals(2, st().heart);
		// 동전이 날아가는 동안 터치해 줍는다
		for (int i = 0; i < 20 && TAG_Config.GetConfig().totalCoin == 0; i++)
			for (UFO_Coin c : g.coins) if (c.enable && c.type == 0 && c.phase != 3) tap(c.curPoint.x, c.curPoint.y);
		assertEquals(1, TAG_Config.GetConfig().totalCoin);
		assertTrue(st().isClear);
	}

	@Test
	public void nightStage() throws Exception {
		start();
		TAG_World.GetWorld().LoadWorld();
		TAG_World.GetWorld().flagStage[0][1] = 2;
		TAG_World.GetWorld().SaveWorld();
		SceneGame g = begin(world(1));
		assertEquals(1, st().rule);
		advance(1500);
		// 몽 옆을 터치하면 충격파가 몽을 던지고, 열린 웜홀에 떨어진 몽은 납치된다
		for (int k = 0; k < 60 && st().curScore == 0; k++) {
			toss(g, true);
			advance(300);
		}
		assertEquals(1, st().curScore);
		// 남은 몽은 스트레스가 다 되면 터지고 하트를 잃는다; 몽을 다 쓰면 스테이지가 끝난다
		for (int i = 0; i < 200 && st().state != 3; i++) advance(100);
		assertEquals(1, st().heart);
		assertEquals(1, TAG_World.GetWorld().explosedHuman);
		assertEquals(3, st().state);
	}

	static boolean any(Object[] pool) throws Exception {
		for (Object o : pool) if (o.getClass().getDeclaredField("enable").getBoolean(o)) return true;
		return false;
	}

	// 구멍이 모든 색을 받는 (색 0) 채로 열리는지 본다
	static boolean mega(UFO_Hole h) {
		for (int i = 0; i < 250; i++) {
			run(100);
			if (h.color == 0 && h.holeType == 1) return true;
		}
		return false;
	}

	@Test
	public void events() throws Exception {
		start();
		TAG_World w = TAG_World.GetWorld();
		// L3: 튜토리얼 0, 4 (OK 로 닫음) 와 빨간 풍선 몽; 풍선은 터치하면 터진다
		SceneGame g = begin(play(0, 2, 0));
		run(2500);
		assertTrue(w.enableTuto[0] && w.enableTuto[4] && st().state == 0);
		UFO_Balloon b = null;
		for (UFO_Balloon x : g.balloons) if (x.enable) b = x;
		tap(b.curPoint.x, b.curPoint.y);
		assertTrue(b.isBoom);
		// L4: 3번 구멍의 메가 홀 (모든 색의 웜홀)
		g = begin(play(0, 3, 0));
		assertTrue(mega(g.holes[3]));
		// L5: 스피커 몽, 2번 게이트의 무지개 게이트
		g = begin(play(0, 4, 0));
		assertTrue(mega(g.holes[2]));
		assertTrue(w.enableTuto[1] && w.enableTuto[18]);
		// L6: 구체, 우산 몽
		g = begin(play(0, 5, 0));
		run(2500);
		assertTrue(any(g.spheres) && any(g.umbrellas));
		// L7: 착륙선, 시가, 대포
		g = begin(play(0, 6, 0));
		run(2500);
		assertTrue(any(g.landers) && any(g.cigars) && any(g.particleCanon));
		// L8: 패닉, L9: 아마겟돈
		for (int s = 7; s <= 8; s++) {
			begin(play(0, s, 0));
			boolean seen = false;
			for (int i = 0; i < 40; i++) {
				run(100);
				seen |= st().state == (s == 7 ? 5 : 7);
			}
			assertTrue(seen && st().isPanic && st().state == 0);
		}
	}

	@Test
	public void barrier() throws Exception {
		start();
		// L15: 파란 피켓 몽의 장벽은 충격파 네 번에 부서지고, 그동안 몽은 던져지지 않는다
		SceneGame g = begin(play(1, 5, 0));
		UFO_Barrier b = null;
		for (int i = 0; i < 60 && b == null; i++) {
			run(100);
			for (UFO_Barrier x : g.barriers) if (x.enable) b = x;
		}
		float x = b.curPoint.x, y = b.curPoint.y;
		for (int k = 1; k <= 4; k++) {
			tap(x, y + 30);
			assertEquals(k, b.damage);
		}
		advance(2000);
		assertFalse(b.enable);
	}

	@Test
	public void comboItem() throws Exception {
		start();
		// L1: 콤보 게이지가 거의 찬 채 (95) 같은 게이트로 연속해 돌아오면, 게이지가 차서 (하트가 가득하면 무지개) 아이템이 떨어진다
		SceneGame g = begin(play(0, 0, 0));
		run(1500);
		UFO_Human m = walker(g);
		tap(m.curPoint.x, m.curPoint.y + 10);
		run(1000);
		UFO_Abductor a = ufo(g, 0);
		UFO_Hole hole = gate(g, a.color);
		g.comboGauge = 95;
		hole.chain = 1;
		drag(a.curPoint.x, a.curPoint.y, hole.curPoint.x, hole.curPoint.y, 8);
		UFO_Coin item = null;
		for (int i = 0; i < 300 && (item == null || item.phase != 1); i++) {
			run(100);
			for (UFO_Coin c : g.coins) if (c.enable && c.type == UFO_GlovalVariable.TYPE_COIN_RAINBOW) item = c;
		}
		// 아이템을 터치하면 닫힌 게이트가 모두 무지개 게이트로 열리고, 시간이 다 되면 (오류 없이) 닫힌다
		tap(item.curPoint.x, item.curPoint.y);
		run(1000);
		int rainbow = 0;
		for (UFO_Hole h : g.holes) if (h.holeType == 1 && h.color == 0) rainbow++;
		assertTrue(rainbow >= 2);
		run(15000);
		for (UFO_Hole h : g.holes) assertFalse(h.holeType == 1 && h.color == 0);
	}

	@Test
	public void collisions() throws Exception {
		start();
		SceneGame g = begin(play(0, 0, 0));
		run(1500);
		for (UFO_Human h : g.humans) if (h.enable) tap(h.curPoint.x, h.curPoint.y + 10);
		run(1000);
		// UFO 끼리 부딪히면 둘 다 부서지고 하트 하나를 잃으며, 몽은 떨어진다
		UFO_Abductor a = ufo(g, 0), b = ufo(g, 1);
		UFO_Human ha = a.human;
		b.curPoint.set(a.curPoint.x + 5, a.curPoint.y);
		advance(100);
		assertFalse(a.enable || b.enable);
		assertEquals(1, st().heart);
		assertEquals(8, ha.phase);
		run(3000);
		tap(ha.curPoint.x, ha.curPoint.y + 10);
		run(1000);
		a = ufo(g, 0);
		UFO_Human other = a.human == ha ? b.human : ha;
		for (UFO_Human h : g.humans) if (h.enable && h != a.human) other = h;
		// 풍선에 닿으면 풍선이 터지고 UFO 가 고장난다
		g.UFO_SetBalloon(other, other.color);
		other.balloon.curPoint.set(a.curPoint);
		UFO_Balloon balloon = other.balloon;
		advance(100);
		assertTrue(a.isError && balloon.isBoom && a.enable);
		// 우산에 닿으면 UFO 를 잃고 하트를 잃는다
		g.UFO_SetUmbrella(other);
		other.umbrella.curPoint.set(a.curPoint);
		advance(100);
		assertFalse(a.enable);
		assertEquals(0, st().heart);
		// L7: 착륙선에 닿으면 UFO 를 잃고 하트를 잃으며 게이트가 모두 닫힌다
		g = begin(play(0, 6, 0));
		UFO_Lander lander = null;
		UFO_Human h = null;
		for (int i = 0; i < 100 && (lander == null || h == null); i++) {
			run(100);
			for (UFO_Lander l : g.landers) if (l.enable) lander = l;
			h = walker(g);
		}
		tap(h.curPoint.x, h.curPoint.y + 10);
		run(700);
		a = null;
		for (UFO_Abductor x : g.abductors) if (x.enable && x.human == h) a = x;
		int heart = st().heart;
		a.curPoint.set(lander.curPoint);
		advance(100);
		assertFalse(a.enable);
		assertEquals(heart - 1, st().heart);
		for (UFO_Hole x : g.holes) assertTrue(x.holeType != 1);
	}

	static void move(float x, float y) {
		touch(android.view.MotionEvent.ACTION_MOVE, x, y);
		advance(TICK);
	}

	@Test
	public void longPath() throws Exception {
		start();
		SceneGame g = begin(play(0, 0, 0));
		run(1500);
		UFO_Human h = walker(g);
		tap(h.curPoint.x, h.curPoint.y + 10);
		run(1000);
		UFO_Abductor a = ufo(g, 0);
		UFO_Hole hole = gate(g, a.color);
		// 게이트 아래 (y 200) 를 오가며 경로를 가득 그리고, 186 노드가 남았을 때 위로 게이트에 닿으면 경로가 200 노드에 이른다
		touch(android.view.MotionEvent.ACTION_DOWN, a.curPoint.x, a.curPoint.y);
		advance(TICK);
		float x = hole.curPoint.x;
		for (int i = 0; i < 20 && a.lenPathNode < 200; i++) move(x + (i % 2) * (x > 240 ? -160 : 160), 200);
		move(x, 200);
		// UFO 가 경로를 따라가며 노드를 줄인다
		for (int i = 0; i < 500 && a.lenPathNode > 186; i++) advance(20);
		move(x, hole.curPoint.y);
		touch(android.view.MotionEvent.ACTION_UP, x, hole.curPoint.y);
		assertSame(hole, a.hole);
		assertTrue(a.lenPathNode <= 200);
		for (int i = 0; i < 300 && st().curScore == 0; i++) advance(100);
		assertEquals(1, st().curScore);
		// L3: 세 UFO 의 긴 경로는 점선 스프라이트 (100 개) 보다 많은 점을 그린다
		g = begin(play(0, 2, 0));
		for (int i = 0; i < 20 && ufo(g, 2) == null; i++) {
			run(500);
			for (UFO_Human m : g.humans) if (m.enable && m.phase == 0 && m.balloon == null) tap(m.curPoint.x, m.curPoint.y + 10);
		}
		run(1000);
		for (UFO_Abductor u : g.abductors) if (u.enable && u.phase == 1) {
			float ux = u.curPoint.x, uy = Math.min(Math.max(u.curPoint.y, 60), 170);
			touch(android.view.MotionEvent.ACTION_DOWN, ux, u.curPoint.y);
			advance(TICK);
			for (int i = 0; i < 30 && u.lenPathNode < 195; i++) move(ux, uy + (i % 2 == 0 ? -30 : 30));
			touch(android.view.MotionEvent.ACTION_UP, ux, uy);
			advance(TICK);
		}
		int dots = 0;
		for (boolean b : g.useLine) if (b) dots++;

		assertEquals(100, dots);
	}
}
