package com.ralbetor.ttp.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.data.CategoryItem;
import com.ralbetor.ttp.data.CouponItem;
import com.ralbetor.ttp.data.InfoItem;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.OptionSet;
import com.ralbetor.ttp.data.ProductDetail;
import com.ralbetor.ttp.data.ProductList;

import java.util.ArrayList;

public interface ViewFactory 
{
	View getViewById(int viewId);
	View getViewAt(int section, int position);
	
	int getResId(String name);
	int getStringId(String name);
	int getLayoutId(String name);
	int getDrawableId(String name);	
	String getStringValue(String name);
	
	View createLabelView(String caption);

	View createHeaderView();
	View createFooterView(InfoItem info);
	View createSpacerView();
	
	View createListView(Activity activity, ProductList list, ArrayList results, String error, String emptyMessage);
	View createGridView(Activity activity, ItemGroup group,	ArrayList results, String error, String emptyMessage);	
	View createHistoryView(ItemHistoryEntry history);
	View createItemView(ProductList model, ArrayList result);
	View createCategoryView(CategoryItem category);

	View createDetailView(ProductDetail model);
	View createCouponView(CouponItem model);
	View createUrlView(OptionSet model);
	View createPanelView(ItemGroup model, ArrayList results);
	View createInfoView(InfoItem info);

	void setupMenu(Menu menu);
	void onMenuItemSelected(MenuItem item);
	
	String getTitle();
	
	Intent GetIntent(int resultCode);
}
