/*
 * Click handler that starts the screen returned by GetIntent(7) from the main activity, adding no
 * extras.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class MenuClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	
	MenuClickListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.startActivity(activity.cTTPView.GetIntent(7));
	}
}
