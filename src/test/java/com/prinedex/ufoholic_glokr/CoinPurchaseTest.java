package com.prinedex.ufoholic_glokr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetor.ttp.stub.TtpServer;
import com.ralbetor.ttp.view.TTPActBSItem;
import com.ralbetor.ttp.view.TTPActBSItemTest;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.time.Duration;

import com.prinedex.engine.EF_Context;

import org.cocos2d.nodes.CCDirector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// 코인 구매: 상점의 코인 버튼 -> 대화상자 -> TTP 결제 -> 승인될 때만 코인
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {
	private UFOActivity game;
	private TtpServer server;

	// touches coin button i (GL rect 75+86i, 5, 70, 70) on the game's view, accepts the dialog: the TTP ActMain
	private Activity buyCoins(int i) throws Exception {
		View gl = ((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
		float x = (110 + 86 * i) * gl.getWidth() / 480f, y = (320 - 40) * gl.getHeight() / 320f;
		gl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		gl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return TTPActBSItemTest.follow(game, 1);
	}

	private void backToGame(Activity main) {
		TTPActBSItemTest.giveBack(main, game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof SceneItemShop);
	}

	// 결제 대역은 다시 거절, onDestroy 의 정리 (System.exit 없이): 다음 테스트는 새로 시작한다
	@After
	public void tearDown() {
		server.setAcceptPayments(false);
		CCDirector.sharedDirector().end();
		EF_Context.EF_ClearContext();
		TAG_Stage.ClearStage();
		TAG_World.ClearWorld();
		TAG_Config.ClearConfig();
	}

	@Test
	public void coinsAreAddedAndSavedOnlyWhenThePaymentIsAccepted() throws Exception {
		server = TTPActBSItemTest.startServer();
		game = Robolectric.buildActivity(UFOActivity.class).setup().get();
		CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int coins = TAG_Config.GetConfig().totalCoin;

		// 처음: 주민번호와 약관 -> 결제 거절 -> 뒤로: 코인 그대로
		Activity main = buyCoins(0);
		TTPActBSItem item = TTPActBSItemTest.loaded(main);
		TTPActBSItemTest.pay(item, "8001011234560", true, true);
		TTPActBSItemTest.waitFor(() -> "결제가 승인되지 않았습니다.".equals(ShadowToast.getTextOfLatestToast()));
		item.onBackPressed();
		TTPActBSItemTest.giveBack(item, main);
		backToGame(main);
		assertEquals(coins, TAG_Config.GetConfig().totalCoin);

		// 승인: 저장된 주민번호로 바로 결제 -> 결과 화면 -> 2500 코인, 저장
		server.setAcceptPayments(true);
		main = buyCoins(1);
		item = TTPActBSItemTest.loaded(main);
		Activity result = TTPActBSItemTest.follow(item, 6);
		result.findViewById(result.getResources().getIdentifier("ttp_btn_close", "id", result.getPackageName())).performClick();
		TTPActBSItemTest.giveBack(result, item);
		TTPActBSItemTest.giveBack(item, main);
		backToGame(main);
		assertEquals(coins + 2500, TAG_Config.GetConfig().totalCoin);
		DataInputStream saved = new DataInputStream(new FileInputStream(game.getFileStreamPath("config.sav")));
		saved.readBoolean();
		assertEquals(coins + 2500, saved.readInt());
		saved.close();
	}
}
