package com.ralbetor.ttp.view;

import android.view.View;

final class CouponUseListener implements View.OnClickListener
{
	private TTPActCoupon activity;
	
	CouponUseListener(TTPActCoupon activity)
	{
		this.activity = activity;
	}

	// 쿠폰 사용: action "2"
	public final void onClick(View button)
	{
		this.activity.action = "2";
		(new CouponLoadThread(this.activity)).start();
	}
}
