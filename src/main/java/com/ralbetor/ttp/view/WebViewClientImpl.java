package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends WebViewClient
{
	private TTPActWeb activity;
	
	WebViewClientImpl(TTPActWeb activity)
	{
		this.activity = activity;
	}
	
	// 링크는 이 화면 안에서 연다
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
	
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		activity.handler.sendEmptyMessage(1);
	}
	
	public void onPageFinished(WebView view, String url)
	{
		activity.handler.sendEmptyMessage(2);
	}
}
