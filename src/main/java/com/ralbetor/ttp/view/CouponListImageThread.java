package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.CouponItem;

final class CouponListImageThread extends Thread
{
	private TTPActCouponList activity;
	
	public CouponListImageThread(TTPActCouponList activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void run()
	{
		Message msg;

		for(int i = 0; i < this.activity.couponList.items.size(); i++)
		{
			if (((CouponItem)this.activity.couponList.items.get(i)).logoUrl != null && ((CouponItem)this.activity.couponList.items.get(i)).logoUrl != "")
			{
				Bitmap bm = Helpers.downloadBitmap(((CouponItem)this.activity.couponList.items.get(i)).logoUrl);
				
				if (bm != null)
				{
					msg = Message.obtain();
					msg.setTarget(this.activity.handler);
					msg.what = 21;
					msg.arg1 = i;
					msg.obj = bm;
					msg.sendToTarget();
				}
			}
		}
	}
}
