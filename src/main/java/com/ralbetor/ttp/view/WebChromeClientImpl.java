package com.ralbetor.ttp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeClientImpl extends WebChromeClient
{
	private TTPActWeb activity;
	
	WebChromeClientImpl(TTPActWeb activity)
	{
		this.activity = activity;
	}
	
	// 읽는 정도를 창의 진행 표시에 보인다
	public void onProgressChanged(WebView view, int newProgress)
	{
		activity.setProgress(newProgress * 100);
	}
}
