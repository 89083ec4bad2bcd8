/*
 * Runs on the handler's looper thread and moves the item history screen through its steps by
 * message code. Code 10 starts the background load, 11 draws the list and chains to 20, which
 * starts the image download, and 21 sets each downloaded bitmap. Codes 90, 91 and 92 each show the
 * empty view with a different error string.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class HistoryHandler extends Handler
{
	private TTPActItemHistory activity;
	
	HistoryHandler(TTPActItemHistory activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			activity.showLoading();
			break;
		case 10:
			new HistoryLoadThread(activity).start();
			break;
		case 11:
			TTPActItemHistory.showHistory(activity);
			activity.handler.sendEmptyMessage(20);
			break;
		case 20:
			new HistoryImageThread(activity).start();
			break;
		case 21:
			// arg1 is the list index set by HistoryImageThread, and a missing view at that index
			// is skipped.
			ImageView logoView = (ImageView)activity.logoViews.get(msg.arg1);
			if(logoView != null)
				logoView.setImageBitmap((Bitmap)msg.obj);
			break;
		case 90:
			activity.emptyMessage.setText(activity.cTTPView
					.getStringValue("ttp_msg_error_data"));
			activity.showEmpty();
			break;
		case 91:
			activity.emptyMessage.setText(activity.cTTPView
					.getStringValue("ttp_msg_error_set_data"));
			activity.showEmpty();
			break;
		case 92:
			activity.emptyMessage.setText(activity.cTTPView
					.getStringValue("ttp_msg_error_no_data"));
			activity.showEmpty();
			break;
		}
	}
}
