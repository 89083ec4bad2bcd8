// Stand-in for the Android Market in-app billing service (IMarketBillingService of com.android.vending): a Binder
// answering sendBillingRequest and broadcasting the purchase notices; every purchase ends CANCELED (unpaid) unless
// a test sets it paid. Tests hand it to Robolectric for BillingService's bind intent.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBillingService extends Binder {
	private static boolean paidForTest = false;
	private final Context context;
	private final Map<String, Bundle> purchases = new HashMap<String, Bundle>(); // notification id -> REQUEST_PURCHASE request

	/** Tests only: makes the following purchases paid (true) or cancelled (false). */
	public static void setPurchasePaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public MarketBillingService(Context context) {
		this.context = context;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != FIRST_CALL_TRANSACTION)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface("com.android.vending.billing.IMarketBillingService");
		Bundle request = (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0); // RESULT_OK
		String method = request.getString("BILLING_REQUEST");
		if ("REQUEST_PURCHASE".equals(method)) {
			String notifyId = String.valueOf(purchases.size() + 1);
			purchases.put(notifyId, request);
			// the Market's checkout screen, which the stand-in does not show
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(context, 0, new Intent("com.android.vending.billing.PURCHASE"), 0));
			context.sendBroadcast(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", notifyId));
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
					.putExtra("inapp_signed_data", signedData(request)).putExtra("inapp_signature", ""));
		}
		reply.writeNoException();
		reply.writeInt(1);
		response.writeToParcel(reply, 0);
		return true;
	}

	// the orders of the notices asked for: PURCHASED (0) when paid, else CANCELED (1)
	private String signedData(Bundle request) {
		try {
			JSONArray orders = new JSONArray();
			for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
				Bundle purchase = purchases.get(notifyId);
				orders.put(new JSONObject().put("notificationId", notifyId).put("productId", purchase.getString("ITEM_ID"))
						.put("purchaseState", paidForTest ? 0 : 1).put("purchaseTime", System.currentTimeMillis())
						.put("developerPayload", purchase.getString("DEVELOPER_PAYLOAD")));
			}
			return new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", orders).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
