package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ItemApi;

final class BSItemLoadThread extends Thread
{
	private TTPActBSItem activity;
	
	public BSItemLoadThread(TTPActBSItem activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading");
		activity.messageHandler.sendEmptyMessage(1);
		try
		{
			// 등록되지 않은 기기는 먼저 등록해서 키를 받는다
			if (!activity.ttpCore.hasAppKey()) activity.ttpCore.register(0);
			if (activity.itemUrl.equals("")) activity.itemDetail = ItemApi.fetchItemBySeq(activity.ttpCore.getCommKey(), activity.ttpCore.getAppKey(), activity.ttpCore.getAppCode(), activity.itemFrom, activity.itemSeq);
			else activity.itemDetail = ItemApi.fetchItemByUrl(activity.itemUrl);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(2);
		
		if (activity.itemDetail == null || activity.itemDetail.code == null || !activity.itemDetail.code.equals("100"))
		{
			activity.messageHandler.sendEmptyMessage(90);
			return;
		}
		activity.itemTitle = activity.itemDetail.name;
		activity.itemCode = activity.itemDetail.itemCode;
		activity.messageHandler.sendEmptyMessage(11);
	}
}
