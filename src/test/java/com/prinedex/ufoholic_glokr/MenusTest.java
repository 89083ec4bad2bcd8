package com.prinedex.ufoholic_glokr;

import static com.prinedex.ufoholic_glokr.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.prinedex.engine.EF_Device;

import java.util.Arrays;

import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

// 메뉴와 진행: 플레이어처럼 화면을 터치하고 장면, TAG_World/TAG_Config, 저장 파일, SoundEngine 을 읽는다
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	// world.sav 의 위치: flagStage[i][j] (i*9+j)*4, levelItem[i] 244+4i, curUseAbductor 295, showInterval 390, showEnding 391, allClear 392
	// config.sav: totalCoin 1, enableNewGameMode 87, isMute 88

	@After
	public void tearDown() throws Exception {
		stop();
	}

	static TAG_World world() {
		return TAG_World.GetWorld();
	}

	// 아프리카와 1 스테이지만 열린 저장
	static Runnable save(Runnable more) {
		return () -> {
			world().InitWorld();
			more.run();
		};
	}

	// 처음부터 (확인창: 취소는 그대로, OK 는 진행을 지운다)
	@Test
	public void titleResetAsksFirst() throws Exception {
		start(save(() -> world().flagStage[0][1] = 2));
		SceneTitle title = (SceneTitle) layer();
		tap(415, 163);
		assertEquals(title.STA_TITLE_NEW_POPUP, title.stateTitle);
		tap(370, 140);
		assertEquals(title.STA_TITLE_SELECT, title.stateTitle);
		assertEquals(2, savedInt("world.sav", 4));
		tap(415, 163);
		tap(107, 140);
		assertFalse(Arrays.asList(activity.get().fileList()).contains("world.sav"));
		assertEquals(0, world().flagStage[0][1]);
	}

	// 소리 (저장), 소셜 링크, 뒤로 키의 종료 확인, 잠긴 러시아워/나이트메어, 크레딧
	@Test
	public void titleButtons() throws Exception {
		start(null);
		SceneTitle title = (SceneTitle) layer();
		tap(460, 20);
		assertTrue(EF_Device.EF_GetInstance().EF_GetMute());
		assertTrue(savedBool("config.sav", 88));
		tap(200, 81);
		assertEquals("social.example", shadowOf(activity.get()).getNextStartedActivity().getData().getHost());
		tap(280, 81);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity.get()).getNextStartedActivity().getAction());
		activity.get().onBackPressed();
		run(100);
		assertEquals(title.STA_TITLE_END_POPUP, title.stateTitle);
		tap(370, 140);
		assertEquals(title.STA_TITLE_SELECT, title.stateTitle);
		for (float y : new float[] { 230, 178 }) {
			tap(60, y);
			assertEquals(title.STA_TITLE_NOT_OPEN, title.stateTitle);
			tap(240, 140);
			assertEquals(title.STA_TITLE_SELECT, title.stateTitle);
		}
		tap(20, 20);
		assertTrue(layer() instanceof SceneEnding);
		assertEquals(1, UFO_GlovalVariable.endingState);
		tap(240, 160);
		assertTrue(layer() instanceof SceneTitle);
	}

	// 새 캠페인의 인트로, 페이지가 끝난 뒤의 터치마다 다음 장, 마지막 장 뒤에 세계 지도
	@Test
	public void introTurnsPagesThenWorldMap() throws Exception {
		start(null);
		tap(75, 275);
		SceneTitle title = (SceneTitle) layer();
		assertEquals(title.STA_TITLE_INTRO, title.stateTitle);
		for (int page = 1; page <= 6; page++) {
			tap(240, 160);
			assertEquals(page - 1, title.pageIntro);
			until(() -> title.canSkipIntro, 8000);
			tap(240, 160);
			if (page < 6) assertEquals(page, title.pageIntro);
		}
		assertTrue(layer() instanceof SceneWorld);
		// 새 저장: 아프리카 (대륙 0) 와 그 1 스테이지만 열림
		assertEquals(2, savedInt("world.sav", 216));
		assertEquals(2, savedInt("world.sav", 0));
		assertEquals(0, savedInt("world.sav", 4) + savedInt("world.sav", 220));
	}

	// 저장이 있으면 캠페인은 세계 지도; 새로 열린 스테이지는 열림(2)으로 저장, 잠긴 스테이지는 고를 수 없다, 뒤로, START
	@Test
	public void worldMapChoosesStageAndStarts() throws Exception {
		start(save(() -> {
			world().flagStage[0][0] = 5;
			world().flagStage[0][1] = 3;
			world().flagStage[0][2] = 1;
		}));
		tap(75, 275);
		assertTrue(layer() instanceof SceneWorld);
		assertEquals(2, savedInt("world.sav", 8));
		assertEquals(2, world().curStage);
		tap(303, 103);
		assertEquals(2, world().curStage);
		tap(139, 72);
		assertEquals(1, world().curStage);
		tap(139, 187);
		assertEquals(1, world().curContinent);
		tap(352, 25);
		assertTrue(layer() instanceof SceneWorld);
		tap(35, 75);
		assertTrue(layer() instanceof SceneTitle);
		run(2000);
		tap(75, 275);
		tap(139, 72);
		touch(MotionEvent.ACTION_DOWN, 352, 25);
		touch(MotionEvent.ACTION_UP, 352, 25);
		assertTrue(layer() instanceof SceneLoading);
		until(SceneGame.class, 1000);
		assertEquals(0, world().curContinent);
		assertEquals(1, world().curStage);
	}

	// 대륙이 무너진 뒤 새 UFO, OK 는 저장하고 세계 지도로
	@Test
	public void intervalGivesNewUfo() throws Exception {
		start(save(() -> {
			world().flagContinent[0] = 3;
			world().flagContinent[1] = 1;
			world().flagStage[1][0] = 1;
			world().showInterval = true;
		}));
		tap(75, 275);
		assertTrue(layer() instanceof SceneInterval);
		assertEquals(1, world().curUseAbductor);
		run(1500);
		tap(240, 160);
		assertTrue(((SceneInterval) layer()).showIntervalPop);
		tap(250, 140);
		assertTrue(layer() instanceof SceneWorld);
		assertFalse(savedBool("world.sav", 390));
		assertEquals(1, savedInt("world.sav", 295));
		assertEquals(1, world().curContinent);
	}

	// 다섯째 대륙 뒤 +100 동전과 새 게임 모드 (저장), 타이틀의 러시아워가 열린다
	@Test
	public void intervalAfterFifthContinentOpensNewModes() throws Exception {
		start(save(() -> {
			world().curContinent = 4;
			world().showInterval = true;
		}));
		tap(75, 275);
		assertTrue(layer() instanceof SceneInterval);
		assertEquals(100, savedInt("config.sav", 1));
		assertTrue(savedBool("config.sav", 87));
		run(1500);
		tap(240, 160);
		tap(250, 140);
		tap(35, 75);
		assertTrue(layer() instanceof SceneTitle);
		run(2000);
		tap(60, 230);
		until(SceneGame.class, 1000);
		assertEquals(1, TAG_Stage.GetStage().gameType);
	}

	// 마지막 대륙 뒤 엔딩 그림, 터치로 크레딧 (allClear 저장), 다시 터치로 타이틀
	@Test
	public void endingThenCreditsThenTitle() throws Exception {
		start(save(() -> {
			Arrays.fill(world().flagContinent, 3);
			world().curContinent = 5;
			world().showEnding = true;
		}));
		tap(75, 275);
		SceneEnding ending = (SceneEnding) layer();
		assertEquals(0, UFO_GlovalVariable.endingState);
		until(() -> ending.canSkipEnding, 20000);
		tap(240, 160);
		assertEquals(1, UFO_GlovalVariable.endingState);
		assertTrue(savedBool("world.sav", 392));
		assertFalse(savedBool("world.sav", 391));
		tap(240, 160);
		assertTrue(layer() instanceof SceneTitle);
	}

	// 업그레이드는 값 (50/200/500/1000) 을 동전에서 빼고 레벨을 올려 저장; 동전이 모자라거나 최고 레벨이면 거절
	@Test
	public void itemShopUpgrades() throws Exception {
		start(save(() -> {
			TAG_Config.GetConfig().totalCoin = 260;
			world().levelItem[1] = 4;
		}));
		tap(75, 275);
		tap(445, 75);
		SceneItemShop shop = (SceneItemShop) layer();
		for (int coins : new int[] { 210, 10, 10 }) {
			tap(110, 250);
			tap(129, 117);
			tap(248, 117);
			assertEquals(coins, TAG_Config.GetConfig().totalCoin);
			assertEquals(coins, savedInt("config.sav", 1));
		}
		assertEquals(2, savedInt("world.sav", 244));
		tap(184, 250);
		tap(129, 117);
		assertEquals(4, world().levelItem[1]);
		assertEquals(shop.STA_ITEM_POPUP_ITEM, shop.stateItem);
		tap(260, 117);
		assertEquals(shop.STA_ITEM_SELECT, shop.stateItem);
		tap(26, 291);
		assertTrue(layer() instanceof SceneWorld);
	}

	// 효과음과 음악은 SoundEngine 으로; Activity 와 전화에 멈추고 다시; 소리를 끄면 조용하다
	@Test
	public void soundPlaysPausesAndMutes() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		start(save(() -> { }));
		until(() -> engine().lastSndId == raw("bg_0"), 3000);
		assertTrue(shadowOf(engine().getSoundPool()).wasResourcePlayed(raw("eff_17")));
		assertTrue(music().isPlaying());
		activity.pause();
		assertFalse(music().isPlaying());
		activity.resume().windowFocusChanged(true);
		assertTrue(music().isPlaying());
		TelephonyManager phone = (TelephonyManager) activity.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(music().isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(music().isPlaying());
		tap(460, 20);
		assertNull(music());
		tap(75, 275);
		tap(107, 103);
		assertNull(music());
		assertFalse(shadowOf(engine().getSoundPool()).wasResourcePlayed(raw("eff_20")));
		tap(21, 162);
		assertEquals(raw("bg_1"), engine().lastSndId);
		tap(107, 103);
		assertTrue(shadowOf(engine().getSoundPool()).wasResourcePlayed(raw("eff_20")));
	}

	static SoundEngine engine() {
		return SoundEngine.sharedEngine();
	}
}
