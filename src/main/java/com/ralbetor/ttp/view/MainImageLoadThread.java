/*
 * Loads each category image through ttpCore.loadImage in list order. Every non-null bitmap goes
 * out as message 21 with its index in arg1, matching logoViews. trimSavedImages runs only after
 * all category images have been requested.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;
import com.ralbetor.ttp.data.CategoryItem;

final class MainImageLoadThread extends Thread
{
	private TTPActMain activity;
	
	public MainImageLoadThread(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		for(int index=0; index<activity.categoryList.items.size(); index++)
		{
			Bitmap logoBitmap = activity.ttpCore.loadImage(
					((CategoryItem)activity.categoryList.items.get(index)).imageUrl);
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
		activity.ttpCore.trimSavedImages();
	}
}
