/*
 * Shows one page in a WebView: the title and page path come from the intent extras "WebTitle" and
 * "WebUrl", and HttpXml.hostUrl turns the path into the address that is loaded. JavaScript and
 * built-in zoom are switched on, and both web clients receive this activity.
 */
package com.ralbetor.ttp.view;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.api.HttpXml;

public class TTPActWeb extends TTPActBase {
	
	private String pageUrl, pageTitle;
	
	private WebView webView;
	
	private TextView titleView;
	
	Handler handler = new WebHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		try {
			Bundle extras = getIntent().getExtras();
			pageTitle = extras.getString("WebTitle");
			pageUrl = extras.getString("WebUrl");

			titleView = (TextView) findViewById(cTTPView.getResId("ttp_tv_title_center"));
			webView = (WebView) findViewById(cTTPView.getResId("ttp_wv_contents"));
			
			titleView.setText(pageTitle);
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			
			webView.setWebViewClient(new WebViewClientImpl(this));
			webView.setWebChromeClient(new WebChromeClientImpl(this));
			
			webView.loadUrl(HttpXml.hostUrl(pageUrl));
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(TTPActWeb.this.getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			TTPActWeb.this.finish();
		}
	}
}
