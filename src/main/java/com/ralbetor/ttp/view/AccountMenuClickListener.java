/*
 * Click handler that opens the screen from GetIntent(11) when ttpCore.hasJumin() is true.
 * Otherwise it shows the login dialog.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class AccountMenuClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	
	AccountMenuClickListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		if(activity.ttpCore.hasJumin())
			activity.startActivity(activity.cTTPView.GetIntent(11));
		else
			activity.showLoginDialog();
	}
}
