package com.ralbetor.ttp.view;

import android.view.View;

import com.ralbetor.ttp.data.CartItem;

final class ItemDecreaseClickListener implements View.OnClickListener
{
	private final CartItem coupon;
	private TTPActItem activity;
	
	ItemDecreaseClickListener(TTPActItem activity, CartItem coupon)
	{
		this.activity = activity;
		this.coupon = coupon;
	}

	public final void onClick(View button)
	{
		if (this.coupon.qty > 1)
		{
			this.coupon.qty -= 1;
			this.coupon.refresh();
			this.activity.updatePrice();
		}
	}
}
