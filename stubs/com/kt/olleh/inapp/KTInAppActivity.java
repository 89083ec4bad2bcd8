// Stand-in for KT olleh in-app billing (KTInAppActivity): every purchase fails unpaid unless a test sets it paid.
package com.kt.olleh.inapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KTInAppActivity extends Activity {
	private static boolean paidForTest = false;
	private OnInAppListener listener;

	/** Tests only: makes the following purchases succeed (true) or fail unpaid (false). */
	public static void setPurchasePaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void init(OnInAppListener listener) {
		this.listener = listener;
	}

	public void purchase(final String appId, final String pid) {
		final OnInAppListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paidForTest)
					l.OnResultPurchase(appId + "-" + pid);
				else
					l.OnError("CANCEL", pid + " not paid");
			}
		});
	}
}
