/*
 * Negative button of the update dialog: skipping the update sends 69 to the main handler, which
 * carries on the startup flow.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainUpdateSkipListener implements DialogInterface.OnClickListener
{
	private MainHandler handler;
	
	MainUpdateSkipListener(MainHandler handler)
	{
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		handler.activity.handler.sendEmptyMessage(69);
	}
}
