package com.ralbetor.ttp.view;

import android.view.View;

final class CouponMinusListener implements View.OnClickListener
{
	private TTPActCoupon activity;
	
	CouponMinusListener(TTPActCoupon activity)
	{
		this.activity = activity;
	}

	public final void onClick(View button)
	{
		if (this.activity.quantity > 1)
		{
			this.activity.quantity--;
			this.activity.qtyText.setText(Integer.toString(this.activity.quantity));
		}
	}
}
