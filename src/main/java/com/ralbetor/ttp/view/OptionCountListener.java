/*
 * Forwards a spinner selection for the option at a fixed position to the activity, ignoring index
 * 0 so that the first entry never counts as a choice.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.AdapterView;

final class OptionCountListener implements AdapterView.OnItemSelectedListener
{
	private final int position;
	private TTPActItem activity;
	
	OptionCountListener(TTPActItem activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	public final void onItemSelected(AdapterView parent, View optionView, int index, long rid)
	{
		if (index > 0)
		{
			TTPActItem.onAdditionalOptionSelected(this.activity, this.position, index);
		}
	}

	public final void onNothingSelected(AdapterView parent)
	{
	}
}
