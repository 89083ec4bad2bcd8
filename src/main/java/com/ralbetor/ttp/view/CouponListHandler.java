/*
 * Runs the coupon list screen's steps on the handler's thread. Message 10 starts the load thread,
 * and 11 shows the list and chains 20 to start logo downloads. 21 places one logo, and 90 to 92
 * show an error or an empty-list text.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class CouponListHandler extends Handler
{
	private TTPActCouponList activity;
	
	CouponListHandler(TTPActCouponList activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 1:
			{
				this.activity.showLoading();
				break;
			}
			case 10:
			{
				(new CouponListLoadThread(this.activity)).start();
				break;
			}
			case 11:
			{
				TTPActCouponList.showCouponList(this.activity);
				this.activity.handler.sendEmptyMessage(20);
				break;
			}
			case 20:
			{
				(new CouponListImageThread(this.activity)).start();
				break;
			}
			case 21:
			{
				// arg1 carries the item's list index from the image thread; a null view at that
				// index is skipped.
				ImageView img = (ImageView)this.activity.logoViews.get(message.arg1);
				if (img != null)
				{
					img.setImageBitmap((Bitmap)message.obj);
				}
				break;
			}
			case 90:
			{
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_data"));
				this.activity.showEmpty();
				break;
			}
			case 91:
			{
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_set_data"));
				this.activity.showEmpty();
				break;
			}
			case 92:
			{
				// Unlike 90 and 91, this text comes from getStringValue rather than a resource id.
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_coupon_nolist"));
				this.activity.showEmpty();
				break;
			}
		}
	}
}
