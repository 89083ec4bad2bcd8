package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class GuideClickListener implements View.OnClickListener
{
	private TTPActBSItem activity;
	
	GuideClickListener(TTPActBSItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(18);
		intent.putExtra("GuideShip", activity.itemDetail.guideShipping);
		intent.putExtra("GuideReturn", activity.itemDetail.guideReturn);
		intent.putExtra("GuideService", activity.itemDetail.guideInfo);
		activity.startActivity(intent);
	}
}
