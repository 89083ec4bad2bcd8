/*
 * Fetches the notice list and then the category list in the background. It sends 11 only when both
 * lists are present, so processUI runs with complete data. If the activity is finishing, or a
 * fetch fails, nothing is sent and no retry happens.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ListApi;

final class MainDataLoadThread extends Thread
{
	private TTPActMain activity;
	
	public MainDataLoadThread(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		try
		{
			activity.noticeList = ListApi.fetchNotices(
					activity.ttpCore.getCommKey(),
					activity.ttpCore.getAppKey(),
					activity.ttpCore.getAppCode());
			activity.categoryList = ListApi.fetchCategories(
					activity.ttpCore.getCommKey(),
					activity.ttpCore.getAppKey(),
					activity.ttpCore.getAppCode());
			if(activity.finishing)
				return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(activity.categoryList != null
				&& activity.noticeList != null)
			activity.handler.sendEmptyMessage(11);
	}
}
