/*
 * Makes one in-app purchase through IAPActivity. onCreate fills an IAPLibSetting with the app id,
 * a null BP host, port 0 and mClientListener, initialises the library and pops the purchase dialog
 * for PID[inxIAP]. onItemPurchaseComplete adds 1000, 2500 or 5000 coins by index, saves TAG_Config
 * and finishes. The cancel, dialog-error, auto-purchase-info, join and dismiss callbacks log and
 * finish, while onError and onJuminNumberDlgCancel do nothing and leave the screen open.
 */
package com.prinedex.ufoholic_glokr;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPModule extends IAPActivity {
	
	Activity act;
	private String AppID = "YOUR_APP_ID";
	/**
	 * Index 0 to 2 must follow the coin amounts in onItemPurchaseComplete, and an inxIAP outside
	 * that range throws ArrayIndexOutOfBoundsException.
	 */
	String[] PID = {
		"0900220125",
		"0900220124",
		"0900220122"
	};
				
	String BP_IP = null;
	int BP_Port = 0;
	
	final int nDlgBasic = 100;
	final int nDlgPayment = 101;
	Button btBasic = null;
	Button btPayment = null;
	
	Boolean bPaid = false;

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iap);		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		IAPLibSetting setting = new IAPLibSetting();
		setting.AppID = AppID;
		setting.BP_IP = BP_IP;
		setting.BP_Port = BP_Port;
		// The listener is attached before IAPLibInit, so the library receives it with the rest of
		// the setting.
		setting.ClientListener = mClientListener;
		
		IAPLibInit(setting);

		popPurchaseDlg(PID[UFO_GlovalVariable.inxIAP]);

		act = this;
		
		
		
		
	}
	
	IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener(){
		public void onDlgPurchaseCancel()
		{
			Log.d("IAP", "구매취소");
			IAPModule.this.finish();
		}
		
		public void onItemAuthInfo(ItemAuthInfo paramItemAuthInfo)
		{
			Log.d("IAP", "구매정보");
		}
		
		public void onItemPurchaseComplete()
		{
			Log.d("IAP", "구매성공");
			if(UFO_GlovalVariable.inxIAP==0)
				TAG_Config.GetConfig().totalCoin += 1000;
			else if(UFO_GlovalVariable.inxIAP==1)
				TAG_Config.GetConfig().totalCoin += 2500;
			else if(UFO_GlovalVariable.inxIAP==2)
				TAG_Config.GetConfig().totalCoin += 5000;		
			// Saves before finish(), so the credited coins are stored even though the activity
			// closes right away.
			TAG_Config.GetConfig().SaveConfig();
			
			IAPModule.this.finish();
		}
		
		public void onDlgError(){
			Log.d("IAP", "구매에러");
			IAPModule.this.finish();
		}

		public Boolean onItemQueryComplete() {
			Log.d("IAP", "쿼리성공");
			return true;
		}
		public void onItemUseQuery(ItemUse paramItemUse)
		{
			Log.d("IAP", "쿼리사용");
		}
		public void onWholeQuery(ItemAuth[] paramArrayOfItemAuth){
			Log.d("IAP", "엥?");
		}

		// Leaves the activity open, unlike onDlgError, which finishes it.
		public void onError(int errorCode, int errorStatus)
		{
		}	
		@Override
		public void onDlgAutoPurchaseInfoCancel() {
			Log.d("IAP", "구매에러");
			IAPModule.this.finish();
		}
		@Override
		public void onJoinDialogCancel() {
			Log.d("IAP", "구매에러");
			IAPModule.this.finish();
		}
		@Override
		public void onJuminNumberDlgCancel() {
		}
		@Override
		public void onPurchaseDismiss() {
			Log.d("IAP", "구매에러");
			IAPModule.this.finish();
		}
		
	};
	
	/**
	 * Back presses and key events go unchanged to IAPActivity's handling.
	 */
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		
		return super.dispatchKeyEvent(event);
	}	
}
