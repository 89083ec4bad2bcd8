/*
 * Lowers the quantity field by one and recomputes the price, never going below 1: from 1 the click
 * does nothing, and from 3 it shows 2.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class DecreaseClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	DecreaseClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}

	public final void onClick(View button)
	{
		int prev = this.activity.getCartQty();
		
		if (prev > 1)
		{
			int qty = prev - 1;
			this.activity.qtyText.setText(Integer.toString(qty));
			this.activity.updatePrice();
		}
	}
}
