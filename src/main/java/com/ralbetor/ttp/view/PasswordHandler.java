/*
 * Handles only message 5 and ignores every other code. Message 5 asks the input method manager to
 * show the soft keyboard for passwordInput.
 */
package com.ralbetor.ttp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class PasswordHandler extends Handler
{
	private TTPActPassword activity;
	
	PasswordHandler(TTPActPassword activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 5:
			InputMethodManager imm = (InputMethodManager)activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
			imm.showSoftInput(activity.passwordInput, 0);
			break;
		}
	}
}
