package com.prinedex.tappay;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;

import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.InfoItem;

import com.ralbetor.ttp.core.ViewFactory;
import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.Part;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ralbetor.ttp.data.OptionSet;
import com.ralbetor.ttp.data.ZipcodeData;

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

	// 카테고리: 이미지 한 장 (이미지는 나중에 받아 채운다)
	public View createCategoryView(CategoryItem category) {
		ImageView view = new ImageView(activity);
		view.setAdjustViewBounds(true);
		return view;
	}

	private View inflate(String layout) {
		return activity.getLayoutInflater().inflate(getLayoutId(layout), null);
	}

	private void setText(View row, String name, String text) {
		((TextView)row.findViewById(getResId(name))).setText(text);
	}

	// 받는 곳 주소 목록: 저장된 주소마다 한 줄과 새 주소 한 줄, 이름과 전화번호는 입력 안내로
	public View createListView(Activity activity, ItemGroup group, ArrayList results, String name, String phone) {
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
		case 5: return screen("ActItem");
		case 6: return screen("ActCoupon");
		case 7: return screen("ActItemHistory");
		case 10: return screen("ActPayment");
		case 11: return screen("ActSetting");
		case 12: return screen("ActRegister");
		case 13: return new Intent("com.google.zxing.client.android.SCAN");
		case 14: return screen("ActCouponList");
		case 15: return screen("ActTerm");
		case 16: return screen("ActWeb");
		case 17: return screen("ActZipcode");
		case 18: return screen("ActItemGuide");
		case 19: return screen("ActBSItem");
		}
		return null;
	}

	// 최근 본 상품 한 줄
	public View createHistoryView(ItemHistoryEntry history) {
		View v = activity.getLayoutInflater().inflate(getLayoutId("ttp_view_item"), null);
		((TextView)v.findViewById(getResId("ttp_tv_item_name"))).setText(history.name);
		((TextView)v.findViewById(getResId("ttp_tv_item_price"))).setText(history.price);
		return v;
	}

	// 쿠폰함 한 줄
	public View createCouponView(Coupon model) {
		View v = activity.getLayoutInflater().inflate(getLayoutId("ttp_view_cp"), null);
		((TextView)v.findViewById(getResId("ttp_tv_cp_name"))).setText(model.cpName);
		((TextView)v.findViewById(getResId("ttp_tv_title"))).setText(model.couponName);
		((TextView)v.findViewById(getResId("ttp_tv_qty"))).setText(Integer.toString(model.qty));
		return v;
	}

	// 결제 내역 한 줄
	public View createInfoView(InfoItem info) {
		View v = activity.getLayoutInflater().inflate(getLayoutId("ttp_view_list_payment"), null);
		((TextView)v.findViewById(getResId("ttp_tv_cp_name"))).setText(info.cpName);
		((TextView)v.findViewById(getResId("ttp_tv_price"))).setText(Integer.toString(info.price));
		return v;
	}

	// 쿠폰 도장판: 한 번 쓰는 데 필요한 칸(useCount) 중 가진 만큼 찍는다
	public View createCouponView(int useCount, int ownCount) {
		LinearLayout ll = new LinearLayout(activity);
		for (int i = 0; i < useCount; i++) {
			ImageView iv = new ImageView(activity);
			if (i < ownCount) iv.setImageResource(getDrawableId("ttp_icon_coupon_coffee"));
			ll.addView(iv);
		}
		return ll;
	}

	public View createDivider(int height) {
		return createLine(height);
	}

	// 장바구니 한 줄: 옵션 이름, 수량, 금액, +, -, 삭제
	public View createCartView(String caption) {
		View v = inflate("ttp_view_item_cart_option");
		setText(v, "ttp_tv_cart_option", caption);
		return v;
	}

	// 받는 곳 목록 사이 구분선 (목록은 LinearLayout 만 담는다)
	public View createDivider() {
		return createLine(1);
	}

	public View createLine(int height) {
		LinearLayout line = new LinearLayout(activity);
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
		line.setBackgroundColor(0xffcccccc);
		return line;
	}

	// 배송지: 저장된 주소(name$tel$zipcode$addr1$addr2)가 있으면 그것을, 없거나 새로 입력하면 입력란을 보인다
	public View createAddressView(final Activity activity, ItemGroup group, ArrayList results, String name, String phone) {
		View v = inflate("ttp_view_item_recv_addr");
		v.setTag(group);
		setText(v, "ttp_tv_recv_field", group.label);
		final View sel = v.findViewById(getResId("ttp_ll_recv_addr_sel"));
		final View add = v.findViewById(getResId("ttp_ll_recv_addr_add"));
		((EditText) v.findViewById(getResId("ttp_et_ship_name"))).setText(name);
		((EditText) v.findViewById(getResId("ttp_et_ship_tel"))).setText(phone);
		if (results.size() > 0) {
			String[] addr = ((Part) results.get(0)).value.split("\\$", -1);
			String[] ids = { "ttp_tv_ship_name", "ttp_tv_ship_tel", "ttp_tv_ship_zipcode", "ttp_tv_ship_addr1", "ttp_tv_ship_addr2" };
			for (int i = 0; i < ids.length && i < addr.length; i++) setText(v, ids[i], addr[i]);
			sel.setVisibility(View.VISIBLE);
		} else {
			add.setVisibility(View.VISIBLE);
		}
		v.findViewById(getResId("ttp_iv_recv_add")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View b) {
				sel.setVisibility(View.GONE);
				add.setVisibility(View.VISIBLE);
			}
		});
		v.findViewById(getResId("ttp_btn_find")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View b) {
				add.setTag("ON");
				activity.startActivityForResult(GetIntent(17), 4);
			}
		});
		return v;
	}

	// 옵션 한 가지: 이름과 선택 spinner
	public View createOptionView(OptionSet model) {
		View v = inflate("ttp_view_item_option");
		setText(v, "ttp_tv_item_option_name", model.name);
		return v;
	}

	// 한 칸 입력: 저장된 값이 있으면 고르고, 없거나 새로 입력하면 입력란
	public View createFormView(ItemGroup model, ArrayList results) {
		View v = inflate("ttp_view_item_recv_single");
		v.setTag(model);
		setText(v, "ttp_tv_recv_field", model.label);
		final View sel = v.findViewById(getResId("ttp_ll_recv_single_sel"));
		final View add = v.findViewById(getResId("ttp_ll_recv_single_add"));
		if (results.size() > 0) {
			String[] values = new String[results.size()];
			for (int i = 0; i < values.length; i++) values[i] = ((Part) results.get(i)).value;
			ArrayAdapter adapter = new ArrayAdapter(activity, getLayoutId("ttp_control_spinner_text"), values);
			adapter.setDropDownViewResource(getLayoutId("ttp_control_spinner_item"));
			((Spinner) v.findViewById(getResId("ttp_sp_recv_value"))).setAdapter(adapter);
			sel.setVisibility(View.VISIBLE);
		} else {
			add.setVisibility(View.VISIBLE);
		}
		v.findViewById(getResId("ttp_iv_recv_add")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View b) {
				sel.setVisibility(View.GONE);
				add.setVisibility(View.VISIBLE);
			}
		});
		return v;
	}

	// 우편번호 검색 결과 한 줄
	public View createZipcodeView(ZipcodeData model) {
		View v = inflate("ttp_view_list_zipcode");
		setText(v, "ttp_tv_zipcode", model.zipcode);
		setText(v, "ttp_tv_addr", model.addr);
		return v;
	}
}
