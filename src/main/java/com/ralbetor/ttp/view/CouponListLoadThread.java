/*
 * Requests the coupon list off the UI thread and stores it on the activity. It reports 90 for a
 * missing result or a code other than "100", 92 for an empty list and 11 otherwise.
 */
package com.ralbetor.ttp.view;

final class CouponListLoadThread extends Thread
{
	private TTPActCouponList activity;
	
	public CouponListLoadThread(TTPActCouponList activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void run()
	{
		try
		{
			this.activity.couponList = CouponApi.requestCouponList(this.activity.ttpCore.getCommKey(), this.activity.ttpCore.getAppKey(), this.activity.ttpCore.getAppCode());
		}
		catch (Exception e)
		{
			// An exception leaves couponList as it was, and the check below still runs.
			e.printStackTrace();
		}
		
		if (this.activity.couponList == null || this.activity.couponList.code == null || !this.activity.couponList.code.equals("100"))
		{
			this.activity.handler.sendEmptyMessage(90);
		}
		else
		{
			if (this.activity.couponList.items.size() == 0)
			{
				this.activity.handler.sendEmptyMessage(92);
			}
			else
			{
				this.activity.handler.sendEmptyMessage(11);
			}
		}
	}
}
