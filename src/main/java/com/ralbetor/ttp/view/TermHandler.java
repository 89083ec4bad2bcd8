/*
 * Drives the terms screen by message code. Code 60 starts TermRegisterThread, and 1 and 2 show and
 * dismiss a progress dialog that cannot be cancelled. Code 61 shows the error as a toast and
 * leaves the screen open. Code 69 returns RESULT_OK with an intent that carries the launching
 * intent's action, then closes the screen.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TermHandler extends Handler
{
	private TTPActTerm activity;
	
	TermHandler(TTPActTerm activity)
	{
		this.activity		= activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			activity.progressDialog = ProgressDialog.show(
					activity,
					null,
					activity.getString(
							activity.cTTPView.getStringId("ttp_msg_loading_user_register")),
					true);
			break;
		case 2:
			activity.progressDialog.dismiss();
			break;
		case 60:
			new TermRegisterThread(activity).start();
			break;
		case 61:
			Toast.makeText(activity.getApplicationContext(),
					activity.errorMessage,
					Toast.LENGTH_SHORT).show();
			break;
		case 69:
			Intent data = new Intent(activity.getIntent().getAction());
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		}
	}
}
