package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.PaymentApi;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.ProductData;

final class BSItemPayThread extends Thread
{
	private TTPActBSItem activity;
	
	public BSItemPayThread(TTPActBSItem activity)
	{
		this.activity = activity;
	}
	
	// 상품 하나, 배송 없음
	static ApiResult pay(TTPActBSItem activity)
	{
		ProductData item = activity.itemDetail;
		String price = Integer.toString(item.price);
		String orderInfo = item.storeSeq + "^" + activity.itemUrl + "^" + activity.itemCode + "^" + activity.itemTitle + "^"
				+ item.category + "^" + price + "^1^" + price + "^";
		
		return PaymentApi.pay(
				activity.ttpCore.getCommKey(),
				activity.ttpCore.getAppKey(),
				activity.ttpCore.getAppCode(),
				activity.itemFrom,
				item.sellerCode,
				price,
				"0",
				"0",
				orderInfo,
				"");
	}
	
	public final void run()
	{
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading_pay");
		activity.messageHandler.sendEmptyMessage(1);
		try
		{
			activity.payResult = pay(activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(2);
		activity.messageHandler.sendEmptyMessage(51);
	}
}
