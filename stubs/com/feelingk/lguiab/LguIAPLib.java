// Stand-in for the LG U+ in-app billing library (feelingk lguiab): every purchase ends cancelled unless a test sets it paid.
package com.feelingk.lguiab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class LguIAPLib extends Activity {
	private static boolean paidForTest = false;

	public interface OnClientListener {
		boolean lguIABonItemQueryComplete();
		void lguIABonItemPurchaseComplete();
		void lguIABonError(int resultCode, int status);
		void lguIABonWholeQuery(List<ProductItemInfo> productList);
		void lguIABonItemUseQuery(UseItemInfo useItem);
		void lguIABonItemAuthInfo(ProductItemInfo productItem);
		void lguIABonDlgPurchaseCancel();
		void lguIABonDlgClick();
	}

	/** Tests only: makes the following purchases succeed (true) or be cancelled (false). */
	public static void setPurchasePaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void LguIAPLibInit(IAPLibSetting setting) {
	}

	public void lguIABpopPurchaseDlg(Context context, String appId, String pid, String bpUri, String bpData, IAPLibSetting setting) {
		final OnClientListener listener = setting.ClientListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paidForTest)
					listener.lguIABonItemPurchaseComplete();
				else
					listener.lguIABonDlgPurchaseCancel();
			}
		});
	}
}
