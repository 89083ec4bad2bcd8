package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.InfoItem;

import java.util.HashMap;

public class TTPActPaymentList extends TTPActBase {

	CouponListResponse<InfoItem> result;
	ApiResult cancelResult;

	String orderNo;
	String cpName;
	String price;

	LinearLayout contentsList;

	HashMap imageViews;

	Handler handler = new PaymentListHandler(this);


	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		menuEnabled = true;
		imageViews = new HashMap();

		try {
			contentsList = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_contents_list"));
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringValue("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		handler.sendEmptyMessageDelayed(10, 50);
	}

	// 결제 한 건에 한 줄: 누르면 비밀번호를 묻고 취소한다
	final void showPaymentList() {
		contentsList.removeAllViews();
		for( int i = 0; i < result.items.size(); i++ ) {
			InfoItem item = (InfoItem)result.items.get(i);
			View view = cTTPView.createInfoView(item);
			view.setOnClickListener(new PaymentItemClickListener(this, item));
			imageViews.put(i, (ImageView)view.findViewById(cTTPView.getResId("ttp_iv_item_image")));
			contentsList.addView(view);
		}
		showContents();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if( requestCode == 3 && resultCode == RESULT_OK ) {
			handler.sendEmptyMessage(53);
		}
	}

}
