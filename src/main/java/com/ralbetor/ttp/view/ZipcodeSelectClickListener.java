package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

import com.ralbetor.ttp.data.ZipcodeData;

final class ZipcodeSelectClickListener implements View.OnClickListener
{
	private TTPActZipcode activity;
	private final ZipcodeData item;
	
	ZipcodeSelectClickListener(TTPActZipcode activity, ZipcodeData item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtra("Zipcode", item.zipcode);
		intent.putExtra("Addr", item.addr);
		activity.setResult(TTPActZipcode.RESULT_OK, intent);
		activity.finish();
	}
}
