package com.prinedex.ufoholic_glokr;

import android.app.Activity;
import android.os.Handler;

import com.prinedex.ufoholic_glokr.BillingService.RequestPurchase;
import com.prinedex.ufoholic_glokr.BillingService.RestoreTransactions;
import com.prinedex.ufoholic_glokr.Consts.PurchaseState;
import com.prinedex.ufoholic_glokr.Consts.ResponseCode;

// 마켓 결제의 결과를 받는 쪽 (ResponseHandler 에 등록)
public abstract class PurchaseObserver {
	protected final Activity mActivity;
	protected final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);
}
