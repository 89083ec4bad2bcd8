package com.ralbetor.ttp.view;

import android.view.View;

final class ItemPayClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ItemPayClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		if (activity.validateOrder())
		{
			activity.startActivityForResult(activity.cTTPView.GetIntent(3), 3);
		}
	}
}
