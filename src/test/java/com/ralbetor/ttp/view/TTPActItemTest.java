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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinedex.tappay.ActItem;
import com.prinedex.tappay.ActItemGuide;
import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.stub.TtpServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TTPActItemTest {
	static TtpServer server;
	static int seq;

	// 기기 등록 + 회원 등록 (비밀번호 1234): 결제 요청에 A=, P= 가 붙는다
	static void registerMember() throws Exception {
		server = TtpServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("01012345678");
		TtpSession session = new TtpSession(app);
		session.setAppCode(app.getString(app.getResources().getIdentifier("ttp_app_code", "string", app.getPackageName())));
		assertEquals("100", session.register(1).code);
		if (!"100".equals(session.registerUser("홍길동", "8001011234560", "a@b.example", "1234").code)) {
			assertEquals("100", session.registerAuth("8001011234560", "1234").code);
		}
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	static String newItem(int price) {
		String s = "T" + (++seq) + System.nanoTime();
		server.addItem(s, "머그컵", price, "CP" + seq, "http://m.shop.example/item/" + s);
		return s;
	}

	static TTPActItem open(Intent intent) throws Exception {
		final TTPActItem a = Robolectric.buildActivity(ActItem.class, intent).setup().get();
		waitFor(() -> a.contentsLayout.getVisibility() == View.VISIBLE || a.emptyLayout.getVisibility() == View.VISIBLE);
		return a;
	}

	static TTPActItem open(String itemSeq) throws Exception {
		return open(new Intent().putExtra("ItemSeq", itemSeq).putExtra("ItemFrom", "4"));
	}

	static View view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	static void click(Activity a, String id) {
		view(a, id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void select(TTPActItem a, Spinner sp, int pos) {
		sp.setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		registerMember();
	}

	@Test
	public void itemIsOrderedThroughZipcodePasswordAndPayment() throws Exception {
		String s = newItem(12000);
		server.setItemRules(s, 1, 2500, 30000, 0, 0);
		TTPActItem a = open(s);
		assertEquals("머그컵", text(a, "ttp_tv_item_name"));
		assertEquals("14,500 원", text(a, "ttp_tv_price"));
		click(a, "ttp_iv_qty_plus");
		click(a, "ttp_iv_qty_plus");
		assertEquals("36,000 원", text(a, "ttp_tv_price"));

		// 받는 곳: 이름과 전화는 회원 정보로 채워져 있고, 우편번호는 검색 화면에서
		assertEquals(new TtpSession(a).getSecurePref("Name"), text(a, "ttp_et_ship_name"));
		assertEquals("01012345678", text(a, "ttp_et_ship_tel"));
		click(a, "ttp_btn_find");
		Intent zip = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.prinedex.tappay.ActZipcode", zip.getComponent().getClassName());
		shadowOf(a).receiveResult(zip, Activity.RESULT_OK, new Intent().putExtra("Zipcode", "135-080").putExtra("Addr", "서울 강남구 역삼동"));
		assertEquals("서울 강남구 역삼동", text(a, "ttp_et_ship_addr1"));
		((EditText) view(a, "ttp_et_ship_addr2")).setText("1번지");

		server.setAcceptPayments(true);
		try {
			click(a, "ttp_btn_pay");
			Intent pwd = shadowOf(a).getNextStartedActivityForResult().intent;
			assertEquals("com.prinedex.tappay.ActPassword", pwd.getComponent().getClassName());
			shadowOf(a).receiveResult(pwd, Activity.RESULT_OK, new Intent());
			final TTPActItem act = a;
			waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
			Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
			assertEquals("com.prinedex.tappay.ActPayment", pay.getComponent().getClassName());
			assertEquals("36000", pay.getStringExtra("Price"));
			assertEquals("100", pay.getStringExtra("RESULT_CODE"));
			String orderNo = pay.getStringExtra("ORDER_NO");
			assertNotNull(orderNo);
			shadowOf(a).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("RESULT_CODE", "100").putExtra("ORDER_NO", orderNo));
		} finally {
			server.setAcceptPayments(false);
		}
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("100", shadowOf(a).getResultIntent().getStringExtra("RESULT_CODE"));
	}

	@Test
	public void itemShowsItsImageDetailAndGuide() throws Exception {
		String s = newItem(3000);
		server.setItemGuide(s, "", "주문 후 2일 안에 보냅니다.", "7일 안에 반품할 수 있습니다.");
		final TTPActItem a = open(s);
		waitFor(() -> view(a, "ttp_iv_item_image").getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, view(a, "ttp_btn_item_detail").getVisibility());
		assertEquals(View.VISIBLE, view(a, "ttp_btn_item_image").getVisibility());
		click(a, "ttp_btn_item_guide");
		Intent guide = shadowOf(a).getNextStartedActivity();
		assertEquals(ActItemGuide.class.getName(), guide.getComponent().getClassName());
		Activity g = Robolectric.buildActivity(ActItemGuide.class, guide).setup().get();
		assertEquals("주문 후 2일 안에 보냅니다.", text(g, "ttp_tv_ship"));
		assertEquals("7일 안에 반품할 수 있습니다.", text(g, "ttp_tv_return"));
		assertEquals(View.GONE, view(g, "ttp_ll_service").getVisibility());
	}

	@Test
	public void urlItemIsReportedKeptInHistoryAndADeclinedPaymentReturnsNothing() throws Exception {
		String s = newItem(5000);
		String url = "http://m.shop.example/item/" + s;
		TTPActItem a = open(new Intent().putExtra("ItemUrl", url).putExtra("ItemFrom", "4"));
		assertEquals("5,000 원", text(a, "ttp_tv_price"));
		assertTrue(server.getReportedUrls().contains(url));
		ItemHistoryEntry h = (ItemHistoryEntry) a.ttpCore.loadItemHistory().get(0);
		assertEquals(url, h.target);

		((EditText) view(a, "ttp_et_ship_zipcode")).setText("135-080");
		((EditText) view(a, "ttp_et_ship_addr1")).setText("역삼동");
		((EditText) view(a, "ttp_et_ship_addr2")).setText("1번지");
		click(a, "ttp_btn_pay");
		Intent pwd = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pwd, Activity.RESULT_OK, new Intent());
		final TTPActItem act = a;
		waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
		Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("410", pay.getStringExtra("RESULT_CODE"));
		assertNull(pay.getStringExtra("ORDER_NO"));
		shadowOf(a).receiveResult(pay, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void optionsGoToTheCartAndMakeThePrice() throws Exception {
		String s = newItem(10000);
		server.addItemOptionSet(s, false, "색상", new Object[] { "빨강", 0, 5 }, new Object[] { "파랑", 1000, 0 });
		server.addItemOptionSet(s, false, "크기", new Object[] { "S", 0, 5 }, new Object[] { "L", 2000, 5 });
		server.addItemOptionSet(s, true, "포장", new Object[] { "선물포장", 3000, 9 });
		TTPActItem a = open(s);
		LinearLayout options = (LinearLayout) view(a, "ttp_ll_item_option");
		Spinner color = (Spinner) options.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_sp_item_option_detail"));
		Spinner size = (Spinner) options.getChildAt(1).findViewById(a.cTTPView.getResId("ttp_sp_item_option_detail"));
		assertEquals(1, size.getCount());	// 앞 옵션을 고르기 전에는 "선택하세요" 뿐
		assertEquals("크기", ((TextView) options.getChildAt(1).findViewById(a.cTTPView.getResId("ttp_tv_item_option_name"))).getText().toString());

		select(a, color, 2);
		select(a, size, 1);
		assertEquals("재고가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.cartItems.size());

		select(a, color, 1);
		select(a, size, 2);
		select(a, size, 2);
		assertEquals("이미 선택한 옵션입니다.", ShadowToast.getTextOfLatestToast());
		LinearLayout addLayout = (LinearLayout) view(a, "ttp_ll_item_additional");
		select(a, (Spinner) addLayout.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_sp_item_option_detail")), 1);
		assertEquals(2, a.cartItems.size());
		assertEquals("15,000 원", text(a, "ttp_tv_price"));	// (10000 + 2000) + 3000

		LinearLayout cart = (LinearLayout) view(a, "ttp_ll_item_cart");
		cart.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_iv_cart_plus")).performClick();
		assertEquals("27,000 원", text(a, "ttp_tv_price"));
		cart.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_iv_cart_minus")).performClick();
		cart.getChildAt(0).findViewById(a.cTTPView.getResId("ttp_iv_cart_minus")).performClick();
		assertEquals("15,000 원", text(a, "ttp_tv_price"));
		cart.getChildAt(1).findViewById(a.cTTPView.getResId("ttp_iv_cart_delete")).performClick();
		assertEquals("12,000 원", text(a, "ttp_tv_price"));
		a.validateOrder();
		assertTrue(a.orderInfo, a.orderInfo.endsWith("^12000^1^12000^색상*빨강$크기*L"));
	}

	@Test
	public void quantityLimitAndFreeShippingThresholds() throws Exception {
		String s = newItem(10000);
		server.setItemRules(s, 1, 3000, 0, 3, 4);	// 3개부터 무료 배송, 4개까지
		TTPActItem a = open(s);
		assertEquals("13,000 원", text(a, "ttp_tv_price"));
		click(a, "ttp_iv_qty_minus");
		assertEquals("1", text(a, "ttp_tv_qty"));
		click(a, "ttp_iv_qty_plus");
		assertEquals("23,000 원", text(a, "ttp_tv_price"));
		click(a, "ttp_iv_qty_plus");
		assertEquals("30,000 원", text(a, "ttp_tv_price"));
		assertEquals("무료 배송", text(a, "ttp_tv_item_shipfee"));
		click(a, "ttp_iv_qty_plus");
		click(a, "ttp_iv_qty_plus");
		assertEquals("4", text(a, "ttp_tv_qty"));
		assertEquals("최대 구매 수량을 넘었습니다.", ShadowToast.getTextOfLatestToast());

		s = newItem(20000);
		server.setItemRules(s, 1, 3000, 50000, 0, 0);	// 50,000 원부터 무료 배송
		a = open(s);
		assertEquals("3,000 원 (50,000 원 이상 무료 배송)", text(a, "ttp_tv_item_shipfee"));
		click(a, "ttp_iv_qty_plus");
		assertEquals("43,000 원", text(a, "ttp_tv_price"));
		click(a, "ttp_iv_qty_plus");
		assertEquals("60,000 원", text(a, "ttp_tv_price"));
	}

	@Test
	public void wrongOrdersAreRefusedWithTheirMessages() throws Exception {
		String s = newItem(10000);
		server.addItemOptionSet(s, false, "색상", new Object[] { "빨강", 0, 5 });
		TTPActItem a = open(s);
		((EditText) view(a, "ttp_et_ship_addr2")).setText("1$번지");
		click(a, "ttp_btn_pay");
		String msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals("옵션을 선택하세요.\n[배송지] 필수 입력 항목입니다.", msg);
		assertNull(shadowOf(a).getNextStartedActivity());

		((EditText) view(a, "ttp_et_ship_zipcode")).setText("135-080");
		((EditText) view(a, "ttp_et_ship_addr1")).setText("역삼동");
		select(a, (Spinner) view(a, "ttp_sp_item_option_detail"), 1);
		click(a, "ttp_btn_pay");
		msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals("[배송지] 특수문자(| ^ $ * =)는 쓸 수 없습니다.", msg);

		s = newItem(0);
		server.setItemRules(s, 3, 0, 0, 0, 0);	// 금액을 적는 상품
		a = open(s);
		((EditText) view(a, "ttp_et_ship_zipcode")).setText("135-080");
		((EditText) view(a, "ttp_et_ship_addr1")).setText("역삼동");
		((EditText) view(a, "ttp_et_ship_addr2")).setText("1번지");
		click(a, "ttp_btn_pay");
		msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals("[결제 금액] 필수 입력 항목입니다.", msg);
		((EditText) view(a, "ttp_et_price")).setText("7000");
		assertTrue(a.validateOrder());
		assertEquals(7000, a.totalPrice);
		assertEquals(9, a.orderInfo.split("\\^", -1).length);	// 8 칸, 다른 주문 방식과 같다
	}
}
