/*
 * Item history screen. StartTTPActivity binds the list container and posts message 10 to
 * HistoryHandler after 50 ms. showHistory then rebuilds the rows from historyItems. logoViews maps
 * each row index to that row's item ImageView.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.api.ItemHistoryEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class TTPActItemHistory extends TTPActBase {

	/**
	 * Raw list whose elements showHistory casts to ItemHistoryEntry.
	 */
	ArrayList historyItems;
	LinearLayout contentsList;

	HashMap logoViews;

	Handler handler = new HistoryHandler(this);


	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		menuEnabled = true;
		logoViews = new HashMap();

		try {
			contentsList = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_contents_list"));
		}
		catch (Exception e) {
			// On failure the toast is shown and the early return keeps message 10 from being
			// posted.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringValue("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		handler.sendEmptyMessageDelayed(10, 50);
	}

	// Adds one row per history item, separated by dividers, and remembers each row's image view.
	static void showHistory(TTPActItemHistory activity) {
		// Clearing first keeps repeated calls from stacking rows. Example: two entries give rows 0
		// and 1 with one divider between them.
		activity.contentsList.removeAllViews();
		for( int i = 0; i < activity.historyItems.size(); i++ ) {
			ItemHistoryEntry item = (ItemHistoryEntry)activity.historyItems.get(i);
			View view = activity.cTTPView.createHistoryView(item);
			activity.logoViews.put(i, (ImageView)view.findViewById(activity.cTTPView.getResId("ttp_iv_item_image")));
			activity.contentsList.addView(view);
			if( i < activity.historyItems.size() - 1 ) {
				activity.contentsList.addView(activity.cTTPView.createDivider(5));
			}
		}
		// The contents layout is shown even when historyItems is empty, and the empty layout is
		// hidden.
		activity.contentsLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.emptyLayout.setVisibility(View.INVISIBLE);
	}

}
