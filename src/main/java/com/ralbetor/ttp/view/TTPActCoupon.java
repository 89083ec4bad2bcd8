/*
 * Coupon detail screen with a quantity selector and buy and use buttons. StartTTPActivity reads
 * CouponSeq, binds the views and gives four listener objects a reference to this activity. It then
 * either requests registration through request code 1 when hasJumin is false, or posts message 10
 * to CouponHandler after 50 ms. The static helpers take the activity and write coupon data into
 * its views: showCouponDetail fills the screen, and applyCouponResult updates the counts after a
 * buy or use.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.Coupon;

public class TTPActCoupon extends TTPActBase {

	/**
	 * Quantity chosen in the selector; it starts at 1 and returns to 1 after every applied result.
	 */
	int quantity;
	boolean pending;
	String loadingMessage;
	String action;

	ApiResult couponDetail;
	
	String couponSeq;
	Coupon coupon;
	Bitmap logoBitmap;

	ScrollView scrollView;
	ImageView logoImage;
	TextView nameText;
	TextView telText;
	TextView addrText;

	ViewGroup couponLayout;
	TextView couponNameText;
	TextView qtyText;
	TextView qtyTotalText;

	/**
	 * Created at field initialization and given this activity, so messages sent to it can reach
	 * this instance's fields.
	 */
	Handler handler = new CouponHandler(this);


	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		menuEnabled = true;
		quantity = 1;
		loadingMessage = "";
		
		// Any failure here, such as missing extras making getString throw, shows a toast and
		// closes the screen.
		try {
			Bundle extras = getIntent().getExtras();
			couponSeq = extras.getString("CouponSeq");

			scrollView = (ScrollView)findViewById(cTTPView.getResId("ttp_sv_contents"));
			logoImage = (ImageView)findViewById(cTTPView.getResId("ttp_iv_cp_logo"));
			nameText = (TextView)findViewById(cTTPView.getResId("ttp_tv_cp_name"));
			telText = (TextView)findViewById(cTTPView.getResId("ttp_tv_cp_tel"));
			addrText = (TextView)findViewById(cTTPView.getResId("ttp_tv_cp_addr"));
			couponLayout = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_coupon"));
			couponNameText = (TextView)findViewById(cTTPView.getResId("ttp_tv_coupon_name"));
			qtyText = (TextView)findViewById(cTTPView.getResId("ttp_tv_qty"));
			qtyTotalText = (TextView)findViewById(cTTPView.getResId("ttp_tv_coupon_qty"));

			ImageView plusButton = (ImageView)findViewById(cTTPView.getResId("ttp_iv_qty_plus"));
			ImageView minusButton = (ImageView)findViewById(cTTPView.getResId("ttp_iv_qty_minus"));
			Button buybutton = (Button)findViewById(cTTPView.getResId("ttp_btn_coupon_add"));
			Button usebutton = (Button)findViewById(cTTPView.getResId("ttp_btn_coupon_use"));

			plusButton.setOnClickListener(new CouponPlusListener(this));
			minusButton.setOnClickListener(new CouponMinusListener(this));
			buybutton.setOnClickListener(new CouponAddListener(this));
			usebutton.setOnClickListener(new CouponUseListener(this));
			
			if( !ttpCore.hasJumin() ) {
				// Request code 1 is answered in onActivityResult, which loads the coupon only on
				// RESULT_OK.
				startActivityForResult(cTTPView.GetIntent(12), 1);
			}
			else {
				// Loading is deferred by 50 ms through the handler rather than run inside this
				// method.
				handler.sendEmptyMessageDelayed(10, 50);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringValue("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	// Result code "1" adds the chosen quantity; anything else uses up one coupon set.
	static void applyCouponResult(TTPActCoupon activity, String resultCode) {
		// resultCode must not be null. Example: qty 3 with quantity 2 and code "1" gives 5; qty 10
		// with useCount 4 and code "2" gives 6, shown as "6 / 4".
		if( resultCode.equals("1") ) {
			activity.coupon.qty = activity.coupon.qty + activity.quantity;
		}
		else {
			activity.coupon.qty = activity.coupon.qty - activity.coupon.useCount;
		}
		activity.quantity = 1;
		activity.qtyText.setText("1");
		activity.qtyTotalText.setText(String.format("%d / %d", Integer.valueOf(activity.coupon.qty), Integer.valueOf(activity.coupon.useCount)));
	}

	static void showCouponDetail(TTPActCoupon activity) {
		try {
			activity.nameText.setText(activity.coupon.cpName);
			activity.telText.setText(activity.coupon.cpTel);
			activity.addrText.setText(activity.coupon.cpAddr);
			// addView appends, so each call adds another coupon view to couponLayout.
			activity.couponLayout.addView(activity.cTTPView.createCouponView(activity.coupon.useCount, activity.coupon.qty));
			activity.couponNameText.setText(activity.coupon.couponName);
			activity.qtyTotalText.setText(String.format("%d / %d", Integer.valueOf(activity.coupon.qty), Integer.valueOf(activity.coupon.useCount)));
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.contentsLayout.setVisibility(View.VISIBLE);
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any error while filling the views is reported to the handler as message 91.
			activity.handler.sendEmptyMessage(91);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if( requestCode == 1 ) {
			if( resultCode == RESULT_OK ) {
				handler.sendEmptyMessageDelayed(10, 50);
			}
			else {
				finish();
			}
		}
	}

}
