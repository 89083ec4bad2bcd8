/*
 * Makes one in-app purchase through LguIAPLib. onCreate builds an IAPLibSetting from the app id,
 * the test host, the port, serverType and mClientListener, initialises the library and opens the
 * purchase popup for PID[inxIAP]. The back button starts hidden and is shown on completion or
 * error. Completion credits coins by index, saves TAG_Config and finishes; cancelling the popup or
 * pressing its OK also finishes. The query and auth callbacks only log or build local text.
 */
package com.prinedex.ufoholic_glokr;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.util.Logger;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class IAB_LGT extends LguIAPLib
{
	private IAPLibSetting setting = null;
	
	private String AppID = "YOUR_APP_ID";
	
	/**
	 * The order matches the 1000, 2500 and 5000 coin branches in lguIABonItemPurchaseComplete.
	 */
	private String[] PID = {
			"Q02D10125411",
			"Q02D10125412",
			"Q02D10125413"
	};
	
	Button BtnBack;
	
	
	
    private boolean serverType = true;
	
	/**
	 * These test values (null host, port "0", null URI and data) are passed unchanged to the
	 * setting and to the popup call.
	 */
	private String mTestBpIP = null;
	private String mTestBpPort = "0";
	private String mTestBpUri = null;
	private String mTestBpData = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iap);			
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
											
		// Kept in a field because the same setting object is passed again to lguIABpopPurchaseDlg.
		setting = new IAPLibSetting(this, AppID, mTestBpIP, mTestBpPort, serverType, mClientListener);
		LguIAPLibInit(setting);
				
		//구매팝업요청 
		lguIABpopPurchaseDlg(this, AppID, PID[UFO_GlovalVariable.inxIAP], mTestBpUri, mTestBpData, setting);
			
		BtnBack = (Button)findViewById(R.id.backItemShop);
		// Hidden while the popup is pending, and revealed by the completion and error callbacks.
		BtnBack.setVisibility(View.INVISIBLE);
		
		BtnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}			
		});
		
		
	}
	

	private OnClientListener mClientListener = new OnClientListener() {
		@Override		
		public boolean lguIABonItemQueryComplete() {
			Logger.i("onItemQueryComplete!!");						
			return true;
		}

		@Override
		public void lguIABonItemPurchaseComplete() {
			//구매 완료시			
			if(UFO_GlovalVariable.inxIAP==0)
				TAG_Config.GetConfig().totalCoin += 1000;
			else if(UFO_GlovalVariable.inxIAP==1)
				TAG_Config.GetConfig().totalCoin += 2500;
			else if(UFO_GlovalVariable.inxIAP==2)
				TAG_Config.GetConfig().totalCoin += 5000;		
			TAG_Config.GetConfig().SaveConfig();
			// The button is revealed and then finish() runs at once, so completion does not wait
			// for the user.
			BtnBack.setVisibility(View.VISIBLE);
			
			finish();
		}

		@Override
		public void lguIABonError(int ResultCode, int Status) {
			String strError = String.format("onError ResultCode=%d Status=%d", ResultCode, Status);
			
			// On error the activity stays open with the back button visible, and its click handler
			// calls finish().
			BtnBack.setVisibility(View.VISIBLE);
		}
		
		
		@Override
		public void lguIABonWholeQuery(List<ProductItemInfo> productList) {
			Logger.i("onWholeQuery!!");
			
			String strOut = "value : ";
			for(ProductItemInfo productItem : productList){
				strOut = strOut + productItem.getPid() + " : " + productItem.getProductName() + "\n";
			}			
		}

		@Override
		public void lguIABonItemUseQuery(UseItemInfo useItem) {
			String strOut = "value : ";
			strOut += "ID :" + useItem.getPid() + "\n"
					+ "NAME: " + useItem.getProductName() + "\n" + "COUNT: "
					+ useItem.getCnt();
		}

		@Override
		public void lguIABonItemAuthInfo(ProductItemInfo productItem) {
			String strOut = "[endDate]\n";
            // The end date is split by position: characters 0-3 are the year, 4-5 the month and
            // 6-7 the day. A string shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            strOut += "year : "+productItem.getEndDate().substring(0, 4)+"\n";
            strOut += "month : "+productItem.getEndDate().substring(4, 6)+"\n";
            strOut += "day : "+productItem.getEndDate().substring(6, 8);
		}

		@Override
		public void lguIABonDlgPurchaseCancel() {
			//구매 창 취소시
			IAB_LGT.this.finish();
		}
		
		@Override
		public void lguIABonDlgClick() {
			//구매 팝업창's  OK 클릭시
			IAB_LGT.this.finish();						
		}

		

	};
	


	
	


}
