package com.ralbetor.ttp.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinedex.tappay.ActCoupon;
import com.prinedex.tappay.ActCouponList;
import com.prinedex.tappay.ActItemHistory;
import com.prinedex.tappay.ActPaymentList;
import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.api.PaymentApi;
import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.data.InfoItem;
import com.ralbetor.ttp.stub.TtpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TTPActListTest {
	private TtpServer server;
	private Application app;
	private TtpSession session;

	@Before
	public void setUp() throws Exception {
		server = TtpServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("01012345678");
		session = new TtpSession(app);
		session.setAppCode("UFOHOLIC");
		assertEquals("100", session.register(1).code);
	}

	@After
	public void tearDown() {
		server.setAcceptPayments(false);
	}

	private void member() {
		session.registerUser("홍길동", "8001011234560", "hong@example.com", "1234");
		assertEquals("100", session.registerAuth("8001011234560", "1234").code);
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	private static <T extends Activity> T start(Class<T> c, String couponSeq) {
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("CouponSeq", couponSeq)).setup().get();
	}

	private static String text(Activity a, String id) {
		return ((TextView)a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
	}

	private static View view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	private String pay() {
		server.setAcceptPayments(true);
		return PaymentApi.pay(session.getCommKey(), session.getAppKey(), "UFOHOLIC", "5", "가게", "900", "0", "0", "1^1", "").orderNo;
	}

	// 결제를 누르면 비밀번호 화면, 확인되면 취소하고 결과 화면을 연다
	private IntentForResult cancelFirst(ActPaymentList a) throws Exception {
		LinearLayout list = (LinearLayout)view(a, "ttp_ll_contents_list");
		waitFor(() -> list.getChildCount() == 1 && ((ImageView)view(a, "ttp_iv_item_image")).getDrawable() != null);
		assertEquals("가게", text(a, "ttp_tv_cp_name"));
		list.getChildAt(0).performClick();
		IntentForResult pw = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.prinedex.tappay.ActPassword", pw.intent.getComponent().getClassName());
		assertEquals("B", pw.intent.getStringExtra("PasswordType"));
		assertEquals(3, pw.requestCode);
		shadowOf(a).receiveResult(pw.intent, Activity.RESULT_OK, null);
		waitFor(() -> a.isFinishing());
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals("com.prinedex.tappay.ActPayment", result.getComponent().getClassName());
		assertEquals("Cancel", result.getStringExtra("Type"));
		assertEquals("900", result.getStringExtra("Price"));
		return new IntentForResult(result, 0, null);
	}

	@Test
	public void paymentListCancelsChosenPayment() throws Exception {
		pay();
		ActPaymentList a = start(ActPaymentList.class, null);
		assertEquals("100", cancelFirst(a).intent.getStringExtra("RESULT_CODE"));
		assertEquals(0, PaymentApi.fetchPayments(session.getCommKey(), session.getAppKey(), "UFOHOLIC").items.size());

		ActPaymentList empty = start(ActPaymentList.class, null);
		waitFor(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("내역이 없습니다.", text(empty, "ttp_tv_empty_msg"));
	}

	@Test
	public void declinedCancelKeepsPayment() throws Exception {
		String orderNo = pay();
		server.setAcceptPayments(false);
		Intent result = cancelFirst(start(ActPaymentList.class, null)).intent;
		assertEquals("410", result.getStringExtra("RESULT_CODE"));
		assertEquals("승인 거절", result.getStringExtra("Reason"));
		assertEquals(orderNo, ((InfoItem)PaymentApi.fetchPayments(session.getCommKey(), session.getAppKey(), "UFOHOLIC").items.get(0)).orderNo);
	}

	@Test
	public void couponOpensRegisterFirstThenAddsAndUses() throws Exception {
		server.addCoupon("C1", "아메리카노", "카페", "02-123-4567", "서울", 2);
		TTPActCoupon a = start(ActCoupon.class, "C1");
		IntentForResult reg = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.prinedex.tappay.ActRegister", reg.intent.getComponent().getClassName());
		assertEquals(1, reg.requestCode);
		member();
		shadowOf(a).receiveResult(reg.intent, Activity.RESULT_OK, null);
		waitFor(() -> a.logoImage.getDrawable() != null);
		assertEquals("카페", text(a, "ttp_tv_cp_name"));
		assertEquals("아메리카노", text(a, "ttp_tv_coupon_name"));
		assertEquals("0 / 2", text(a, "ttp_tv_coupon_qty"));

		view(a, "ttp_btn_coupon_add").performClick();
		waitFor(() -> text(a, "ttp_tv_coupon_qty").equals("1 / 2"));
		view(a, "ttp_btn_coupon_add").performClick();
		waitFor(() -> text(a, "ttp_tv_coupon_qty").equals("2 / 2"));
		view(a, "ttp_btn_coupon_use").performClick();
		waitFor(() -> text(a, "ttp_tv_coupon_qty").equals("0 / 2"));
		assertEquals(0, CouponApi.requestCouponAction(session.getCommKey(), session.getAppKey(), "UFOHOLIC", "C1", "0", "1").qty);
	}

	@Test
	public void couponCountStaysWithinOwned() throws Exception {
		server.addCoupon("C2", "케이크", "빵집", "02-1", "부산", 4);
		member();
		CouponApi.requestCouponAction(session.getCommKey(), session.getAppKey(), "UFOHOLIC", "C2", "3", "1");
		TTPActCoupon a = start(ActCoupon.class, "C2");
		waitFor(() -> text(a, "ttp_tv_coupon_qty").equals("3 / 4"));

		view(a, "ttp_iv_qty_minus").performClick();
		assertEquals("1", text(a, "ttp_tv_qty"));
		for (int i = 0; i < 3; i++) view(a, "ttp_iv_qty_plus").performClick();
		assertEquals("3", text(a, "ttp_tv_qty"));
		assertEquals("쿠폰이 부족합니다.", ShadowToast.getTextOfLatestToast());

		view(a, "ttp_btn_coupon_use").performClick();
		waitFor(() -> "사용할 쿠폰이 부족합니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3 / 4", text(a, "ttp_tv_coupon_qty"));
		view(a, "ttp_btn_coupon_add").performClick();
		waitFor(() -> text(a, "ttp_tv_coupon_qty").equals("6 / 4"));
		assertEquals("1", text(a, "ttp_tv_qty"));
	}

	@Test
	public void couponListShowsOwnedCouponsWithLogos() throws Exception {
		ActCouponList empty = start(ActCouponList.class, null);
		waitFor(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("가지고 있는 쿠폰이 없습니다.", text(empty, "ttp_tv_empty_msg"));

		server.addCoupon("L1", "라떼", "카페", "", "");
		server.addCoupon("L2", "빵", "빵집", "", "");
		CouponApi.requestCouponAction(session.getCommKey(), session.getAppKey(), "UFOHOLIC", "L1", "2", "1");
		CouponApi.requestCouponAction(session.getCommKey(), session.getAppKey(), "UFOHOLIC", "L2", "1", "1");
		TTPActCouponList a = start(ActCouponList.class, null);
		waitFor(() -> a.logoViews.size() == 2 && ((ImageView)a.logoViews.get(1)).getDrawable() != null && ((ImageView)a.logoViews.get(0)).getDrawable() != null);
		assertEquals(3, a.contentsList.getChildCount());
		assertEquals("라떼", ((TextView)a.contentsList.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_tv_title"))).getText().toString());
		assertEquals("1", ((TextView)a.contentsList.getChildAt(2).findViewById(a.cTTPView.getResId("ttp_tv_qty"))).getText().toString());
	}

	private ItemHistoryEntry entry(int i) {
		return new ItemHistoryEntry("I" + i, "", "상품" + i, Integer.toString(i * 100), server.imageUrl("I" + i), "", "20261210");
	}

	@Test
	public void itemHistoryShowsNewestFirstWithImages() throws Exception {
		session.addItemHistory(entry(1));
		session.addItemHistory(entry(2));
		TTPActItemHistory a = start(ActItemHistory.class, null);
		waitFor(() -> a.logoViews.size() == 2 && ((ImageView)a.logoViews.get(1)).getDrawable() != null);
		assertEquals("상품2", ((TextView)a.contentsList.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_tv_item_name"))).getText().toString());
		assertEquals("100", ((TextView)a.contentsList.getChildAt(2).findViewById(a.cTTPView.getResId("ttp_tv_item_price"))).getText().toString());
	}

	@Test
	public void itemHistoryKeepsTwentyNewestAndMovesSeenItemToFront() {
		for (int i = 1; i <= 21; i++) session.addItemHistory(entry(i));
		session.addItemHistory(entry(5));
		ArrayList list = session.loadItemHistory();
		assertEquals(20, list.size());
		assertEquals("I5", ((ItemHistoryEntry)list.get(0)).id);
		assertEquals("I21", ((ItemHistoryEntry)list.get(1)).id);
		assertEquals("I2", ((ItemHistoryEntry)list.get(19)).id);
	}
}
