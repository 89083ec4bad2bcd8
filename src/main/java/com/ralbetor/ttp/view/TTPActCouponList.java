/*
 * Coupon list screen. StartTTPActivity binds the list container and posts message 10 to
 * CouponListHandler after 50 ms. showCouponList then rebuilds the rows from couponList.items.
 * logoViews maps each row index to that row's logo ImageView.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.CouponListResponse;

import java.util.HashMap;

public class TTPActCouponList extends TTPActBase {

	CouponListResponse couponList;
	LinearLayout contentsList;

	/**
	 * Keys are the boxed row indexes from showCouponList; a new map is created on each start.
	 */
	HashMap logoViews;

	Handler handler = new CouponListHandler(this);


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

	// Adds one row per coupon, separated by dividers, and remembers each row's logo view.
	static void showCouponList(TTPActCouponList activity) {
		// Clearing first keeps repeated calls from stacking rows; map entries for the same indexes
		// are overwritten. Example: three coupons give rows 0 to 2 with two dividers.
		activity.contentsList.removeAllViews();
		for( int i = 0; i < activity.couponList.items.size(); i++ ) {
			Coupon item = (Coupon)activity.couponList.items.get(i);
			View view = activity.cTTPView.createCouponView(item);
			activity.logoViews.put(i, (ImageView)view.findViewById(activity.cTTPView.getResId("ttp_iv_cp_logo")));
			activity.contentsList.addView(view);
			if( i < activity.couponList.items.size() - 1 ) {
				activity.contentsList.addView(activity.cTTPView.createDivider(5));
			}
		}
		// The contents layout is shown even for an empty item list, and the empty layout is
		// hidden.
		activity.contentsLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.emptyLayout.setVisibility(View.INVISIBLE);
	}

}
