/*
 * Dialog button handler that closes the main activity with finish(), whichever button was pressed.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainExitDialogListener
		implements DialogInterface.OnClickListener
{
	private TTPActMain activity;
	
	MainExitDialogListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
