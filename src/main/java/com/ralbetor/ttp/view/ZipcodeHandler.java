package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;

final class ZipcodeHandler extends Handler
{
	private TTPActZipcode activity;
	
	ZipcodeHandler(TTPActZipcode activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 5:
			activity.inputMethodManager.showSoftInput(activity.keywordInput, 0);
			break;
		case 10:
			activity.showLoading();
			(new ZipcodeSearchThread(activity)).start();
			break;
		case 11:
			TTPActZipcode.BuildZipcodeList(activity);
			break;
		case 90:
			activity.emptyMessage.setText(activity.cTTPView.getStringId("ttp_msg_error_no_data"));
			activity.showEmpty();
			break;
		}
	}
}
