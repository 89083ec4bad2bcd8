/*
 * Registers the user in the background, passing 1 when term4Box is checked and 0 otherwise. A
 * "100" code sends 69. Any other result or exception sets errorMessage from the reply or a generic
 * string and sends 61. Message 2 is sent on every exit through finally.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class TermRegisterThread extends Thread
{
	private TTPActTerm activity;
	
	public TermRegisterThread(TTPActTerm activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.handler.sendEmptyMessage(1);
		ApiResult result = null;
		try
		{
			int notify = (activity.term4Box.isChecked() ? 1 : 0);
			result = activity.ttpCore.register(notify);
			if (result != null && result.code.equals("100"))
			{
				activity.handler.sendEmptyMessage(69);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			activity.handler.sendEmptyMessage(2);
		}
		if(result == null || result.message == null || result.message.equals(""))
			activity.errorMessage = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
		else
			activity.errorMessage = result.message;
		activity.handler.sendEmptyMessage(61);
	}
}
