/*
 * Click handler for one category entry. It opens the entry as a "Url" target when its url is
 * non-empty, otherwise as an "Item" target by seq, both with source "4".
 */
package com.ralbetor.ttp.view;

import android.view.View;
import com.ralbetor.ttp.data.CategoryItem;

final class ItemClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	private final CategoryItem item;
	
	ItemClickListener(TTPActMain activity, CategoryItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	public final void onClick(View v)
	{
		if(item.url != null && item.url.length() > 0)
			activity.openTarget("4", "Url", item.url);
		else
			activity.openTarget("4", "Item", item.seq);
	}
}
