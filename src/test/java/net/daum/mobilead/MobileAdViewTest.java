package net.daum.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.daum.mobilead.protocol.AdWebView;
import net.daum.mobilead.protocol.MobileAdSDKError;
import net.daum.mobilead.stub.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MobileAdViewTest implements AdHttpListener {

	private AdServer server;
	private ActivityController<Activity> controller;
	private String host;	// the value before the test (the pom's 127.0.0.1:9), put back after it
	private boolean downloaded = false;
	private int errorno = 0;

	public void failedDownloadAd_AdListener(int errorno, String errMsg) {
		this.errorno = errorno;
	}

	public void didDownloadAd_AdListener() {
		downloaded = true;
	}

	@Before
	public void setUp() throws Exception {
		server = new AdServer(0);
		host = System.getProperty("net.daum.mobilead.host");
		System.setProperty("net.daum.mobilead.host", server.host());
		AdConfig.setClientId("TestClientId");
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
		System.setProperty("net.daum.mobilead.host", host);
	}

	// the view as UFOActivity adds it, resumed as the scenes do; waits for the first answer
	private MobileAdView showAdView() throws InterruptedException {
		controller = Robolectric.buildActivity(Activity.class).setup();
		MobileAdView adView = new MobileAdView(controller.get());
		adView.setAdListener(this);
		controller.get().addContentView(adView, new LinearLayout.LayoutParams(480, 48));
		adView.resume();
		for (int i = 0; i < 200 && !downloaded && errorno == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return adView;
	}

	@Test
	public void bannerAdFromServerIsShown() throws Exception {
		MobileAdView adView = showAdView();
		assertTrue(downloaded);
		assertTrue(adView.hasAd());
		assertNotNull(((ImageView) adView.getChildAt(0)).getDrawable());
	}

	@Test
	public void htmlAdIsShownInWebView() throws Exception {
		server.setAdType("H");
		MobileAdView adView = showAdView();
		assertTrue(downloaded);
		assertTrue(adView.getChildAt(0) instanceof AdWebView);
	}

	@Test
	public void noAdIsReportedToListener() throws Exception {
		server.setAdType(null);
		MobileAdView adView = showAdView();
		assertEquals(MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD, errorno);
		assertFalse(downloaded);
		assertFalse(adView.hasAd());
	}
}
