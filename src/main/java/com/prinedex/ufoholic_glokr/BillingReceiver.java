package com.prinedex.ufoholic_glokr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 마켓이 보내는 결제 알림 (IN_APP_NOTIFY, PURCHASE_STATE_CHANGED) 을 BillingService 에 넘긴다
public class BillingReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		BillingService service = new BillingService();
		service.setContext(context.getApplicationContext());
		if ("com.android.vending.billing.IN_APP_NOTIFY".equals(intent.getAction()))
			service.getPurchaseInformation(intent.getStringExtra("NOTIFICATION_ID"));
		else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(intent.getAction()))
			service.purchaseStateChanged(intent.getStringExtra("INAPP_SIGNED_DATA"), intent.getStringExtra("INAPP_SIGNATURE"));
	}
}
