package com.ralbetor.ttp.view;

import android.view.View;

final class ItemRegisterClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ItemRegisterClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.startActivityForResult(activity.cTTPView.GetIntent(12), 1);
	}
}
