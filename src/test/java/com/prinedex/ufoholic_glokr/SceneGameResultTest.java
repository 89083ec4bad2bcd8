package com.prinedex.ufoholic_glokr;

import static com.prinedex.ufoholic_glokr.Stages.*;
import static org.junit.Assert.*;

import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* 일시정지, 결과와 진행, 러시아워와 악몽 */
@RunWith(RobolectricTestRunner.class)
public class SceneGameResultTest {
	// 다음 테스트를 위해 게임의 전역 상태를 비운다
	@After
	public void stop() throws Exception {
		Game.stop();
	}

	static Object scene() {
		return Game.layer();
	}

	// 결과 화면의 버튼이 켜질 때까지 돌린다
	static void toResult() {
		for (int i = 0; i < 300 && !(st().state == 3 && game().enableTouch); i++) advance(100);
	}

	@Test
	public void pause() throws Exception {
		UFOActivity activity = start();
		SceneGame g = begin(world(0));
		run(1000);
		// 아이콘으로 멈추고 계속하기
		tap(465, 310);
		assertEquals(2, st().state);
		advance(700);
		tap(240, 93);
		assertEquals(0, st().state);
		// 가속 아이템을 줍고 (UFO 끼리 부딪히지 않는다), 다시 시작하면 가속은 풀린다
		g.UFO_CreateCoin(UFO_GlovalVariable.TYPE_COIN_SPEED, CGPoint.make(240, 160));
		for (int i = 0; i < 30 && !g.isSpeedUp; i++) {
			run(100);
			for (UFO_Coin c : g.coins) if (c.enable && c.phase == 1) tap(c.curPoint.x, c.curPoint.y);
		}
		assertTrue(g.isSpeedUp);
		// 뒤로 키로 멈추고, 재시작은 확인 창의 취소와 OK 를 거친다
		activity.onBackPressed();
		advance(700);
		assertEquals(2, st().state);
		tap(100, 40);
		tap(370, 140);
		assertEquals(0, g.stopPopup);
		tap(100, 40);
		tap(107, 140);
		assertEquals(9, st().state);
		assertEquals(0, st().curScore);
		assertFalse(g.isSpeedUp);
		// 스테이지에서 얻은 동전은 포기하면 저장되지 않는다
		begin(g);
		g.UFO_CreateCoin(0, CGPoint.make(240, 160));
		for (int i = 0; i < 30 && TAG_Config.GetConfig().totalCoin == 0; i++)
			for (UFO_Coin c : g.coins) if (c.enable && c.phase == 1) tap(c.curPoint.x, c.curPoint.y); else advance(100);
		assertEquals(1, TAG_Config.GetConfig().totalCoin);
		tap(465, 310);
		advance(700);
		tap(375, 40);
		tap(107, 140);
		assertTrue(scene() instanceof SceneWorld);
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
	}

	@Test
	public void result() throws Exception {
		start();
		TAG_World.GetWorld().LoadWorld();
		TAG_World.GetWorld().flagStage[0][1] = 2;
		TAG_World.GetWorld().SaveWorld();
		// L2 (밤): 몽 둘이 모두 터지면 몽을 다 쓴 것이라 스테이지가 끝나고, 점수 0 은 동메달
		SceneGame g = begin(world(1));
		toResult();
		assertEquals(0, st().heart);
		assertEquals(3, g.resultGrade);
		TAG_World w = saved();
		assertEquals(3, w.flagStage[0][1]);
		assertEquals(1, w.flagStage[0][2]);
		tap(380, 45);
		assertTrue(scene() instanceof SceneWorld);
	}

	@Test
	public void progression() throws Exception {
		start();
		TAG_World w = TAG_World.GetWorld();
		// 대륙의 아홉째 스테이지를 금메달로 깨면 대륙이 파괴되고 다음 대륙이 열린다 (등급과 동전 저장); OK 는 인터벌로
		SceneGame g = begin(play(0, 8, 0));
		st().curScore = st().scoreLevel[2];
		st().isClear = true;
		TAG_Config.GetConfig().totalCoin = 7;
		g.UFO_SetState(4);
		toResult();
		assertEquals(5, w.flagStage[0][8]);
		assertEquals(3, w.flagContinent[0]);
		assertEquals(1, w.flagContinent[1]);
		assertEquals(1, w.flagStage[1][0]);
		assertTrue(w.showInterval);
		assertEquals(5, saved().flagStage[0][8]);
		assertEquals(7, TAG_Config.GetConfig().totalCoin);
		w = TAG_World.GetWorld();
		tap(380, 45);
		assertTrue(scene() instanceof SceneInterval);
		// 다시 은메달 점수로 깨도 최고 등급은 남는다; 다시 시작은 같은 스테이지를 새로
		w.showInterval = false;
		g = begin(play(0, 8, 0));
		st().curScore = st().scoreLevel[1];
		org.cocos2d.nodes.CCNode score = g.lbCurScore;
		g.UFO_SetState(4);
		toResult();
		assertEquals(4, g.resultGrade);
		assertEquals(5, w.flagStage[0][8]);
		tap(90, 45);
		assertEquals(9, st().state);
		assertNull(score.getParent());
		// 하트를 다 잃으면 등급 0, 아무것도 열리지 않는다; 아이템샵 버튼은 상점으로
		g = begin(play(0, 2, 0));
		for (int i = 0; i < 3; i++) g.UFO_LostHeart();
		toResult();
		assertEquals(0, g.resultGrade);
		assertEquals(0, w.flagStage[0][3]);
		tap(240, 50);
		assertTrue(scene() instanceof SceneItemShop);
		// 마지막 대륙의 마지막 스테이지는 엔딩으로
		g = begin(play(5, 8, 0));
		g.UFO_SetState(4);
		toResult();
		assertTrue(w.showEnding);
		tap(380, 45);
		assertTrue(scene() instanceof SceneEnding);
	}

	// 타이틀이 메뉴를 받을 때까지 돌리고, 새 게임 모드가 열린 채로 Rush Hour (0,214) 나 Nightmare (0,162) 를 누른다
	static SceneGame mode(float y) {
		for (int i = 0; i < 300 && !(scene() instanceof SceneTitle && ((SceneTitle) scene()).enableTitleTouch); i++) advance(100);
		TAG_Config.GetConfig().enableNewGameMode = true;
		tap(60, y);
		advance(300);
		SceneGame g = game();
		for (int i = 0; i < 50 && st().state != 0; i++) advance(100);
		return g;
	}

	static UFO_Abductor flying(SceneGame g, UFO_Abductor not) {
		for (UFO_Abductor a : g.abductors) if (a.enable && a.phase == 1 && a != not) return a;
		return null;
	}

	@Test
	public void rushHour() throws Exception {
		start();
		SceneGame g = mode(230);
		assertEquals(1, st().gameType);
		assertEquals(0, st().rule);
		// 몽이 끝없이 나온다
		run(20000);
		assertTrue(st().curEvent >= 4);
		// UFO 끼리 부딪혀 (도시가 없는 땅이 흔들리고) 하트를 다 잃으면 끝난다
		for (int i = 0; i < 120 && st().heart >= 0; i++) {
			UFO_Abductor p = flying(g, null), q = flying(g, p);
			if (q != null) q.curPoint.set(p.curPoint.x + 5, p.curPoint.y);
			run(500);
		}
		toResult();
		advance(3000);
		tap(380, 45);
		assertTrue(scene() instanceof SceneTitle);
	}

	@Test
	public void nightmare() throws Exception {
		start();
		SceneGame g = mode(178);
		assertEquals(2, st().gameType);
		assertEquals(1, st().rule);
		// 터치로 몽을 웜홀에 던지고, 스트레스가 다 된 몽이 터져 하트를 다 잃으면 끝난다
		for (int k = 0; k < 600 && st().state == 0; k++) {
			if (st().curScore < 2) toss(g, false);
			run(200);
		}
		assertTrue(st().curScore >= 1 && st().heart < 0);
		toResult();
		advance(1000);
		assertEquals(st().curScore, saved().highScoreNightmare);
	}

	@Test
	public void highScore() throws Exception {
		start();
		// 시간이 갈수록 몽이 더 자주 나온다
		SceneGame g = mode(230);
		st().curCount = 0;
		g.UFO_SchedulingRushhour();
		int first = st().curCount;
		st().curEvent = 45;
		st().curCount = 0;
		g.UFO_SchedulingRushhour();
		assertTrue(st().curCount < first);
		// 결과의 점수 세기는 터치하면 끝까지 건너뛰고, 더 높은 점수만 최고 점수가 되어 저장된다
		TAG_World.GetWorld().highScoreRushhour = 300;
		st().curScore = 500;
		for (int i = 0; i < 3; i++) g.UFO_LostHeart();
		for (int i = 0; i < 100 && g.resultPoint == 0; i++) advance(50);
		tap(240, 160);
		advance(100);
		assertEquals(500, g.resultPoint);
		assertEquals(500, saved().highScoreRushhour);
		tap(90, 45);
		for (int i = 0; i < 50 && st().state != 0; i++) advance(100);
		st().curScore = 400;
		for (int i = 0; i < 3; i++) g.UFO_LostHeart();
		toResult();
		advance(6000);
		assertEquals(400, g.resultPoint);
		assertEquals(500, saved().highScoreRushhour);
	}
}
