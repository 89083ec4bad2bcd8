/*
 * Same gate as the account menu: opens the GetIntent(14) screen when hasJumin() is true, otherwise
 * shows the login dialog.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PointMenuClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	
	PointMenuClickListener(TTPActMain activity)
	{
		this.activity =activity;
	}
	
	public final void onClick(View v)
	{
		if(activity.ttpCore.hasJumin())
			activity.startActivity(activity.cTTPView.GetIntent(14));
		else
			activity.showLoginDialog();
	}
}
