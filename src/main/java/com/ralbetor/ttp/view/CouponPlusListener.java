package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

final class CouponPlusListener implements View.OnClickListener
{
	private TTPActCoupon activity;
	
	CouponPlusListener(TTPActCoupon activity)
	{
		this.activity = activity;
	}

	// 가진 쿠폰 수까지만 올린다
	public final void onClick(View button)
	{
		if (this.activity.quantity >= this.activity.coupon.qty)
		{
			Toast.makeText(this.activity.getApplicationContext(), this.activity.cTTPView.getStringId("ttp_msg_coupon_not_enough"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			this.activity.quantity++;
			this.activity.qtyText.setText(Integer.toString(this.activity.quantity));
		}
	}
}
