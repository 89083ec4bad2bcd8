package com.ralbetor.ttp.view;

import android.view.View;

final class CouponAddListener implements View.OnClickListener
{
	private TTPActCoupon activity;
	
	CouponAddListener(TTPActCoupon activity)
	{
		this.activity = activity;
	}

	// 쿠폰 받기: action "1"
	public final void onClick(View button)
	{
		this.activity.action = "1";
		(new CouponLoadThread(this.activity)).start();
	}
}
