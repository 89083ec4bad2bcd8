/*
 * Removes a cart item by hiding its row view, dropping the item from the activity by id and
 * recomputing the total price, in that order.
 */
package com.ralbetor.ttp.view;

import android.view.View;

import com.ralbetor.ttp.data.CartItem;

final class ItemRemoveClickListener implements View.OnClickListener
{
	private final CartItem cartItem;
	private final View view;
	private TTPActItem activity;
	
	ItemRemoveClickListener(TTPActItem activity, View view, CartItem cartItem)
	{
		this.activity = activity;
		this.view = view;
		this.cartItem = cartItem;
	}

	public final void onClick(View button)
	{
		this.view.setVisibility(View.GONE);
		TTPActItem.removeCartItem(this.activity, this.cartItem.id);
		this.activity.updatePrice();
	}
}
