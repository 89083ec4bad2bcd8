package com.prinedex.ufoholic_glokr;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import net.daum.mobilead.stub.AdServer;

import com.ralbetor.ttp.stub.TtpServer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/*
 * 시작 명령: 게임을 Robolectric 안에서 플레이어처럼 시작한다 (README).
 * 광고 서버와 TTP 서비스 대역을 켜고, 전화번호와 IMEI 를 정하고, 메인 루퍼를 돌려 프레임 루프를 움직이며,
 * 실행 중인 장면이 바뀔 때마다, 그리고 배너가 처음 보일 때 출력한다. -Dplay.seconds 초 (게임 시간) 뒤에 멈춘다.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		AdServer ads = new AdServer(0);
		System.setProperty("net.daum.mobilead.host", ads.host());
		TtpServer ttp = TtpServer.start();
		// 코인 구매 대화상자가 여는 아이템 (UFOActivity 의 PARAM_VALUE): 1000/2500/5000 코인
		String[] coins = { "1000", "2500", "5000" }, prices = { "900", "1900", "2900" };
		for (int i = 0; i < 3; i++)
			ttp.addItem("YOUR_ITEM_PARAM_VALUE_" + (i + 1), coins[i] + " 코인", Integer.parseInt(prices[i]), "UFOHOLIC", "");
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setLine1Number("01012345678");
		phone.setDeviceId("350000000000001");
		Robolectric.buildActivity(UFOActivity.class).setup();
		String shown = null;
		boolean banner = false;
		long frames = Long.getLong("play.seconds", 10) * 60;
		for (long i = 0; i < frames; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
			Thread.sleep(1000 / 60);
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			String name = scene == null || scene.getChildren().isEmpty() ? null
					: scene.getChildren().get(0).getClass().getSimpleName();
			if (name != null && !name.equals(shown))
				System.out.println(String.format("%6.2f s  %s", i / 60.0, shown = name));
			if (!banner && (banner = UFO_GlovalVariable.adView.hasAd()))
				System.out.println(String.format("%6.2f s  banner shown", i / 60.0));
		}
		ads.stop();
	}
}
