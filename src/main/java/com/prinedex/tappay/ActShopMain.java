package com.prinedex.tappay;

import android.os.Bundle;

import com.ralbetor.ttp.view.TTPActMain;
import com.openfeint.api.R;

public class ActShopMain extends TTPActMain{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ttp_act_main);

		// 반드시 TAPPAY 가 시작되야 이후 함수가 동작한다...
		// 이 함수를 무조건 먼저 실행하자!!!!
		this.cTTPView = new TTPView(this);

		
		// 설정된 layout 을 이용해서 TAPPAY 페이지를 생성한다..
		StartTTPActivity();
	}
}
