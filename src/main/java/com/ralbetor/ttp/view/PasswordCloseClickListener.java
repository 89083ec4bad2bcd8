/*
 * Click handler that closes the password screen with finish() and does not check the entered
 * password.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PasswordCloseClickListener implements View.OnClickListener
{
	private TTPActPassword activity;
	
	PasswordCloseClickListener(TTPActPassword activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.finish();
	}
}
