package com.ralbetor.ttp.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prinedex.tappay.ActRegister;
import com.prinedex.tappay.ActSetting;
import com.prinedex.tappay.ActTerm;
import com.prinedex.tappay.ActWeb;
import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.stub.TtpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
	private Application app;
	private TelephonyManager tm;

	@Before
	public void setUp() throws Exception {
		TtpServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("+821012345678");
	}

	private TtpSession session() {
		TtpSession s = new TtpSession(app);
		s.setAppCode(app.getString(app.getResources().getIdentifier("ttp_app_code", "string", app.getPackageName())));
		return s;
	}

	// ViewFactory.GetIntent 가 만드는 것과 같은 Intent
	private <T extends Activity> T start(Class<T> c, Intent extras) {
		return Robolectric.buildActivity(c, extras.setClassName(app, c.getName())).setup().get();
	}

	private static View v(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static void type(View root, String name, String text) {
		((EditText)root.findViewById(root.getResources().getIdentifier(name, "id", "com.prinedex.ufoholic_glokr"))).setText(text);
	}

	// 배경 스레드가 stand-in 에 묻고 메인 루퍼로 돌아올 때까지
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String str(Activity a, String name) {
		return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()));
	}

	@Test
	public void termsAgreedRegistersDevice() throws Exception {
		ActTerm a = start(ActTerm.class, new Intent());
		v(a, "ttp_btn_detail1").performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals("com.prinedex.tappay.ActWeb", web.getComponent().getClassName());
		assertEquals("http://mobile.service.example/App/Terms1.htm", web.getStringExtra("WebUrl"));

		for (int i = 1; i <= 4; i++) ((CheckBox)v(a, "ttp_cb_term" + i)).setChecked(true);
		v(a, "ttp_btn_agree").performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(session().hasAppKey());
		assertEquals("01012345678", session().getSecurePref("Phone"));
	}

	@Test
	public void termsNotTickedOrRegistrationRefused() throws Exception {
		ActTerm a = start(ActTerm.class, new Intent());
		((CheckBox)v(a, "ttp_cb_term1")).setChecked(true);
		((CheckBox)v(a, "ttp_cb_term2")).setChecked(true);
		v(a, "ttp_btn_agree").performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(str(a, "ttp_msg_term_not_agree"), shadowOf(d).getMessage().toString());

		// 전화번호가 없으면 서버가 등록을 거절한다
		shadowOf(tm).setLine1Number(null);
		((CheckBox)v(a, "ttp_cb_term3")).setChecked(true);
		v(a, "ttp_btn_agree").performClick();
		waitForToast("전화번호와 기기 정보가 필요합니다.");
		assertFalse(a.isFinishing());
		assertFalse(session().hasAppKey());
	}

	@Test
	public void newMemberRegistersAndChecksIn() throws Exception {
		TtpSession s = session();
		s.register(1);
		ActRegister a = start(ActRegister.class, new Intent());
		type(a.contentsLayout, "ttp_et_name", "홍길동");
		type(a.contentsLayout, "ttp_et_jumin", "8505052345674");
		type(a.contentsLayout, "ttp_et_email", "hong@example.com");
		type(a.contentsLayout, "ttp_et_password", "1234");
		type(a.contentsLayout, "ttp_et_passwordc", "1234");
		v(a, "ttp_btn_register").performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("홍길동", s.getSecurePref("Name"));
		assertEquals("850505", s.getSecurePref("Jumin"));
		assertEquals("1234", s.getPassword());
		assertEquals("+p+2+f+hong@example.com", s.getSecurePref("UserInfo"));
	}

	@Test
	public void registrationRefused() throws Exception {
		TtpSession s = session();
		s.register(1);
		s.registerUser("김철수", "9003031456784", "kim@example.com", "");
		ActRegister a = start(ActRegister.class, new Intent());
		type(a.contentsLayout, "ttp_et_name", "김철수");
		type(a.contentsLayout, "ttp_et_jumin", "9003031456785");
		type(a.contentsLayout, "ttp_et_password", "1234");
		type(a.contentsLayout, "ttp_et_passwordc", "1234");
		v(a, "ttp_btn_register").performClick();
		assertEquals(str(a, "ttp_msg_valid_wrong_jumin"), ShadowToast.getTextOfLatestToast());

		type(a.contentsLayout, "ttp_et_jumin", "9003031456784");
		v(a, "ttp_btn_register").performClick();
		waitForToast("이미 가입된 회원입니다.");
		assertFalse(a.isFinishing());
	}

	// 다른 기기에서 가입한 회원이 이 기기에서 인증하면 회원 정보를 받아 온다
	@Test
	public void existingMemberAuthenticatesAndReceivesUserInfo() throws Exception {
		TtpSession s = session();
		s.register(1);
		s.registerUser("이영희", "7512121567895", "lee@example.com", "");
		s.clearPrefs();
		s.register(1);

		ActRegister a = start(ActRegister.class, new Intent());
		v(a, "ttp_btn_auth").performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		type(d.getWindow().getDecorView(), "ttp_et_jumin", "7512121567895");
		type(d.getWindow().getDecorView(), "ttp_et_password", "5678");
		type(d.getWindow().getDecorView(), "ttp_et_passwordc", "5678");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("이영희", s.getSecurePref("Name"));
		assertEquals("5678", s.getPassword());
		assertEquals("+p+2+f+lee@example.com", s.getSecurePref("UserInfo"));
		assertFalse(s.getPref("LastRecv").equals(""));
	}

	@Test
	public void authWrongPasswordOrUnknownMember() throws Exception {
		session().register(1);
		ActRegister a = start(ActRegister.class, new Intent());
		v(a, "ttp_btn_auth").performClick();
		View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		type(d, "ttp_et_jumin", "9202023567811");
		type(d, "ttp_et_password", "1234");
		type(d, "ttp_et_passwordc", "1243");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(str(a, "ttp_msg_valid_confirm_password"), ShadowToast.getTextOfLatestToast());

		type(d, "ttp_et_passwordc", "1234");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("가입된 회원이 아닙니다.");
		assertFalse(a.isFinishing());
		assertEquals("", ((TTPActRegister)a).juminValue);
	}

	private ActSetting startSettings() throws Exception {
		ActSetting a = start(ActSetting.class, new Intent());
		waitFor(() -> a.contentsLayout.getVisibility() == View.VISIBLE || a.emptyLayout.getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void settingsShowAndSaveReceivers() throws Exception {
		TtpSession s = session();
		s.register(1);
		s.registerUser("박민수", "8001011234560", "park@example.com", "1234");
		ActSetting a = startSettings();
		assertEquals("박민수", ((TextView)v(a, "ttp_et_name")).getText().toString());
		assertEquals("800101*******", ((TextView)v(a, "ttp_et_jumin")).getText().toString());
		assertEquals("01012345678", ((TextView)v(a, "ttp_tv_phone")).getText().toString());
		assertEquals("park@example.com", ((TextView)v(a, "ttp_et_recv_value")).getText().toString());

		View row = v(a, "ttp_ll_recv_addr_add");
		type(row, "ttp_et_ship_name", "박민수");
		type(row, "ttp_et_ship_tel", "0212345678");
		row.findViewById(a.cTTPView.getResId("ttp_btn_find")).performClick();
		Intent zip = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.prinedex.tappay.ActZipcode", zip.getComponent().getClassName());
		shadowOf(a).receiveResult(zip, Activity.RESULT_OK, new Intent().putExtra("Zipcode", "135-080").putExtra("Addr", "서울 강남구 역삼동"));
		assertEquals("135-080", ((TextView)v(a, "ttp_et_ship_zipcode")).getText().toString());
		type(row, "ttp_et_ship_addr2", "1번지");
		type(a.contentsLayout, "ttp_et_name", "박민준");
		type(a.contentsLayout, "ttp_et_jumin", "8505052345674");
		((CheckBox)v(a, "ttp_cb_autologin")).setChecked(true);
		v(a, "ttp_btn_save").performClick();
		waitFor(a::isFinishing);
		assertEquals("+p+1+f+박민수$0212345678$135-080$서울 강남구 역삼동$1번지+p+2+f+park@example.com", s.getSecurePref("UserInfo"));
		assertEquals("Y", s.getPref("AutoLogin"));
		assertEquals("박민준", s.getSecurePref("Name"));
		assertEquals("850505", s.getSecurePref("Jumin"));
	}

	@Test
	public void invalidSettingsAreRefused() throws Exception {
		TtpSession s = session();
		s.register(1);
		s.registerUser("최지훈", "8808082678906", "choi@example.com", "1234");
		ActSetting a = startSettings();
		type(a.contentsLayout, "ttp_et_name", "");
		v(a, "ttp_btn_save").performClick();
		assertEquals(str(a, "ttp_msg_valid_empty_name"), ShadowToast.getTextOfLatestToast());

		type(a.contentsLayout, "ttp_et_name", "최지훈");
		type(a.contentsLayout, "ttp_et_jumin", "8808082678907");
		v(a, "ttp_btn_save").performClick();
		assertEquals(str(a, "ttp_msg_valid_wrong_jumin"), ShadowToast.getTextOfLatestToast());

		type(a.contentsLayout, "ttp_et_jumin", "880808*******");
		type(a.contentsLayout, "ttp_et_recv_value", "a|b");
		v(a, "ttp_btn_save").performClick();
		assertEquals(str(a, "ttp_msg_valid_special_char"), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
	}

	// 등록되지 않은 기기: 서버의 거절 메시지는 빈 화면에, 이름 칸은 그대로
	@Test
	public void settingsLoadErrorShownInEmptyMessage() throws Exception {
		ActSetting a = startSettings();
		assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
		assertEquals("등록되지 않은 기기입니다.", a.emptyMessage.getText().toString());
		assertEquals("", ((TTPActSetting)a).nameInput.getText().toString());
	}

	@Test
	public void webViewerShowsTitleAndLoadsPage() {
		ActWeb a = start(ActWeb.class, new Intent().putExtra("WebTitle", "서비스 이용약관").putExtra("WebUrl", "http://mobile.service.example/App/Terms1.htm"));
		assertEquals("서비스 이용약관", ((TextView)v(a, "ttp_tv_title_center")).getText().toString());
		WebView wv = (WebView)v(a, "ttp_wv_contents");
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertEquals("http://" + System.getProperty("ttp.host") + "/App/Terms1.htm", shadowOf(wv).getLastLoadedUrl());
	}
}
