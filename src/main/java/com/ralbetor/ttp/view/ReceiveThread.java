/*
 * Fetches or syncs the user info in the background, then sends 69 to continue startup unless the
 * activity is finishing. With no LastRecv preference but stored UserInfo it calls syncUserInfo,
 * otherwise it fetches by recvSeq. Message 2 is sent on every exit, and a failure sets a generic
 * error and ends with 93.
 */
package com.ralbetor.ttp.view;

final class ReceiveThread extends Thread
{
	private TTPActMain activity;
	
	public ReceiveThread(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading_user_recv");
		activity.handler.sendEmptyMessage(1);
		try
		{
			if (activity.ttpCore.getPref("LastRecv").equals("") && !activity.ttpCore.getPref("UserInfo").equals(""))
				activity.ttpCore.syncUserInfo();
			else
				activity.ttpCore.fetchUserInfo(activity.recvSeq);
			if(!activity.finishing)
				activity.handler.sendEmptyMessage(69);
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			activity.handler.sendEmptyMessage(2);
		}
		activity.errorMessage = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
		activity.handler.sendEmptyMessage(93);
	}
}
