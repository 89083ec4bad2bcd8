/*
 * Acts on the notice the rotating banner shows at noticeIndex. Type 1 opens the notice page in the
 * GetIntent(16) web screen, with a title and a URL extra. Type 2 follows the notice link: by item
 * seq for "SEQ", or as a URL for "URL". Other notice types and link types do nothing.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;
import com.ralbetor.ttp.data.NoticeItem;

final class NoticeClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	
	NoticeClickListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		NoticeItem notice = (NoticeItem)activity.noticeList.items
				.get(activity.noticeIndex);
		if(notice.noticeType == 1)
		{
			Intent intent = activity.cTTPView.GetIntent(16);
			intent.putExtra("WebTitle",
					activity.getString(activity.cTTPView.getStringId(
							"ttp_title_notice")));
			intent.putExtra("WebUrl", "http://mobile.service.example/App/Notice.aspx");
			activity.startActivity(intent);
		}
		else if(notice.noticeType == 2)
		{
			if(notice.linkType.equals("SEQ"))
				activity.openTarget("4", "Item", notice.linkValue);
			else if(notice.linkType.equals("URL"))
				activity.openTarget("4", "Url", notice.linkValue);
		}
	}
}
