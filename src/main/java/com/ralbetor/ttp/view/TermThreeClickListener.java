/*
 * Opens term 3 in the GetIntent(16) web screen, with the ttp_title_term3 string as WebTitle and a
 * fixed page address as WebUrl. Unlike the term 1 and 2 listeners, it needs a TTPActTerm.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermThreeClickListener implements View.OnClickListener
{
	private TTPActTerm activity;
	
	TermThreeClickListener(TTPActTerm activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle",
				activity.getString(activity.cTTPView.getStringId(
						"ttp_title_term3")));
		intent.putExtra("WebUrl",
				"http://mobile.service.example/App/Terms3.htm");
		activity.startActivity(intent);
	}
}
