package com.prinedex.ufoholic_glokr;

import static com.prinedex.ufoholic_glokr.Stages.*;
import static org.junit.Assert.*;

import com.prinedex.engine.EF_Context;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* 일시정지 (G8), 결과와 진행 (G9), 러시아워와 악몽 (G14) */
@RunWith(RobolectricTestRunner.class)
public class SceneGameResultTest {
	static Object scene() {
		return EF_Context.EF_GetContext().curLayer;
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
		// 대륙의 아홉째 스테이지를 금메달로 깨면 대륙이 파괴되고 다음 대륙이 열린다; OK 는 인터벌로
		SceneGame g = begin(play(0, 8, 0));
		st().curScore = st().scoreLevel[2];
		st().isClear = true;
		g.UFO_SetState(4);
		toResult();
		assertEquals(5, w.flagStage[0][8]);
		assertEquals(3, w.flagContinent[0]);
		assertEquals(1, w.flagContinent[1]);
		assertEquals(1, w.flagStage[1][0]);
		assertTrue(w.showInterval);
		assertEquals(5, saved().flagStage[0][8]);
		w = TAG_World.GetWorld();
		tap(380, 45);
		assertTrue(scene() instanceof SceneInterval);
		// 다시 은메달 점수로 깨도 최고 등급은 남는다; 다시 시작은 같은 스테이지를 새로
		w.showInterval = false;
		g = begin(play(0, 8, 0));
		st().curScore = st().scoreLevel[1];
		g.UFO_SetState(4);
		toResult();
		assertEquals(4, g.resultGrade);
		assertEquals(5, w.flagStage[0][8]);
		tap(90, 45);
		assertEquals(9, st().state);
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
}
