package com.prinedex.ufoholic_glokr;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.prinedex.ufoholic_glokr.Consts.PurchaseState;
import com.prinedex.ufoholic_glokr.Consts.ResponseCode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 기기의 마켓 결제 서비스에 요청을 보내고 그 답을 ResponseHandler 로 알린다
// (마켓 결제 서비스가 없는 기기에서는 결제를 쓸 수 없다는 답)
public class BillingService implements ServiceConnection {
	private static final String TAG = "BillingService";
	private static final String MARKET_BILLING_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	private static final String MARKET_PACKAGE = "com.android.vending";
	private static final String MARKET_BILLING_DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

	private Context mContext;
	private IBinder mService;
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	abstract class BillingRequest {
		final String mMethod;

		BillingRequest(String method) {
			mMethod = method;
		}

		Bundle makeRequest() {
			Bundle request = new Bundle();
			request.putString("BILLING_REQUEST", mMethod);
			request.putInt("API_VERSION", 1);
			request.putString("PACKAGE_NAME", mContext.getPackageName());
			return request;
		}

		// response 가 null 이면 마켓 결제 서비스를 쓸 수 없다
		abstract void responseReceived(Bundle response);
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super("CHECK_BILLING_SUPPORTED");
		}

		void responseReceived(Bundle response) {
			ResponseHandler.checkBillingSupportedResponse(responseCode(response) == ResponseCode.RESULT_OK);
		}
	}

	class RequestPurchase extends BillingRequest {
		final String mProductId;
		final String mDeveloperPayload;

		RequestPurchase(String itemId, String developerPayload) {
			super("REQUEST_PURCHASE");
			mProductId = itemId;
			mDeveloperPayload = developerPayload;
		}

		Bundle makeRequest() {
			Bundle request = super.makeRequest();
			request.putString("ITEM_ID", mProductId);
			request.putString("DEVELOPER_PAYLOAD", mDeveloperPayload);
			return request;
		}

		void responseReceived(Bundle response) {
			PendingIntent purchaseIntent = (response == null) ? null : (PendingIntent)response.getParcelable("PURCHASE_INTENT");
			if (purchaseIntent != null) {
				try {
					purchaseIntent.send(mContext, 0, new Intent()); // 마켓의 구매 화면
				} catch (PendingIntent.CanceledException e) {
					Log.e(TAG, "purchase intent canceled", e);
				}
			}
			ResponseHandler.responseCodeReceived(this, responseCode(response));
		}
	}

	class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super("RESTORE_TRANSACTIONS");
		}

		Bundle makeRequest() {
			Bundle request = super.makeRequest();
			request.putLong("NONCE", new SecureRandom().nextLong());
			return request;
		}

		void responseReceived(Bundle response) {
			ResponseHandler.responseCodeReceived(this, responseCode(response));
		}
	}

	// 마켓이 알린 id 들에 대한 GET_PURCHASE_INFORMATION (NONCE 와 함께) 과 CONFIRM_NOTIFICATIONS
	class Notifications extends BillingRequest {
		final String[] mNotifyIds;

		Notifications(String method, String[] notifyIds) {
			super(method);
			mNotifyIds = notifyIds;
		}

		Bundle makeRequest() {
			Bundle request = super.makeRequest();
			if (mMethod.equals("GET_PURCHASE_INFORMATION"))
				request.putLong("NONCE", new SecureRandom().nextLong());
			request.putStringArray("NOTIFY_IDS", mNotifyIds);
			return request;
		}

		void responseReceived(Bundle response) {
			Log.i(TAG, mMethod + ": " + responseCode(response));
		}
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public boolean checkBillingSupported() {
		return run(new CheckBillingSupported());
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return run(new RequestPurchase(productId, developerPayload));
	}

	public boolean restoreTransactions() {
		return run(new RestoreTransactions());
	}

	// 마켓의 IN_APP_NOTIFY: 그 알림의 구매 정보를 묻는다
	public boolean getPurchaseInformation(String notifyId) {
		return run(new Notifications("GET_PURCHASE_INFORMATION", new String[] { notifyId }));
	}

	// 마켓의 PURCHASE_STATE_CHANGED: 주문마다 ResponseHandler 에 알리고 받은 알림들을 확인한다
	// (서명을 확인할 키는 없다)
	public boolean purchaseStateChanged(String signedData, String signature) {
		ArrayList<String> notifyIds = new ArrayList<String>();
		try {
			JSONArray orders = new JSONObject(signedData).getJSONArray("orders");
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				if (order.has("notificationId")) // 복원된 주문에는 알림 id 가 없다
					notifyIds.add(order.getString("notificationId"));
				ResponseHandler.purchaseResponse(PurchaseState.fromInt(order.getInt("purchaseState")), order.getString("productId"),
						order.getLong("purchaseTime"), order.optString("developerPayload", null));
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad purchase data: " + signedData, e);
			return false;
		}
		return run(new Notifications("CONFIRM_NOTIFICATIONS", notifyIds.toArray(new String[notifyIds.size()])));
	}

	private boolean run(BillingRequest request) {
		mPendingRequests.add(request);
		if (mService != null) {
			answerPending();
			return true;
		}
		if (mPendingRequests.size() > 1)
			return true; // 연결을 기다리는 중
		boolean bound = false;
		try {
			bound = mContext.bindService(new Intent(MARKET_BILLING_ACTION).setPackage(MARKET_PACKAGE), this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "cannot bind to the market billing service", e);
		}
		if (!bound)
			answerPending(); // 기기에 마켓 결제 서비스가 없다
		return bound;
	}

	private void answerPending() {
		while (!mPendingRequests.isEmpty()) {
			BillingRequest request = mPendingRequests.removeFirst();
			request.responseReceived(send(request.makeRequest()));
		}
	}

	// IMarketBillingService.sendBillingRequest(Bundle) 한 번
	private Bundle send(Bundle request) {
		if (mService == null)
			return null;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(MARKET_BILLING_DESCRIPTOR);
			data.writeInt(1);
			request.writeToParcel(data, 0);
			mService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
			return (reply.readInt() != 0) ? Bundle.CREATOR.createFromParcel(reply) : null;
		} catch (Exception e) {
			Log.e(TAG, "market billing request failed", e);
			return null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private static ResponseCode responseCode(Bundle response) {
		if (response == null)
			return ResponseCode.RESULT_BILLING_UNAVAILABLE;
		return ResponseCode.fromInt(response.getInt("RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal()));
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = service;
		answerPending();
	}

	public void onServiceDisconnected(ComponentName name) {
		mService = null;
	}
}
