package com.prinedex.ufoholic_glokr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;
import com.feelingk.iap.IAPActivity;
import com.prinedex.engine.EF_Context;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// 다른 통신사 결제: 결제되지 않으면 코인 없이 끝나고, 결제되면 코인이 더해져 저장된다
@RunWith(RobolectricTestRunner.class)
public class CarrierBillingTest {
	private UFOActivity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(UFOActivity.class).get();
		UFO_GlovalVariable.UActivity = game;
		UFO_GlovalVariable.mHandler = new Handler(Looper.getMainLooper());
		UFO_GlovalVariable.inxIAP = 0;
		TAG_Config.ClearConfig();
		EF_Context.EF_ClearContext();
		EF_Context.EF_SetContext(game);
	}

	@After
	public void tearDown() {
		IAPActivity.setPurchasePaidForTest(false);
		MarketBillingService.setPurchasePaidForTest(false);
		EF_Context.EF_ClearContext();
	}

	private int savedCoins() throws Exception {
		DataInputStream saved = new DataInputStream(game.openFileInput("config.sav"));
		saved.readBoolean();
		return saved.readInt();
	}

	private Activity start(Class<? extends Activity> billing) {
		Activity activity = Robolectric.buildActivity(billing).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void tstorePurchaseCancelled() {
		assertTrue(start(IAPModule.class).isFinishing());
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
	}

	@Test
	public void tstorePurchasePaidAddsSavedCoins() throws Exception {
		IAPActivity.setPurchasePaidForTest(true);
		UFO_GlovalVariable.inxIAP = 1;
		assertTrue(start(IAPModule.class).isFinishing());
		assertEquals(2500, savedCoins());
	}

	@Test
	public void ktPurchaseFails() {
		Activity ktf = start(IAB_KTF.class);
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("아이템 구매 실패 : CANCEL", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ktf.isFinishing());
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
	}

	@Test
	public void lgtPurchaseCancelled() {
		assertTrue(start(IAB_LGT.class).isFinishing());
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
	}

	@Test
	public void marketBillingNotSupportedWithoutMarket() {
		new BillingModule();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(2), shadowOf(game).getLastShownDialogId());
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
	}

	@Test
	public void marketPurchaseAddsSavedCoinsOnlyWhenPaid() throws Exception {
		shadowOf(game.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "MarketBillingService"), new MarketBillingService(game));
		UFO_GlovalVariable.inxIAP = 1;
		new BillingModule();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, TAG_Config.GetConfig().totalCoin);
		MarketBillingService.setPurchasePaidForTest(true);
		new BillingModule();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2500, savedCoins());
	}
}
