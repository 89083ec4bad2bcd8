package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	private ItemHandler handler;
	
	UpdateConfirmListener(ItemHandler handler)
	{
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + handler.activity.getPackageName())));
		handler.activity.finish();
	}
}
