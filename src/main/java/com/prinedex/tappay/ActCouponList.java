package com.prinedex.tappay;

import android.os.Bundle;
import android.widget.TextView;

import com.ralbetor.ttp.view.TTPActCouponList;
import com.openfeint.api.R;

public class ActCouponList extends TTPActCouponList{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ttp_act_list);

		
		// 반드시 TAPPAY 가 시작되야 이후 함수가 동작한다...
		// 이 함수를 무조건 먼저 실행하자!!!!
		this.cTTPView = new TTPView(this);

		
		// Title 은 플랫폼/언어에 따라 각각 호출하도록 한다..
		TextView tvtitle = (TextView)this.findViewById(R.id.ttp_tv_title_center);
		tvtitle.setText(R.string.ttp_title_coupon_list);

		
		// 설정된 layout 을 이용해서 TAPPAY 페이지를 생성한다..
		StartTTPActivity();
	}
}
