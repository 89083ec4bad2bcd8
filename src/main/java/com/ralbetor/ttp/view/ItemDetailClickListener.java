package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemDetailClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ItemDetailClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_btn_item_detail")));
		intent.putExtra("WebUrl", activity.product.detailUrl);
		activity.startActivity(intent);
	}
}
