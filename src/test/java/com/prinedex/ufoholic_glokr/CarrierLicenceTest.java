package com.prinedex.ufoholic_glokr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// 다른 통신사 라이선스: 대역은 늘 거절하고, 알림의 OK 로 게임이 끝난다
@RunWith(RobolectricTestRunner.class)
public class CarrierLicenceTest {
	private UFOActivity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(UFOActivity.class).get();
		UFO_GlovalVariable.UActivity = game;
	}

	private void assertRefusalEndsGame(android.app.Activity drm, String message) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(drm.isFinishing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void ollehMarketLicenceIsRefused() {
		assertRefusalEndsGame(Robolectric.buildActivity(DRM_OllehMarket.class).setup().get(),
				"불법복제 프로그램 입니다. 게임을 종료합니다.");
	}

	@Test
	public void lgtArmLicenceIsRefused() {
		assertRefusalEndsGame(Robolectric.buildActivity(DRM_LGT.class).setup().get(),
				"ArmInterface 가 존재하지 않습니다.");
	}
}
