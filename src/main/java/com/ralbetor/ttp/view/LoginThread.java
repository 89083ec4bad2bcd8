/*
 * Performs the check-in for the main screen on a background thread. On a "100" code it marks the
 * activity logged in and keeps returnValue3 as updateVersion. It then routes to 70, which starts
 * ReceiveThread, when the reply says "UPDATE RECV" or no LastRecv preference is stored, and to 69
 * otherwise. Any other result ends with an error toast through 93.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class LoginThread extends Thread
{
	private TTPActMain activity;
	
	public LoginThread(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		// Set before message 1 because MainHandler reads loadingMessage when it shows the progress
		// dialog.
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading_user_login");
		activity.handler.sendEmptyMessage(1);
		ApiResult result = null;
		try
		{
			result = activity.ttpCore.checkIn();
			// A cancelled dialog sets finishing, so the thread stops here and only the dismiss in
			// finally is still sent.
			if(activity.finishing)
				return;
			if ( !(result == null || result.code == null || !result.code.equals("100")))
			{
				activity.loggedIn = true;
				activity.updateVersion = result.returnValue3;
				if (result.returnValue1 != null && result.returnValue1.equals("UPDATE RECV"))
				{
					activity.recvSeq = result.returnValue2;
					activity.handler.sendEmptyMessage(70);
				}
				else if (!activity.ttpCore.getPref("LastRecv").equals(""))
					activity.handler.sendEmptyMessage(69);
				else
					activity.handler.sendEmptyMessage(70);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// finally sends 2 on every exit, the early returns included, so the progress dialog is
			// dismissed.
			activity.handler.sendEmptyMessage(2);
		}
		if(result == null || result.message == null || result.message.equals(""))
			activity.errorMessage = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
		else
			activity.errorMessage = result.message;
		activity.handler.sendEmptyMessage(93);
	}
}
