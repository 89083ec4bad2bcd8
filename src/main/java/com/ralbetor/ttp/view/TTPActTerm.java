/*
 * Sets up a terms screen: after the base setup it looks up four term checkboxes and five buttons
 * by resource name and gives each button its own listener, each built around this activity. The
 * checkboxes are kept in fields, while the buttons stay local because nothing here uses them after
 * wiring.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;

public class TTPActTerm extends TTPActBase {

	String errorMessage;
	CheckBox term1Box, term2Box, term3Box, term4Box;
	
	Handler handler = new TermHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();

		// Cleared on every start so no message from an earlier pass remains.
		errorMessage = "";
		
		term1Box = (CheckBox) findViewById(cTTPView.getResId("ttp_cb_term1"));
		term2Box = (CheckBox) findViewById(cTTPView.getResId("ttp_cb_term2"));
		term3Box = (CheckBox) findViewById(cTTPView.getResId("ttp_cb_term3"));
		term4Box = (CheckBox) findViewById(cTTPView.getResId("ttp_cb_term4"));
		Button detail1Button = (Button) findViewById(cTTPView.getResId("ttp_btn_detail1"));
		Button detail2Button = (Button) findViewById(cTTPView.getResId("ttp_btn_detail2"));
		Button detail3Button = (Button) findViewById(cTTPView.getResId("ttp_btn_detail3"));
		Button agreeButton = (Button) findViewById(cTTPView.getResId("ttp_btn_agree"));
		Button agreeNotButton = (Button) findViewById(cTTPView.getResId("ttp_btn_agree_not"));

		detail1Button.setOnClickListener(new TermOneClickListener(this));
		detail2Button.setOnClickListener(new TermTwoClickListener(this));
		detail3Button.setOnClickListener(new TermThreeClickListener(this));
		agreeButton.setOnClickListener(new TermAgreeClickListener(this));
		agreeNotButton.setOnClickListener(new FinishClickListener(this));
	}
}
