/*
 * Downloads each coupon's logo in list order on a background thread and posts every non-null
 * bitmap to the activity's handler as message 21.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.Coupon;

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
			if (((Coupon)this.activity.couponList.items.get(i)).cpLogo != null && !((Coupon)this.activity.couponList.items.get(i)).cpLogo.equals(""))
			{
				Bitmap bm = Helpers.downloadBitmap(((Coupon)this.activity.couponList.items.get(i)).cpLogo);
				
				if (bm != null)
				{
					msg = Message.obtain();
					msg.setTarget(this.activity.handler);
					msg.what = 21;
					// The index lets the handler pick the logo view at the same position; skipped
					// or failed downloads send nothing, so those views are left as they were.
					msg.arg1 = i;
					msg.obj = bm;
					msg.sendToTarget();
				}
			}
		}
	}
}
