package com.ralbetor.ttp.data;

import android.widget.TextView;

import com.ralbetor.ttp.core.Helpers;

public final class CartItem
{
	public int id;
	public String optionKey;
	public int qty;
	public int maxQty;
	public int price;
	public int unitPrice;
	public int extraFee;
	public TextView qtyView;
	public TextView priceView;

	public CartItem()
	{
	}

	// 수량이 바뀌면 금액과 화면을 다시 맞춘다
	public final void refresh()
	{
		this.price = this.unitPrice * this.qty;
		this.qtyView.setText(Integer.toString(this.qty));
		this.priceView.setText(Helpers.formatWon(this.price));
	}
}
