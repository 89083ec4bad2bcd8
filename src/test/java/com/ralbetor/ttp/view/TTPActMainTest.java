package com.ralbetor.ttp.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinedex.tappay.ActShopMain;
import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.stub.TtpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TTPActMainTest {
	private TtpServer server;

	@Before
	public void setUp() throws Exception {
		server = TtpServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("01012345678");
	}

	@After
	public void tearDown() {
		server.setLatestPackage("");
	}

	private static void register() {
		TtpSession session = new TtpSession(RuntimeEnvironment.getApplication());
		session.setAppCode("UFOHOLIC");
		assertEquals("100", session.register(1).code);
	}

	// 체크인과 목록 받기는 백그라운드 스레드: 메인 루퍼를 돌리며 기다린다
	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static TTPActMain start() {
		return Robolectric.buildActivity(ActShopMain.class, new Intent()).setup().get();
	}

	@Test
	public void mainShowsNoticesAndCategoriesAndOpensTargets() throws Exception {
		server.addItem("M100", "우주 머그컵", 9000, "프리넥스", "");
		server.addNotice("첫 공지", "SEQ", "M100");
		server.addNotice("둘째 공지", "", "");
		register();
		TTPActMain a = start();
		waitFor(() -> a.contentsLayout.getVisibility() == View.VISIBLE);

		// 공지: 첫 줄, 누르면 그 상품, 3초 뒤 다음 줄
		assertEquals("첫 공지", a.noticeTitleView.getText().toString());
		a.findViewById(a.cTTPView.getResId("ttp_ll_text_banner")).performClick();
		Intent item = shadowOf(a).getNextStartedActivity();
		assertEquals("com.prinedex.tappay.ActItem", item.getComponent().getClassName());
		assertEquals("M100", item.getStringExtra("ItemSeq"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("둘째 공지", a.noticeTitleView.getText().toString());

		// 카테고리: 서비스의 목록 그대로, 누르면 상품 화면
		LinearLayout list = (LinearLayout)a.findViewById(a.cTTPView.getResId("ttp_ll_item_list"));
		assertEquals(a.categoryList.items.size(), list.getChildCount());
		int k = 0;
		while (!((CategoryItem)a.categoryList.items.get(k)).seq.equals("M100")) k++;
		ImageView logo = (ImageView)list.getChildAt(k);
		waitFor(() -> logo.getDrawable() != null);
		logo.performClick();
		item = shadowOf(a).getNextStartedActivity();
		assertEquals("com.prinedex.tappay.ActItem", item.getComponent().getClassName());
		assertEquals("4", item.getStringExtra("ItemFrom"));
		assertEquals("M100", item.getStringExtra("ItemSeq"));

		// QR: 스캐너를 열고, 읽은 상품 주소의 상품 화면으로
		a.findViewById(a.cTTPView.getResId("ttp_iv_scan")).performClick();
		Intent scan = shadowOf(a).getNextStartedActivity();
		assertEquals("QR_CODE_MODE", scan.getStringExtra("SCAN_MODE"));
		String id = "0123456789abcdef0123456789abcdef";
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://m.shop.example/i.aspx?I=" + id));
		assertEquals(id, shadowOf(a).getNextStartedActivity().getStringExtra("ItemSeq"));

		// 회원 전용 메뉴: 회원이 아니면 로그인을 묻고, 확인하면 약관으로
		a.findViewById(a.cTTPView.getResId("ttp_iv_setting")).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(a.cTTPView.getStringId("ttp_msg_register")), shadowOf(login).getMessage().toString());
		login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.prinedex.tappay.ActTerm", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.ttpCore.hasAppKey());

		// 뒤로: 종료를 묻는다
		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void updateOfferIsAskedOnceAndConfirmOpensMarket() throws Exception {
		server.setLatestPackage("1.6");
		register();
		TTPActMain a = start();
		waitFor(() -> a.contentsLayout.getVisibility() == View.VISIBLE);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(a.cTTPView.getStringId("ttp_msg_update")), shadowOf(update).getMessage().toString());
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(update, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(a.isFinishing());

		TTPActMain b = start();
		waitFor(() -> b.contentsLayout.getVisibility() == View.VISIBLE);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(b).getNextStartedActivity();
		assertEquals("market://details?id=" + b.getPackageName(), market.getDataString());
		assertTrue(b.isFinishing());
	}

	@Test
	public void failedCheckInShowsItsMessageAndNothingElse() throws Exception {
		TTPActMain a = start();
		waitFor(() -> a.isFinishing());
		assertEquals("등록되지 않은 기기입니다.", ShadowToast.getTextOfLatestToast());
		assertNull(a.noticeList);
		assertNotEquals(View.VISIBLE, a.contentsLayout.getVisibility());
	}
}
