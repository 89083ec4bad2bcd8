/*
 * Toggles the web screen's loading overlay. Message 1 makes loadingLayout visible, and 2 makes it
 * INVISIBLE so it keeps its layout space.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebHandler extends Handler
{
	private TTPActWeb activity;
	
	WebHandler(TTPActWeb activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			activity.loadingLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
