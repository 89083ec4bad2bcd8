package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemImageClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ItemImageClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_item_image")));
		intent.putExtra("WebUrl", activity.product.detailImageUrl);
		activity.startActivity(intent);
	}
}
