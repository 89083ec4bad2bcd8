package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.data.CouponListResponse;

import java.util.ArrayList;

public class TTPActMain extends TTPActBase {

	String loadingMessage;
	String errorMessage;
	String updateVersion;

	// 로그인 후 열 대상: 시작 Intent 의 LAUNCH_FROM, LAUNCH_TYPE, PARAM_VALUE (openTarget 의 from, type, value)
	String recvSeq;
	String launchFrom;
	String launchType;
	String paramValue;

	boolean finishing;
	boolean loggedIn;
	boolean checkedUpdate;

	CouponListResponse noticeList;
	CouponListResponse categoryList;
	ArrayList logoViews;

	int noticeIndex;
	LinearLayout noticeLayout;
	TextView noticeTitleView;

	MainHandler handler = new MainHandler(this);


	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		menuEnabled = true;

		ttpCore.putPref("Package", "1.5");

		Bundle extras = getIntent().getExtras();
		if( extras != null ) {
			launchFrom = extras.getString("LAUNCH_FROM");
			launchType = extras.getString("LAUNCH_TYPE");
			paramValue = extras.getString("PARAM_VALUE");
		}

		noticeLayout = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_text_banner"));
		noticeTitleView = (TextView)findViewById(cTTPView.getResId("ttp_tv_text_banner"));
		noticeLayout.setOnClickListener(new NoticeClickListener(this));
		findViewById(cTTPView.getResId("ttp_iv_scan")).setOnClickListener(new QrScanClickListener(this));
		findViewById(cTTPView.getResId("ttp_iv_list")).setOnClickListener(new PointMenuClickListener(this));
		findViewById(cTTPView.getResId("ttp_iv_setting")).setOnClickListener(new AccountMenuClickListener(this));
		findViewById(cTTPView.getResId("ttp_iv_history")).setOnClickListener(new MenuClickListener(this));

		showLoading();
		handler.sendEmptyMessage(65);
	}

	// 서비스가 체크인에서 새 버전을 알려 주면 한 번만 업데이트를 권한다
	final void checkUpdate() {
		checkedUpdate = true;
		if( updateVersion != null && !updateVersion.equals("") ) {
			handler.sendEmptyMessage(81);
		}
	}

	// 공지는 한 줄씩 돌려 보이고, 카테고리는 이미지로 늘어 놓는다
	final void processUI() {
		LinearLayout itemList = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_item_list"));
		logoViews = new ArrayList();
		for( int i = 0; i < categoryList.items.size(); i++ ) {
			CategoryItem item = (CategoryItem)categoryList.items.get(i);
			ImageView logo = (ImageView)cTTPView.createCategoryView(item);
			logo.setOnClickListener(new ItemClickListener(this, item));
			logoViews.add(logo);
			itemList.addView(logo);
		}
		if( noticeList.items.size() > 0 ) {
			noticeIndex = -1;
			handler.sendEmptyMessage(82);
		}
		else {
			noticeLayout.setVisibility(View.GONE);
		}
		showContents();
	}

	// type: Item (value = 상품 번호), Url (value = 상품 주소), Coupon (value = 쿠폰 번호)
	final void openTarget(String from, String type, String value) {
		Intent intent;
		if( type.equals("Coupon") ) {
			intent = cTTPView.GetIntent(6);
			intent.putExtra("CouponSeq", value);
		}
		else {
			intent = cTTPView.GetIntent(5);
			intent.putExtra("ItemFrom", from);
			intent.putExtra(type.equals("Item") ? "ItemSeq" : "ItemUrl", value);
		}
		startActivity(intent);
	}

	final void showLoginDialog() {
		new AlertDialog.Builder(this)
		.setTitle( cTTPView.getStringValue("ttp_title_register") )
		.setMessage( cTTPView.getStringValue("ttp_msg_register") )
		.setPositiveButton( cTTPView.getStringValue("ttp_btn_ok"), new MainLoginDialogListener(this) )
		.setNegativeButton( cTTPView.getStringValue("ttp_btn_cancel"), new DialogDismissListener() ).show();
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
		.setTitle( cTTPView.getStringValue("ttp_title_ttp") )
		.setPositiveButton( cTTPView.getStringValue("ttp_btn_exit"), new MainExitDialogListener(this) )
		.setNegativeButton( cTTPView.getStringValue("ttp_btn_cancel"), new DialogDismissListener() ).show();
	}

	@Override
	public void onDestroy() {
		handler.removeMessages(82);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if( requestCode == 0 && resultCode == RESULT_OK ) {
			String itemId = TtpSession.extractItemId(data.getStringExtra("SCAN_RESULT"));
			if( itemId != null ) {
				openTarget("4", "Item", itemId);
			}
			else {
				Toast.makeText(getApplicationContext(), cTTPView.getStringValue("ttp_msg_qr_not_support"), Toast.LENGTH_SHORT).show();
			}
		}
		else if( requestCode == 2 ) {
			if( resultCode == RESULT_OK ) {
				loggedIn = false;
				handler.sendEmptyMessage(65);
			}
			else {
				finish();
			}
		}
	}

}
