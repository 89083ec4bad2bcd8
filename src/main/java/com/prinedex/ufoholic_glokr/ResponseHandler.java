package com.prinedex.ufoholic_glokr;

import com.prinedex.ufoholic_glokr.BillingService.RequestPurchase;
import com.prinedex.ufoholic_glokr.BillingService.RestoreTransactions;
import com.prinedex.ufoholic_glokr.Consts.PurchaseState;
import com.prinedex.ufoholic_glokr.Consts.ResponseCode;

// BillingService 가 받은 마켓의 답을 등록된 PurchaseObserver 에 알린다
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.onBillingSupported(supported);
	}

	static synchronized void responseCodeReceived(RequestPurchase request, ResponseCode responseCode) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
	}

	static synchronized void responseCodeReceived(RestoreTransactions request, ResponseCode responseCode) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.onRestoreTransactionsResponse(request, responseCode);
	}

	// 구매 상태의 변화는 observer 의 Handler 로 넘겨 그 스레드에서 알린다
	static synchronized void purchaseResponse(final PurchaseState purchaseState, final String productId,
			final long purchaseTime, final String developerPayload) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.mHandler.post(new Runnable() {
				public void run() {
					observer.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
				}
			});
	}
}
