package com.ralbetor.ttp.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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
	
	void setupMenu(Menu menu);
	void onMenuItemSelected(MenuItem item);
	
	String getTitle();
	
	Intent GetIntent(int resultCode);

	View createCartView(String caption);
	View createDivider();
	View createLine(int height);
	View createAddressView(Activity activity, ItemGroup group,	ArrayList results, String name, String phone);
	View createOptionView(OptionSet model);
	View createFormView(ItemGroup model, ArrayList results);
	View createZipcodeView(ZipcodeData model);
}
