/*
 * Background worker that walks historyItems in order and downloads each non-empty imageUrl with
 * Helpers.downloadBitmap. Each non-null bitmap goes to the activity handler as message 21, with
 * the item index in arg1, so the looper thread can set it on the matching logo view. Failed
 * downloads are skipped without any message.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;
import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.core.Helpers;

final class HistoryImageThread extends Thread
{
	private TTPActItemHistory activity;
	
	public HistoryImageThread(TTPActItemHistory activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		for(int index=0; index<activity.historyItems.size(); index++)
		{
			if(((ItemHistoryEntry)activity.historyItems.get(index)).imageUrl != null
					&& !((ItemHistoryEntry)activity.historyItems.get(index)).imageUrl.equals(""))
			{
				Bitmap logoBitmap =
					Helpers.downloadBitmap(((ItemHistoryEntry)activity.historyItems
							.get(index)).imageUrl);
				if(logoBitmap != null)
				{
					Message msg = Message.obtain();
					msg.setTarget(activity.handler);
					msg.what = 21;
					msg.arg1 = index;
					msg.obj = logoBitmap;
					msg.sendToTarget();
				}
			}
		}
	}
}
