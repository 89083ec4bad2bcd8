/*
 * Downloads the coupon's logo into the activity when its URL is non-empty, then sends message 21
 * whether or not a download took place.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.core.Helpers;

final class CouponImageThread extends Thread
{
	private TTPActCoupon activity;
	
	public CouponImageThread(TTPActCoupon activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void run()
	{
		if (this.activity.coupon.cpLogo != null && !this.activity.coupon.cpLogo.equals(""))
		{
			this.activity.logoBitmap = Helpers.downloadBitmap(this.activity.coupon.cpLogo);
		}

		this.activity.handler.sendEmptyMessage(21);
	}
}
