// Stand-in for the T store in-app billing library (feelingk IAP): the client listener type.
package com.feelingk.iap;

public class IAPLib {
	public interface OnClientListener {
		void onDlgPurchaseCancel();
		void onItemPurchaseComplete();
		void onDlgAutoPurchaseInfoCancel();
		void onJoinDialogCancel();
		void onJuminNumberDlgCancel();
		void onPurchaseDismiss();
	}
}
