package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetor.ttp.core.Helpers;

// 결제(취소) 결과: 받은 결과를 보여 주고 닫을 때 호출한 화면에 돌려준다
public class TTPActPayment extends TTPActBase
{
	private String resultCode;
	private String orderNo;

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		Bundle extras = getIntent().getExtras();
		this.resultCode = extras.getString("RESULT_CODE");
		this.orderNo = extras.getString("ORDER_NO");
		String reason = extras.getString("Reason");

		((TextView)findViewById(cTTPView.getResId("ttp_tv_cp_name"))).setText(extras.getString("CPName"));
		((TextView)findViewById(cTTPView.getResId("ttp_tv_price"))).setText(Helpers.formatWon(extras.getString("Price")));
		((TextView)findViewById(cTTPView.getResId("ttp_tv_result_msg"))).setText(extras.getString("ResultMsg"));
		if (reason != null && !reason.equals(""))
		{
			findViewById(cTTPView.getResId("ttp_ll_reason")).setVisibility(View.VISIBLE);
			((TextView)findViewById(cTTPView.getResId("ttp_tv_reason"))).setText(reason);
		}
		((Button)findViewById(cTTPView.getResId("ttp_btn_close"))).setOnClickListener(new PaymentClickListener(this));
	}

	@Override
	public void onBackPressed()
	{
		submitPayment();
	}

	// 승인(100)된 결과만 RESULT_OK 로 돌려준다
	final void submitPayment()
	{
		if ("100".equals(this.resultCode))
		{
			Intent data = new Intent(getIntent().getAction());
			data.putExtra("RESULT_CODE", this.resultCode);
			data.putExtra("ORDER_NO", this.orderNo);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
