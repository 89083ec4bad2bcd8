package com.ralbetor.ttp.view;

import android.view.View;

import com.ralbetor.ttp.data.CartItem;

final class ItemRemoveClickListener implements View.OnClickListener
{
	private final CartItem coupon;
	private final View view;
	private TTPActItem activity;
	
	ItemRemoveClickListener(TTPActItem activity, View view, CartItem coupon)
	{
		this.activity = activity;
		this.view = view;
		this.coupon = coupon;
	}

	public final void onClick(View button)
	{
		this.view.setVisibility(View.GONE);
		TTPActItem.removeCartItem(this.activity, this.coupon.id);
		this.activity.updatePrice();
	}
}
