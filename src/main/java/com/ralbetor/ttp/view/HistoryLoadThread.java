/*
 * Loads the item history off the UI thread and reports the outcome as exactly one handler message.
 * It sends 90 when historyItems is null, 92 for an empty list and 11 otherwise.
 */
package com.ralbetor.ttp.view;

final class HistoryLoadThread extends Thread
{
	private TTPActItemHistory activity;
	
	public HistoryLoadThread(TTPActItemHistory activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		try
		{
			activity.historyItems = activity.ttpCore.loadItemHistory();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (activity.historyItems == null)
			activity.handler.sendEmptyMessage(90);
		else if (activity.historyItems.size() == 0)
			activity.handler.sendEmptyMessage(92);
		else
			activity.handler.sendEmptyMessage(11);
	}
}
