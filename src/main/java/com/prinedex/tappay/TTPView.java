package com.prinedex.tappay;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.ralbetor.ttp.core.ViewFactory;
import com.ralbetor.ttp.data.CategoryItem;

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

	// 카테고리: 이미지 한 장 (이미지는 나중에 받아 채운다)
	public View createCategoryView(CategoryItem category) {
		ImageView view = new ImageView(activity);
		view.setAdjustViewBounds(true);
		return view;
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
		case 17: return screen("ActItem");
		case 18: return screen("ActCoupon");
		case 19: return screen("ActBSItem");
		}
		return null;
	}
}
