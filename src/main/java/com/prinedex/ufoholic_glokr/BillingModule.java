package com.prinedex.ufoholic_glokr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.prinedex.ufoholic_glokr.BillingService.RequestPurchase;
import com.prinedex.ufoholic_glokr.BillingService.RestoreTransactions;
import com.prinedex.ufoholic_glokr.Consts.PurchaseState;
import com.prinedex.ufoholic_glokr.Consts.ResponseCode;

import java.util.HashSet;
import java.util.Set;

public class BillingModule {   
	private static final String TAG = "CatchIt";
	/**
	 * UFO_GlovalVariable.inxIAP indexes this array. The order must match the coins credited in
	 * onPurchaseStateChange: 0 gives 1000, 1 gives 2500 and 2 gives 5000.
	 */
	final String[] CODE_ITEM = {"catchitkrcoin1000", "catchitkrcoin2500", "catchitkrcoin5000"};
	// billing
	private BillingService mBillingService;
	private Set<String> mOwnedItems = new HashSet<String>();
	/**
	 * Field initializers run before the constructor body, so the observer exists before it is
	 * registered below.
	 */
	UFOPurchaseObserver mUFOPurchaseObserver = new UFOPurchaseObserver(UFO_GlovalVariable.mHandler); 
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private static final String DB_INITIALIZED = "db_initialized"; 
	public BillingModule(){
		// billing
		mBillingService = new BillingService();
		mBillingService.setContext(UFO_GlovalVariable.UActivity);

		
		// The observer is registered before any request is sent, so it is in place when the
		// responses come back.
		ResponseHandler.register(mUFOPurchaseObserver);
		mBillingService.checkBillingSupported();
		// The purchase starts as soon as this module is built. An inxIAP outside 0..2 throws
		// ArrayIndexOutOfBoundsException here.
		mBillingService.requestPurchase(CODE_ITEM[UFO_GlovalVariable.inxIAP], ""); // 사야될 상품 코드
	}
	private void doInitializeOwnedItems(){
	}
	/**
	 * If the database has not been initialized, we send a RESTORE_TRANSACTIONS
	 * request to Android Market to get the list of purchased items for this user.
	 * This happens if the application has just been installed or the user wiped
	 * data. We do not want to do this on every startup, rather, we want to do
	 * only when the database needs to be initialized.
	 */
	private void restoreDatabase() {
		SharedPreferences prefs = UFO_GlovalVariable.UActivity.getPreferences(Context.MODE_PRIVATE);
		// This defaults to false, so a fresh install or wiped data triggers one restore. The flag
		// is set only when the restore returns RESULT_OK.
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
			Toast.makeText(UFO_GlovalVariable.UActivity, "Restoring transactions", Toast.LENGTH_LONG).show();
		}
	}
	private void prependLogEntry(CharSequence cs) {
	}
	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
	 * messages to this application.
	 */
	private class UFOPurchaseObserver extends PurchaseObserver {
		public UFOPurchaseObserver(Handler handler) {
			super(UFO_GlovalVariable.UActivity, handler);
		}
		@Override
		public void onBillingSupported(boolean supported) {
			Log.i(TAG, "supported: " + supported);
			if (supported) {
				restoreDatabase();
			} else {
				UFO_GlovalVariable.UActivity.showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}
		}
		@Override
		public void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
				int quantity, long purchaseTime, String developerPayload) {
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
			if (developerPayload == null) {
				logProductActivity(itemId, purchaseState.toString());
			} else {
				logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
			}
			if (purchaseState == PurchaseState.PURCHASED) {
				System.out.println("구매되었음 : ");
				// The coin amount follows the current inxIAP, not itemId. An index outside 0..2
				// adds nothing, but the config is still saved.
				if(UFO_GlovalVariable.inxIAP == 0)
					TAG_Config.GetConfig().totalCoin += 1000;
				else if(UFO_GlovalVariable.inxIAP == 1)
					TAG_Config.GetConfig().totalCoin += 2500;
				else if(UFO_GlovalVariable.inxIAP == 2)
					TAG_Config.GetConfig().totalCoin += 5000;
				
				TAG_Config.GetConfig().SaveConfig();
			}
		}
		@Override
		public void onRequestPurchaseResponse(RequestPurchase request,
				ResponseCode responseCode) {
			Log.d(TAG, request.mProductId + ": " + responseCode);
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
				logProductActivity(request.mProductId, "sending purchase request");
			} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
				logProductActivity(request.mProductId, "dismissed purchase dialog");
			} else {
				Log.i(TAG, "purchase failed");
				logProductActivity(request.mProductId, "request purchase returned " + responseCode);
			}
		}
		@Override		
		public void onRestoreTransactionsResponse(RestoreTransactions request,
				ResponseCode responseCode) {
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
				// Update the shared preferences so that we don't perform
				// a RestoreTransactions again.
				SharedPreferences prefs = UFO_GlovalVariable.UActivity.getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				// commit writes synchronously. On an error the flag stays false, so the next
				// supported-billing callback restores again.
				edit.commit();
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}
	private void logProductActivity(String product, String activity) {
		System.out.println(product+"__"+activity);
	}
}
