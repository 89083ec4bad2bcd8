/*
 * Raises the quantity field by one and recomputes the price. When the product has a positive
 * maxQty equal to the current count, it shows a short toast instead, so a maxQty of 0 or less
 * means no cap.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

final class IncreaseClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	IncreaseClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}

	public final void onClick(View button)
	{
		int prev = this.activity.getCartQty();
		
		if (this.activity.product.maxQty > 0 && this.activity.product.maxQty == prev)
		{
			Toast.makeText(this.activity.getApplicationContext(), this.activity.cTTPView.getStringId("ttp_msg_valid_over_limit"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			int qty = prev + 1;
			this.activity.qtyText.setText(Integer.toString(qty));
			this.activity.updatePrice();
		}
	}
}
