/*
 * Lowers one cart item's quantity by one while keeping it at least 1, then refreshes that item and
 * recomputes the activity's total price.
 */
package com.ralbetor.ttp.view;

import android.view.View;

import com.ralbetor.ttp.data.CartItem;

final class ItemDecreaseClickListener implements View.OnClickListener
{
	private final CartItem cartItem;
	private TTPActItem activity;
	
	ItemDecreaseClickListener(TTPActItem activity, CartItem cartItem)
	{
		this.activity = activity;
		this.cartItem = cartItem;
	}

	public final void onClick(View button)
	{
		if (this.cartItem.qty > 1)
		{
			this.cartItem.qty -= 1;
			this.cartItem.refresh();
			this.activity.updatePrice();
		}
	}
}
