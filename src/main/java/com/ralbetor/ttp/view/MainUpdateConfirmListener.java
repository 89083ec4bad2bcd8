package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MainUpdateConfirmListener implements DialogInterface.OnClickListener
{
	private MainHandler handler;
	
	MainUpdateConfirmListener(MainHandler handler)
	{
		this.handler = handler;
	}
	
	// 마켓의 앱 페이지에서 새 버전을 받는다
	public final void onClick(DialogInterface dialog, int which)
	{
		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + handler.activity.getPackageName())));
		handler.activity.finish();
	}
}
