/*
 * Runs when the user cancels the main progress dialog. It sets finishing so running worker threads
 * post no further results, then closes the activity.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainCancelListener
		implements DialogInterface.OnCancelListener
{
	private MainHandler handler;
	
	MainCancelListener(MainHandler handler)
	{
		this.handler = handler;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		handler.activity.finishing = true;
		handler.activity.finish();
	}
}
