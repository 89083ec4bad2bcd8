package com.prinedex.ufoholic_glokr;

import com.prinedex.ufoholic_glokr.BillingService.RequestPurchase;
import com.prinedex.ufoholic_glokr.BillingService.RestoreTransactions;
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
}
