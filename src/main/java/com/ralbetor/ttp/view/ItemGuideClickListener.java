package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemGuideClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ItemGuideClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(18);
		intent.putExtra("GuideShip", activity.product.guideShipping);
		intent.putExtra("GuideReturn", activity.product.guideReturn);
		intent.putExtra("GuideService", activity.product.guideInfo);
		activity.startActivity(intent);
	}
}
