/*
 * Makes one in-app purchase through KTInAppActivity. onCreate registers mInAPInformationListener
 * with init and then calls purchase for the product at index UFO_GlovalVariable.inxIAP. On success
 * the listener adds 1000, 2500 or 5000 coins to TAG_Config by that same index, saves the config
 * and finishes. On error it shows an alert whose OK button finishes the activity.
 */
package com.prinedex.ufoholic_glokr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;

public class IAB_KTF extends KTInAppActivity
{
	
	private String AppID = "YOUR_APP_ID";	
	
	/**
	 * Positions 0 to 2 line up with the coin amounts in OnResultPurchase, and an inxIAP outside 0
	 * to 2 throws ArrayIndexOutOfBoundsException.
	 */
	String[] PID = {
		"catch1000",
		"catch2500",
		"catch5000"
	};
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);			

		// The listener is registered before the purchase begins, so it is in place for the result
		// callbacks.
		init(mInAPInformationListener);

		purchase(AppID, PID[UFO_GlovalVariable.inxIAP]);
							
	}
	
	OnInAppListener mInAPInformationListener = new OnInAppListener(){
		@Override
		public void OnResultAPI(String api,Response response) {
			api.equalsIgnoreCase("");
		}
		
		@Override
		public void OnResultFileURL(String api,String fileURL) {
		}

		@Override
		public void OnResultOLDAPI(String api,String response) {
		}
		
		@Override
		public void OnResultPurchase(String tr_id) {
			Log.d("IAP", "구매성공");
			if(UFO_GlovalVariable.inxIAP==0)
				TAG_Config.GetConfig().totalCoin += 1000;
			else if(UFO_GlovalVariable.inxIAP==1)
				TAG_Config.GetConfig().totalCoin += 2500;
			else if(UFO_GlovalVariable.inxIAP==2)
				TAG_Config.GetConfig().totalCoin += 5000;
			// Saves the new total before the activity closes.
			TAG_Config.GetConfig().SaveConfig();
			IAB_KTF.this.finish();
		}
		
		@Override
		public void OnError(String errCode,String msg) {
			// The error code goes into the title and the library message into the body.
			showDialog("아이템 구매 실패 : " + errCode, msg);
		}

	};
		
	

	private void showDialog(String title, String result){
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(title);
		b.setMessage(result);
		b.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				IAB_KTF.this.finish();
			}
		});
		b.show();
	}
	
	
	

}
