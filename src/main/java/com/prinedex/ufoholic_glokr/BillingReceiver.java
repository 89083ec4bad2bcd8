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
			service.getPurchaseInformation(intent.getStringExtra("notification_id"));
		else // PURCHASE_STATE_CHANGED (매니페스트가 받는 두 알림뿐)
			service.purchaseStateChanged(intent.getStringExtra("inapp_signed_data"), intent.getStringExtra("inapp_signature"));
	}
}
