/*
 * Contract the hosting app implements so core code can look up resource, string, layout and
 * drawable ids and string values by name. It also builds views for categories, cart, lists,
 * addresses, history, single items, coupons, options, forms, info and zipcodes, plus dividers and
 * lines, and supplies the options menu, the title and an Intent for a result code.
 */
package com.ralbetor.ttp.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.InfoItem;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.OptionSet;
import com.ralbetor.ttp.data.ZipcodeData;

import java.util.ArrayList;


public interface ViewFactory 
{
	int getResId(String name);
	int getStringId(String name);
	int getLayoutId(String name);
	int getDrawableId(String name);	
	String getStringValue(String name);
	
	View createCategoryView(CategoryItem category);
	View createCartView(String caption);

	View createDivider();
	View createDivider(int height);
	View createLine(int height);
	
	/**
	 * Takes the same arguments as createAddressView: an activity, the group, a raw results list, a
	 * name and a phone.
	 */
	View createListView(Activity activity, ItemGroup group, ArrayList results, String name, String phone);
	View createAddressView(Activity activity, ItemGroup group,	ArrayList results, String name, String phone);
	View createHistoryView(ItemHistoryEntry history);
	View createSingleView(ItemGroup group, ArrayList results);

	View createCouponView(Coupon model);
	View createCouponView(int useCount, int ownCount);
	View createOptionView(OptionSet model);
	View createFormView(ItemGroup model, ArrayList results);
	View createInfoView(InfoItem info);
	View createZipcodeView(ZipcodeData model);

	void setupMenu(Menu menu);
	void onMenuItemSelected(MenuItem item);
	
	String getTitle();
	
	Intent GetIntent(int resultCode);
}
