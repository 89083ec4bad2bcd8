/*
 * Scrolls the activity's scroll view so that the vertical offset equals the pay button's bottom
 * edge.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class ScrollBottomClickListener implements View.OnClickListener
{
	private TTPActItem activity;
	
	ScrollBottomClickListener(TTPActItem activity)
	{
		this.activity = activity;
	}

	public final void onClick(View button)
	{
		this.activity.scrollView.scrollTo(0, this.activity.payButton.getBottom());
	}
}
