/*
 * Screen that shows one item, checks the value in juminInput and two term checkboxes, and returns
 * the payment result to its caller. StartTTPActivity reads the intent extras, wires the buttons
 * and then posts message 10 after 50 ms. The handler, applyItemInfo and checkInput share state
 * through the package-visible fields.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.ProductData;

public class TTPActBSItem extends TTPActBase
{
	Handler	messageHandler;
	String itemSeq;
	String itemUrl;
	String itemFrom;
	String itemTitle;
	String itemCode;
	EditText juminInput;
	CheckBox termCheck1;
	CheckBox termCheck2;
	ProductData itemDetail;
	ApiResult payResult;
	boolean payImmediately;
	String loadingMessage;
	String toastMessage;
	private String regJumin;
	private String itemPrice;

	public TTPActBSItem()
	{
		super();
		// Built in the constructor, so it exists before StartTTPActivity posts to it.
		this.messageHandler = new BSItemHandler(this);
	}

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		
		this.itemTitle = "";
		this.itemCode = "";
		this.payImmediately = false;

		// Any failure while reading extras or finding views shows an error toast and closes the
		// screen before message 10 is posted.
		try
		{
			// 기본 파라미터 확인
			Bundle extras = getIntent().getExtras();
			this.itemSeq = extras.getString("ItemSeq");
			this.itemUrl = extras.getString("ItemUrl");
			this.itemPrice = extras.getString("ItemPrice");
			this.itemFrom = extras.getString("ItemFrom");
			this.regJumin = extras.getString("REG_JUMIN");			
			String itemPay = extras.getString("ItemPay");

			// Missing extras become empty strings, while itemFrom and regJumin may stay null.
			if (this.itemSeq == null) this.itemSeq = "";
			if (this.itemUrl == null) this.itemUrl = "";
			if (this.itemPrice == null) this.itemPrice = "";
			// Only the exact value "Y" turns on payImmediately.
			if (itemPay != null && itemPay.equals("Y")) this.payImmediately = true;
			
			this.juminInput = (EditText)findViewById(this.cTTPView.getResId("ttp_et_jumin"));
			// Prefills the input only when a non-empty value was passed in.
			if (this.regJumin != null && this.regJumin.equals("") == false) this.juminInput.setText(this.regJumin);
			this.termCheck1 = (CheckBox)findViewById(this.cTTPView.getResId("ttp_cb_term1"));
			this.termCheck2 = (CheckBox)findViewById(this.cTTPView.getResId("ttp_cb_term2"));
			Button btnPay = (Button)findViewById(this.cTTPView.getResId("ttp_btn_pay"));
			Button btnDetail1 = (Button)findViewById(this.cTTPView.getResId("ttp_btn_detail1"));
			Button btnDetail2 = (Button)findViewById(this.cTTPView.getResId("ttp_btn_detail2"));

			btnPay.setOnClickListener(new PayClickListener(this));
			btnDetail1.setOnClickListener(new TermOneClickListener(this));
			btnDetail2.setOnClickListener(new TermTwoClickListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), this.cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		this.messageHandler.sendEmptyMessageDelayed(10, 50);
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	/**
	 * Shows the guide button only when at least one of the shipping, return or info guides is
	 * non-empty, then reveals the content; any exception, such as a null itemDetail, sends message
	 * 91 instead.
	 */
	static void applyItemInfo(TTPActBSItem activity)
	{
		try
		{
			// 안내 정보가 하나라도 있으면 안내 버튼을 보여준다
			if ((activity.itemDetail.guideShipping != null && !activity.itemDetail.guideShipping.equals(""))
				|| (activity.itemDetail.guideReturn != null && !activity.itemDetail.guideReturn.equals(""))
				|| (activity.itemDetail.guideInfo != null && !activity.itemDetail.guideInfo.equals("")))
			{
				Button btnGuide = (Button)activity.findViewById(activity.cTTPView.getResId("ttp_btn_item_guide"));
				btnGuide.setVisibility(View.VISIBLE);
				btnGuide.setOnClickListener(new GuideClickListener(activity));
			}
			activity.showContents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			activity.messageHandler.sendEmptyMessage(91);
		}
	}

	/**
	 * Checks the rules in order, and the first failing rule picks the toast. The value must be
	 * exactly 13 characters, all digits and accepted by Helpers.isValidResidentId, and both terms
	 * must be checked. Only when all pass is message 60 sent; e.g. a 12-digit value fails at once.
	 */
	static void checkInput(TTPActBSItem activity)
	{
		int msgId;
		
		if (activity.juminInput.getText().toString().length() != 13)
		{
			msgId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
		}
		else if (!Helpers.isNumeric(activity.juminInput.getText().toString()))
		{
			msgId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
		}
		else if (!Helpers.isValidResidentId(activity.juminInput.getText().toString()))
		{
			msgId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
		}
		else if (activity.termCheck1.isChecked() && activity.termCheck2.isChecked())
		{
			msgId = 0;
		}
		else
		{
			msgId = activity.cTTPView.getStringId("ttp_msg_term_not_agree");
		}
		
		if (msgId == 0)
		{
			activity.messageHandler.sendEmptyMessage(60);
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only request code 6 is handled. On RESULT_OK its RESULT_CODE and ORDER_NO are copied
		// into a new intent with this screen's action and set as the result, and the screen closes
		// for any result code.
		if (requestCode == 6)
		{
			if (resultCode == RESULT_OK)
			{
				String resultCode2 = intent.getStringExtra("RESULT_CODE");
				String orderNo = intent.getStringExtra("ORDER_NO");
				
				Intent returnIntent = new Intent(getIntent().getAction());
				returnIntent.putExtra("RESULT_CODE", resultCode2);
				returnIntent.putExtra("ORDER_NO", orderNo);

				setResult(RESULT_OK, returnIntent);
			}
			
			finish();
		}
	}
}
