/*
 * Click handler that closes its TTPActTerm screen with finish() and sets no result here.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	private TTPActTerm activity;
	
	FinishClickListener(TTPActTerm activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.finish();
	}
}
