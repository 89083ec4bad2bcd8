// Stand-in for the T store in-app billing library (feelingk IAP): every purchase ends cancelled unless a test sets it paid.
package com.feelingk.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IAPActivity extends Activity {
	private static boolean paidForTest = false;
	private IAPLibSetting setting;

	/** Tests only: makes the following purchases succeed (true) or be cancelled (false). */
	public static void setPurchasePaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void IAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	public void popPurchaseDlg(String pid) {
		final IAPLib.OnClientListener listener = setting.ClientListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paidForTest)
					listener.onItemPurchaseComplete();
				else
					listener.onDlgPurchaseCancel();
			}
		});
	}
}
