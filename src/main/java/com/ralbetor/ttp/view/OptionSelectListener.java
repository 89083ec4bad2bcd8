/*
 * Forwards every spinner selection, index 0 included, for the option at a fixed position to the
 * activity; a cleared selection does nothing.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.AdapterView;

final class OptionSelectListener implements AdapterView.OnItemSelectedListener
{
	private final int position;
	private TTPActItem activity;
	
	OptionSelectListener(TTPActItem activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	public final void onItemSelected(AdapterView parent, View optionView, int index, long rid)
	{
		TTPActItem.onOptionSelected(this.activity, this.position, index);
	}

	public final void onNothingSelected(AdapterView parent)
	{
	}
}
