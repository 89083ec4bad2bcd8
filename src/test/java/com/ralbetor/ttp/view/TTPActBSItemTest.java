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
import android.widget.TextView;

import com.prinedex.tappay.ActBSItem;
import com.prinedex.tappay.ActMain;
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

@RunWith(RobolectricTestRunner.class)
public class TTPActBSItemTest {
	private TtpServer server;

	@Before
	public void setUp() throws Exception {
		server = TtpServer.start();
		server.setAcceptPayments(false);
		server.addItem("YOUR_ITEM_PARAM_VALUE_1", "1000 코인", 900, "UFOHOLIC", "");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("01012345678");
	}

	// runs the main looper until the screen's threads have done
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		}
		assertTrue(done.getAsBoolean());
	}

	// the Activity that from started for a result, run from its intent
	static Activity follow(Activity from, int requestCode) throws Exception {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, next.requestCode);
		Class<? extends Activity> c = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, next.intent).setup().get();
	}

	// hands the finished Activity's result back to the one that started it
	static void giveBack(Activity done, Activity to) {
		assertTrue(done.isFinishing());
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	static TTPActBSItem loaded(Activity main) throws Exception {
		TTPActBSItem item = (TTPActBSItem)follow(main, 5);
		waitFor(() -> item.contentsLayout.getVisibility() == 0 || item.isFinishing()
				|| shadowOf(item).peekNextStartedActivityForResult() != null);
		return item;
	}

	static ActMain startFromGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMain.class);
		intent.putExtra("FOR_BILL", "Y");
		intent.putExtra("FOR_BILL_DIRECT", "Y");
		intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_1");
		return Robolectric.buildActivity(ActMain.class, intent).setup().get();
	}

	@Test
	public void coinPurchaseFromTheGameIsOkOnlyWhenThePaymentIsAccepted() throws Exception {
		// 처음: 주민번호와 약관 -> 거절되면 메시지, 뒤로 가면 결과 없음
		ActMain main = startFromGame();
		TTPActBSItem item = loaded(main);
		item.juminInput.setText("8001011234560");
		item.termCheck1.setChecked(true);
		item.termCheck2.setChecked(true);
		item.findViewById(item.cTTPView.getResId("ttp_btn_pay")).performClick();
		waitFor(() -> "결제가 승인되지 않았습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(item.isFinishing());
		item.onBackPressed();
		giveBack(item, main);
		assertTrue(main.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());

		// 주민번호가 저장되어 바로 결제 -> 승인된 결과 화면 -> 주문번호와 함께 RESULT_OK
		server.setAcceptPayments(true);
		main = startFromGame();
		item = loaded(main);
		Activity result = follow(item, 6);
		assertEquals("결제가 완료되었습니다.", ((TextView)result.findViewById(item.cTTPView.getResId("ttp_tv_result_msg"))).getText().toString());
		result.findViewById(item.cTTPView.getResId("ttp_btn_close")).performClick();
		giveBack(result, item);
		giveBack(item, main);
		assertTrue(main.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		assertEquals("100", shadowOf(main).getResultIntent().getStringExtra("RESULT_CODE"));
		assertTrue(shadowOf(main).getResultIntent().getStringExtra("ORDER_NO").startsWith("ORD"));
	}

	@Test
	public void wrongResidentNumberOrTermsNotTickedSendNothing() throws Exception {
		TTPActBSItem item = loaded(startFromGame());
		item.juminInput.setText("8001011234561");
		item.termCheck1.setChecked(true);
		item.termCheck2.setChecked(true);
		item.findViewById(item.cTTPView.getResId("ttp_btn_pay")).performClick();
		assertEquals("주민등록번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(item.messageHandler.hasMessages(60));

		item.juminInput.setText("8001011234560");
		item.termCheck2.setChecked(false);
		item.findViewById(item.cTTPView.getResId("ttp_btn_pay")).performClick();
		assertEquals("약관에 동의해 주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(item.messageHandler.hasMessages(60));

		item.termCheck2.setChecked(true);
		item.findViewById(item.cTTPView.getResId("ttp_btn_pay")).performClick();
		assertTrue(item.messageHandler.hasMessages(60));
	}
}
