/*
 * Downloads the product's store logo and then its main image into storeLogo and itemImage,
 * skipping empty URLs. It then sends message 21 so the handler can show whatever arrived, and
 * either field may stay null.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.core.Helpers;

final class ItemImageLoadThread extends Thread
{
	private TTPActItem activity;
	
	public ItemImageLoadThread(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		if(activity.product.storeLogoUrl != null && !activity.product.storeLogoUrl.equals(""))
			activity.storeLogo = Helpers.downloadBitmap(activity.product.storeLogoUrl);
		if((activity.product.imageUrl != null) && (!activity.product.imageUrl.equals("")))
			activity.itemImage = Helpers.downloadBitmap(activity.product.imageUrl);
		activity.handler.sendEmptyMessage(21);
	}
}
