package com.ralbetor.ttp.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class KeywordEditorListener implements TextView.OnEditorActionListener
{
	private TTPActZipcode activity;
	
	KeywordEditorListener(TTPActZipcode activity)
	{
		this.activity = activity;
	}
	
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) activity.searchZipcode();
		return true;
	}
}
