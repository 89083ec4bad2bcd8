/*
 * Moves the main screen's startup flow forward one message at a time on the handler's looper
 * thread. Message 65 either starts LoginThread or skips to 69. Login may pass through 70
 * (ReceiveThread) before reaching 69. Message 69 opens any pending launch target and, while
 * checkedUpdate is false, checks for updates and sends 10. Worker threads report back with 11, 21
 * and 93, and 1 and 2 show and hide the shared progress dialog.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.ralbetor.ttp.data.NoticeItem;

final class MainHandler extends Handler
{
	/**
	 * Package-visible so MainCancelListener and MainUpdateSkipListener can reach the activity.
	 */
	TTPActMain activity;
	
	MainHandler(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			// The dialog can be cancelled, and cancelling it sets finishing and closes the
			// activity through MainCancelListener.
			activity.progressDialog = ProgressDialog.show(activity,
					null,
					activity.loadingMessage,
					true,
					true,
					new MainCancelListener(this));
			break;
		case 2:
			activity.progressDialog.dismiss();
			break;
		case 10:
			// Data is loaded only while either list is missing, so a repeated 10 does not fetch
			// again.
			if (activity.categoryList == null
					|| activity.noticeList == null)
				(new MainDataLoadThread(activity)).start();
			break;
		case 11:
			activity.processUI();
			activity.handler.sendEmptyMessage(20);
			break;
		case 20:
			(new MainImageLoadThread(activity)).start();
			break;
		case 21:
			ImageView imageView =
				(ImageView)activity.logoViews.get(msg.arg1);
			if(imageView != null)
				imageView.setImageBitmap((Bitmap)msg.obj);
			break;
		case 65:
			if(activity.loggedIn)
				activity.handler.sendEmptyMessage(69);
			else
				(new LoginThread(activity)).start();
			break;
		case 69:
			if((activity.launchType != null) && (activity.paramValue != null))
				activity.openTarget(
						activity.launchFrom,
						activity.launchType,
						activity.paramValue);
			// Cleared so the launch target is opened only once even if 69 arrives again.
			activity.launchType = null;
			if(!activity.checkedUpdate)
			{
				activity.checkUpdate();
				activity.handler.sendEmptyMessage(10);
			}
			break;
		case 70:
			(new ReceiveThread(activity)).start();
			break;
		case 81:
			new AlertDialog.Builder(activity)
			.setTitle(activity.cTTPView.getStringId("ttp_title_udpate"))
			.setCancelable(false)
			.setMessage(activity.cTTPView.getStringId("ttp_msg_update"))
			.setPositiveButton(
					activity.cTTPView.getStringId("ttp_btn_update"),
					new MainUpdateConfirmListener(this))
			.setNegativeButton(
					activity.cTTPView.getStringId("ttp_btn_cancel"),
					new MainUpdateSkipListener(this))
			.show();
			break;
		case 82:
			// Rotates the notice banner and wraps the index to 0 past the end, so with 3 notices
			// it goes 0, 1, 2, 0. The next step is queued 3000 ms later only when there is more
			// than one notice.
			activity.noticeIndex++;
			if(activity.noticeIndex >= activity.noticeList.items.size())
				activity.noticeIndex = 0;
			activity.noticeTitleView.setText(((NoticeItem)activity.noticeList.items
					.get(activity.noticeIndex)).title);
			if(activity.noticeList.items.size() > 1)
				activity.handler.sendEmptyMessageDelayed(82, 3000L);
			break;
		// Shows the error text a worker thread set, then closes the screen.
		case 93:
			Toast.makeText(activity.getApplicationContext(),
					activity.errorMessage,
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		}
	}
}
