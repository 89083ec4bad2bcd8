package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class BSItemRefundThread extends Thread
{
	private TTPActBSItem activity;
	
	public BSItemRefundThread(TTPActBSItem activity)
	{
		this.activity = activity;
	}
	
	// 입력한 주민번호로 회원 등록 후 결제: 승인되면 69, 아니면 그 메시지
	public final void run()
	{
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading_pay");
		activity.messageHandler.sendEmptyMessage(1);
		try
		{
			ApiResult result = activity.ttpCore.login("", activity.juminInput.getText().toString(), false, activity.ttpCore.getSecurePref("UserInfo"));
			if (result != null && "100".equals(result.code)) activity.payResult = BSItemPayThread.pay(activity);
			else activity.payResult = result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(2);
		
		if (activity.payResult != null && "100".equals(activity.payResult.code))
		{
			activity.messageHandler.sendEmptyMessage(69);
			return;
		}
		if (activity.payResult == null || activity.payResult.message == null || activity.payResult.message.equals(""))
			activity.toastMessage = activity.cTTPView.getStringValue("ttp_msg_pay_failure");
		else
			activity.toastMessage = activity.payResult.message;
		activity.messageHandler.sendEmptyMessage(93);
	}
}
