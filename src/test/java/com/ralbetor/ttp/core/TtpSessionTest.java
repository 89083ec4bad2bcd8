package com.ralbetor.ttp.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.ItemTarget;
import com.ralbetor.ttp.stub.TtpServer;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtpSessionTest {
	private Application app;
	private TtpSession session;
	private TtpServer server;

	@Before
	public void setUp() throws Exception {
		server = TtpServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		session = new TtpSession(app);
		session.setAppCode("UFOHOLIC");
	}

	@Test
	public void registerStoresEncryptedKeysThatCheckInUses() {
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
		ApiResult reg = session.register(1);
		assertEquals("100", reg.code);
		assertEquals(Crypto.encrypt("API_KEY_PLACEHOLDER", reg.returnValue2), session.getPref("CommKey"));
		assertEquals(Crypto.encrypt(reg.returnValue2, reg.returnValue1), session.getPref("AppKey"));
		assertEquals("01012345678", session.getSecurePref("Phone"));

		ApiResult in = session.checkIn();
		assertEquals("100", in.code);

		session.putPref("CommKey", Crypto.encrypt("API_KEY_PLACEHOLDER", "WRONGKEY00000000"));
		assertNotEquals("100", session.checkIn().code);
	}

	@Test
	public void refusedRegistrationStoresNoKeys() {
		ApiResult reg = session.register(0);
		assertEquals("210", reg.code);
		assertFalse(session.hasAppKey());
		assertEquals("", session.getCommKey());
	}

	@Test
	public void passwordIsKeptWithoutADeviceId() {
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		session.putPref("TTPPWD", Crypto.encrypt("1234123412341234", "1234"));
		assertEquals("1234", session.getPassword());
	}

	@Test
	public void loginWithTypedEmptyNameAndResidentNumber() {
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		assertEquals("100", session.register(1).code);
		String typed = new EditText(app).getText().toString();	// 빈 입력란
		assertEquals("100", session.login(typed, typed, false, "").code);
	}

	@Test
	public void imageWithoutAFileExtensionLoads() {
		assertNotNull(session.loadImage(server.imageUrl("noext").replace(".png", "")));
	}

	@Test
	public void failedImageDownloadIsNotKept() throws Exception {
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		assertEquals("100", session.register(1).code);	// 저장 목록은 등록한 기기의 키로 암호화된다
		ServerSocket free = new ServerSocket(0);
		String url = "http://127.0.0.1:" + free.getLocalPort() + "/a.png";
		free.close();
		session.loadImage(url);	// 서버가 없다
		assertFalse(session.getSecurePref("SavedImages").contains(url));
	}

	@Test
	public void cryptoRoundTripIsUrlSafe() {
		String c = Crypto.encrypt("3569380356438090", "AppCP=UFOHOLIC&Name=홍길동&Jumin=8001011234567?>>>");
		assertTrue(c.matches("[A-Za-z0-9_-]+"));
		assertEquals("AppCP=UFOHOLIC&Name=홍길동&Jumin=8001011234567?>>>", Crypto.decrypt("3569380356438090", c));
		try {
			Crypto.decrypt("OTHERKEY", c);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void parseTargetAndExtractItemId() {
		assertNull(TtpSession.parseTarget(".C"));
		ItemTarget t = TtpSession.parseTarget(".Chttp://m.shop.example/a");
		assertEquals("Url", t.type);
		assertEquals("http://m.shop.example/a", t.value);
		assertEquals("Coupon", TtpSession.parseTarget(".S77").type);
		t = TtpSession.parseTarget("http://m.shop.example/a");
		assertEquals("http://m.shop.example/a", Crypto.decrypt("URL_KEY_PLACEHOLDER", t.value));
		t = TtpSession.parseTarget("A1234");
		assertEquals("Item", t.type);
		assertEquals("A1234", t.value);

		String id = "0123456789abcdef0123456789abcdef";
		assertEquals(id, TtpSession.extractItemId("http://m.shop.example/i.aspx?F=1&I=" + id));
		assertNull(TtpSession.extractItemId("http://m.shop.example/i.aspx?I=0123"));
		assertNull(TtpSession.extractItemId("http://other.example/i.aspx?I=" + id));
	}

	@Test
	public void residentNumberValidation() {
		assertTrue(Helpers.isValidResidentId("8001011234560"));
		assertFalse(Helpers.isValidResidentId("8001011234561"));
		assertFalse(Helpers.isValidResidentId("800101123456"));
		assertFalse(Helpers.isValidResidentId(null));
	}
}
