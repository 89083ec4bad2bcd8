package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

import com.ralbetor.ttp.data.CartItem;

final class ItemIncreaseClickListener implements View.OnClickListener
{
	private final CartItem coupon;
	private TTPActItem activity;
	
	ItemIncreaseClickListener(TTPActItem activity, CartItem coupon)
	{
		this.activity = activity;
		this.coupon = coupon;
	}

	public final void onClick(View button)
	{
		if ((this.coupon.maxQty > 0 && this.coupon.maxQty == this.coupon.qty) || (this.activity.product.maxQty > 0 && this.activity.getCartQty() == this.activity.product.maxQty))
		{
			Toast.makeText(this.activity.getApplicationContext(), this.activity.cTTPView.getStringId("ttp_msg_valid_over_limit"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			this.coupon.qty += 1;
			this.coupon.refresh();
			this.activity.updatePrice();
		}
	}
}
