/*
 * Searches zipcodes by keyword and lists the results. Start-up wires the keyboard action and the
 * search button to listeners and posts message 5 after 200 ms; searchZipcode checks the keyword,
 * hides the soft keyboard and posts message 10. BuildZipcodeList runs once zipcodeResult is filled
 * and replaces the list with one row per result, each with a select button bound to its own
 * ZipcodeData.
 */
package com.ralbetor.ttp.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.data.ZipcodeData;
import com.ralbetor.ttp.data.CouponListResponse;

public class TTPActZipcode extends TTPActBase {

	EditText keywordInput;
	
	LinearLayout listContainer;
	
	InputMethodManager inputMethodManager;
	
	CouponListResponse zipcodeResult;

	Handler handler = new ZipcodeHandler(this);

	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();

		// Kept so searchZipcode can close the soft keyboard before a search starts.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		keywordInput = (EditText) findViewById(cTTPView.getResId("ttp_et_keyword"));
		listContainer = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_contents_list"));
		
		Button searchButton = (Button) findViewById(cTTPView.getResId("ttp_btn_search"));

		keywordInput.setOnEditorActionListener(new KeywordEditorListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		handler.sendEmptyMessageDelayed(5, 200);
	}

	// 빈 검색어는 받지 않는다
	final void searchZipcode() {
		if (keywordInput.getText().toString().trim().length() == 0) {
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_field_keyword_hint"), Toast.LENGTH_SHORT).show();
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
		handler.sendEmptyMessage(10);
	}

	static void BuildZipcodeList(TTPActZipcode zipcode) {
		// Clearing first means a repeated search shows only the newest results; a line from
		// createLine(5) follows every row, the last one included.
		zipcode.listContainer.removeAllViews();
		for (int i = 0; i < zipcode.zipcodeResult.items.size(); i++) {
			ZipcodeData item = (ZipcodeData) zipcode.zipcodeResult.items.get(i);
			View row = zipcode.cTTPView.createZipcodeView(item);
			((Button) row.findViewById(zipcode.cTTPView.getResId("ttp_btn_select"))).setOnClickListener(new ZipcodeSelectClickListener(zipcode, item));
			zipcode.listContainer.addView(row);
			zipcode.listContainer.addView(zipcode.cTTPView.createLine(5));
		}
		zipcode.showContents();
	}
}
