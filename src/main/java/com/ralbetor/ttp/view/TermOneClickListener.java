/*
 * Opens term 1 in the GetIntent(16) web screen, with the ttp_title_term1 string as WebTitle and a
 * fixed page address as WebUrl. It takes any TTPActBase, so other screens can reuse it.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermOneClickListener implements View.OnClickListener
{
	private TTPActBase activity;
	
	TermOneClickListener(TTPActBase activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle",
				activity.getString(activity.cTTPView.getStringId(
						"ttp_title_term1")));
		intent.putExtra("WebUrl",
				"http://mobile.service.example/App/Terms1.htm");
		activity.startActivity(intent);
	}
}
