package com.prinedex.ufoholic_glokr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 시작 (로고 -> 타이틀), 저장과 복원
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launcherShowsLogoThenTitle() throws Exception {
		Game.stop();
		Game.activity = Robolectric.buildActivity(UFOActivity.class).setup();
		assertTrue(Game.layer() instanceof SceneLogo);
		Game.until(SceneTitle.class, 12000);
	}

	@Test
	public void progressIsSavedAndRestoredByANewStart() throws Exception {
		Game.start(null);
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		assertFalse(new File(files, "world.sav").exists());

		// 저장이 없으면 처음 세계: 아프리카 1 스테이지와 UFO 0
		TAG_World world = TAG_World.GetWorld();
		world.LoadWorld();
		assertEquals(2, world.flagStage[0][0]);
		assertEquals(0, world.flagStage[0][1]);
		assertTrue(world.haveAbductor[0]);
		assertEquals(445, new File(files, "world.sav").length());
		assertEquals(89, new File(files, "config.sav").length());

		world.flagStage[0][1] = 4;
		world.highScoreNightmare = 77;
		world.SaveWorld();
		TAG_Config.GetConfig().totalCoin = 345;
		TAG_Config.GetConfig().SaveConfig();

		// 새로 시작: 메모리의 진행은 버리고 (Game.stop) 타이틀이 저장 파일을 읽는다
		Game.start(null);
		assertEquals(4, TAG_World.GetWorld().flagStage[0][1]);
		assertEquals(77, TAG_World.GetWorld().highScoreNightmare);
		assertEquals(345, TAG_Config.GetConfig().totalCoin);
	}
}
