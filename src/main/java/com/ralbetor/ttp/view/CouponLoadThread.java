/*
 * Sends a coupon action request in the background. Messages 1 and 2 bracket the request, and 43
 * follows whether the request succeeded or threw.
 */
package com.ralbetor.ttp.view;

final class CouponLoadThread extends Thread
{
	private TTPActCoupon activity;
	
	public CouponLoadThread(TTPActCoupon activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void run()
	{
		this.activity.loadingMessage = this.activity.cTTPView.getStringValue("ttp_msg_loading_coupon");
		this.activity.handler.sendEmptyMessage(1);

		try
		{
			// The count sent is the chosen quantity when action is "1" and the coupon's useCount
			// for any other action; e.g. action "2" with useCount 3 sends "3".
			this.activity.couponDetail = CouponApi.requestCouponAction(this.activity.ttpCore.getCommKey(), this.activity.ttpCore.getAppKey(), this.activity.ttpCore.getAppCode(), this.activity.couponSeq, Integer.toString(this.activity.action.equals("1") ? this.activity.quantity : this.activity.coupon.useCount), this.activity.action);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		this.activity.handler.sendEmptyMessage(2);
		this.activity.handler.sendEmptyMessage(43);
	}
}
