/*
 * Raises one cart item's quantity by one unless a cap is reached: the item's own positive maxQty
 * equals its quantity, or the product's positive maxQty equals the cart quantity. A cap shows a
 * toast; otherwise the item refreshes and the price is recomputed.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

import com.ralbetor.ttp.data.CartItem;

final class ItemIncreaseClickListener implements View.OnClickListener
{
	private final CartItem cartItem;
	private TTPActItem activity;
	
	ItemIncreaseClickListener(TTPActItem activity, CartItem cartItem)
	{
		this.activity = activity;
		this.cartItem = cartItem;
	}

	public final void onClick(View button)
	{
		if ((this.cartItem.maxQty > 0 && this.cartItem.maxQty == this.cartItem.qty) || (this.activity.product.maxQty > 0 && this.activity.getCartQty() == this.activity.product.maxQty))
		{
			Toast.makeText(this.activity.getApplicationContext(), this.activity.cTTPView.getStringId("ttp_msg_valid_over_limit"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			this.cartItem.qty += 1;
			this.cartItem.refresh();
			this.activity.updatePrice();
		}
	}
}
