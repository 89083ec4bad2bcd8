package com.ralbetor.ttp.view;

import android.view.View;

final class SearchClickListener implements View.OnClickListener
{
	private TTPActZipcode activity;
	
	SearchClickListener(TTPActZipcode activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.searchZipcode();
	}
}
