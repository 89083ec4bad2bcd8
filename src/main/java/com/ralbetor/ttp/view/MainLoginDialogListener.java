/*
 * Confirm handler of the login dialog. It clears the stored preferences, then starts the
 * GetIntent(15) screen for a result with request code 2.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainLoginDialogListener
		implements DialogInterface.OnClickListener
{
	private TTPActMain activity;
	
	MainLoginDialogListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.ttpCore.clearPrefs();
		activity.startActivityForResult(activity.cTTPView.GetIntent(15), 2);
	}
}
