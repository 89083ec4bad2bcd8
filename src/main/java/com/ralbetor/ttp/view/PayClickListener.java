package com.ralbetor.ttp.view;

import android.view.View;

final class PayClickListener implements View.OnClickListener
{
	private TTPActBSItem activity;
	
	PayClickListener(TTPActBSItem activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		TTPActBSItem.checkInput(activity);
	}
}
