/*
 * Opens term 2 in the GetIntent(16) web screen, with the ttp_title_term2 string as WebTitle and a
 * fixed page address as WebUrl. It takes any TTPActBase.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermTwoClickListener implements View.OnClickListener
{
	private TTPActBase activity;
	
	TermTwoClickListener(TTPActBase activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle",
				activity.getString(activity.cTTPView.getStringId(
						"ttp_title_term2")));
		intent.putExtra("WebUrl",
				"http://mobile.service.example/App/Terms2.htm");
		activity.startActivity(intent);
	}
}
