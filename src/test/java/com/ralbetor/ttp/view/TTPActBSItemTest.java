package com.ralbetor.ttp.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.prinedex.tappay.ActMain;
import com.prinedex.tappay.ActPayment;
import com.ralbetor.ttp.stub.TtpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

// 바로 결제 상품 화면의 입력 확인, 결제 결과 화면 (결제 전체는 게임의 CoinPurchaseTest)
@RunWith(RobolectricTestRunner.class)
public class TTPActBSItemTest {

	// the TTP service stand-in with the game's coin items, and a phone that it registers
	public static TtpServer startServer() throws Exception {
		TtpServer server = TtpServer.start();
		server.setAcceptPayments(false);
		for (int i = 1; i <= 3; i++) server.addItem("YOUR_ITEM_PARAM_VALUE_" + i, "코인 " + i, 900, "UFOHOLIC", "");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("01012345678");
		return server;
	}

	// runs the main looper until the screen's threads have done
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		}
		assertTrue(done.getAsBoolean());
	}

	// the Activity that from started for a result, run from its intent
	public static Activity follow(Activity from, int requestCode) throws Exception {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, next.requestCode);
		Class<? extends Activity> c = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, next.intent).setup().get();
	}

	// hands the finished Activity's result back to the one that started it
	public static void giveBack(Activity done, Activity to) {
		assertTrue(done.isFinishing());
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	// the BS item screen that ActMain opened, once its item is loaded (or paid)
	public static TTPActBSItem loaded(Activity main) throws Exception {
		TTPActBSItem item = (TTPActBSItem)follow(main, 5);
		waitFor(() -> item.contentsLayout.getVisibility() == View.VISIBLE || shadowOf(item).peekNextStartedActivityForResult() != null);
		return item;
	}

	public static void pay(TTPActBSItem item, String jumin, boolean term1, boolean term2) {
		item.juminInput.setText(jumin);
		item.termCheck1.setChecked(term1);
		item.termCheck2.setChecked(term2);
		item.findViewById(item.cTTPView.getResId("ttp_btn_pay")).performClick();
	}

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	@Test
	public void wrongResidentNumberOrTermsNotTickedSendNothing() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMain.class);
		intent.putExtra("FOR_BILL_DIRECT", "Y");
		intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_1");
		TTPActBSItem item = loaded(Robolectric.buildActivity(ActMain.class, intent).setup().get());

		pay(item, "8001011234561", true, true);
		assertEquals(item.cTTPView.getStringValue("ttp_msg_valid_wrong_jumin"), ShadowToast.getTextOfLatestToast());
		assertFalse(item.messageHandler.hasMessages(60));

		pay(item, "8001011234560", true, false);
		assertEquals(item.cTTPView.getStringValue("ttp_msg_term_not_agree"), ShadowToast.getTextOfLatestToast());
		assertFalse(item.messageHandler.hasMessages(60));

		pay(item, "8001011234560", true, true);
		assertTrue(item.messageHandler.hasMessages(60));
	}

	@Test
	public void linkOrUnreadableParamValueStillOpensTheItemScreen() throws Exception {
		Intent link = new Intent(RuntimeEnvironment.getApplication(), ActMain.class).setData(Uri.parse("ttp://item?I=YOUR_ITEM_PARAM_VALUE_2"));
		assertEquals("코인 2", loaded(Robolectric.buildActivity(ActMain.class, link).setup().get()).itemTitle);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMain.class).putExtra("PARAM_VALUE", "12");
		TTPActBSItem item = (TTPActBSItem)follow(Robolectric.buildActivity(ActMain.class, intent).setup().get(), 5);
		waitFor(() -> item.emptyLayout.getVisibility() == View.VISIBLE);	// 찾을 수 없는 상품이라고 알린다
	}

	@Test
	public void declinedResultShowsItsReasonAndReturnsNoOk() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPayment.class);
		intent.putExtra("Type", "Pay");
		intent.putExtra("CPName", "UFOHOLIC");
		intent.putExtra("Price", "900");
		intent.putExtra("RESULT_CODE", "410");
		intent.putExtra("ResultMsg", "결제가 승인되지 않았습니다.");
		intent.putExtra("Reason", "승인 거절");
		ActPayment result = Robolectric.buildActivity(ActPayment.class, intent).setup().get();
		assertEquals("승인 거절", ((TextView)result.findViewById(result.cTTPView.getResId("ttp_tv_reason"))).getText().toString());
		assertEquals("900 원", ((TextView)result.findViewById(result.cTTPView.getResId("ttp_tv_price"))).getText().toString());

		result.onBackPressed();
		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(result).getResultCode());
	}
}
