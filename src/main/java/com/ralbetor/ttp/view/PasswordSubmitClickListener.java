/*
 * Click handler for the submit button; all password checking happens in the activity's
 * verifyPassword().
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PasswordSubmitClickListener implements View.OnClickListener
{
	private TTPActPassword activity;
	
	PasswordSubmitClickListener(TTPActPassword activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.verifyPassword();
	}
}
