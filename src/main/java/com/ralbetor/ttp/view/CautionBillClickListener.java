/*
 * Opens a web screen for the bill caution page: the intent comes from the view helper with code 16
 * and carries a resource title and a fixed URL as extras.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class CautionBillClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	CautionBillClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent intent = this.activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", this.activity.getString(this.activity.cTTPView.getStringId("ttp_btn_caution_bill")));
		intent.putExtra("WebUrl", "http://m.mobile-shop.example/App/CautionBill.htm");
		this.activity.startActivity(intent);
	}
}
