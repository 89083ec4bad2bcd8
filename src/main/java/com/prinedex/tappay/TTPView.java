package com.prinedex.tappay;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.core.ViewFactory;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.Part;

import java.util.ArrayList;

// TAPPAY 화면이 쓰는 리소스, 화면 전환, 메뉴
public class TTPView implements ViewFactory {

	protected Activity activity;

	// 메뉴: 공지, 이용안내, 고객센터, 쿠폰
	private static final String[] MENUS = { "notice", "guide", "contact", "coupon" };
	private static final String WEB_URL = "http://mobile.service.example/App/";

	public TTPView(Activity activity) {
		this.activity = activity;
	}

	private int getId(String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}

	public int getResId(String name) { return getId(name, "id"); }
	public int getStringId(String name) { return getId(name, "string"); }
	public int getLayoutId(String name) { return getId(name, "layout"); }
	public int getDrawableId(String name) { return getId(name, "drawable"); }
	public String getStringValue(String name) { return activity.getString(getStringId(name)); }

	private View inflate(String layout) {
		return activity.getLayoutInflater().inflate(getLayoutId(layout), null);
	}

	private void setText(View row, String name, String text) {
		((TextView)row.findViewById(getResId(name))).setText(text);
	}

	// 받는 곳 주소 목록: 저장된 주소마다 한 줄과 새 주소 한 줄, 이름과 전화번호는 입력 안내로
	public View createAddressView(Activity activity, ItemGroup group, ArrayList results, String name, String phone) {
		View view = inflate("ttp_view_user_recv_addr");
		view.setTag(group);
		setText(view, "ttp_tv_recv_field", group.label);
		LinearLayout list = (LinearLayout)view.findViewById(getResId("ttp_ll_recv_addr_list"));
		for (int i = 0; i <= results.size(); i++) {
			View row = inflate("ttp_view_recv_addr_add");
			if (i < results.size()) {
				String[] v = ((Part)results.get(i)).value.split("\\$", -1);
				String[] fields = { "name", "tel", "zipcode", "addr1", "addr2" };
				for (int k = 0; k < fields.length && k < v.length; k++) setText(row, "ttp_et_ship_" + fields[k], v[k]);
			} else {
				((EditText)row.findViewById(getResId("ttp_et_ship_name"))).setHint(name);
				((EditText)row.findViewById(getResId("ttp_et_ship_tel"))).setHint(phone);
			}
			row.findViewById(getResId("ttp_btn_find")).setOnClickListener(new ZipcodeFindClickListener(activity, row));
			list.addView(row);
		}
		return view;
	}

	// 한 칸짜리 값 목록: 저장된 값마다 한 줄
	public View createSingleView(ItemGroup group, ArrayList results) {
		View view = inflate("ttp_view_user_recv_single");
		view.setTag(group);
		setText(view, "ttp_tv_recv_field", group.label);
		LinearLayout list = (LinearLayout)view.findViewById(getResId("ttp_ll_recv_single_list"));
		for (int i = 0; i < results.size(); i++) {
			View row = inflate("ttp_view_recv_single_add");
			setText(row, "ttp_et_recv_value", ((Part)results.get(i)).value);
			list.addView(row);
		}
		return view;
	}

	public View createDivider() {
		LinearLayout line = new LinearLayout(activity);
		line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
		line.setBackgroundColor(0xFFCCCCCC);
		return line;
	}

	// 우편번호 찾기: 이 줄을 "ON" 으로 표시하고 우편번호 화면을 연다 (결과는 요청 4)
	private final class ZipcodeFindClickListener implements View.OnClickListener {
		private Activity activity;
		private View row;

		ZipcodeFindClickListener(Activity activity, View row) {
			this.activity = activity;
			this.row = row;
		}

		public void onClick(View v) {
			row.setTag("ON");
			activity.startActivityForResult(screen("ActZipcode"), 4);
		}
	}

	public void setupMenu(Menu menu) {
		for (int i = 0; i < MENUS.length; i++) {
			menu.add(0, i, i, getStringId("ttp_menu_" + MENUS[i])).setIcon(getDrawableId("ttp_icon_menu_" + MENUS[i]));
		}
	}

	public void onMenuItemSelected(MenuItem item) {
		Intent intent;
		String menu = MENUS[item.getItemId()];

		if (menu.equals("coupon")) {
			intent = GetIntent(14);
		} else {
			intent = GetIntent(16);
			intent.putExtra("WebTitle", getStringValue("ttp_title_" + menu));
			intent.putExtra("WebUrl", WEB_URL + menu.substring(0, 1).toUpperCase() + menu.substring(1) + ".aspx");
		}
		activity.startActivity(intent);
	}

	// 가맹점(앱) 코드: 서버에 AppCP 로 보낸다
	public String getTitle() {
		return getStringValue("ttp_app_code");
	}

	private Intent screen(String name) {
		return new Intent().setClassName(activity, "com.prinedex.tappay." + name);
	}

	public Intent GetIntent(int code) {
		switch (code) {
		case 3:
		case 9: return screen("ActPassword");
		case 7: return screen("ActItemHistory");
		case 10: return screen("ActPayment");
		case 11: return screen("ActSetting");
		case 12: return screen("ActRegister");
		case 13: return new Intent("com.google.zxing.client.android.SCAN");
		case 14: return screen("ActCouponList");
		case 15: return screen("ActTerm");
		case 16: return screen("ActWeb");
		case 19: return screen("ActBSItem");
		}
		return null;
	}
}
