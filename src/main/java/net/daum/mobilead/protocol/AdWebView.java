/*
 * A WebView for ad content with scroll bars, focus and clicking turned off, JavaScript on and
 * UTF-8 as its default text encoding.
 */
package net.daum.mobilead.protocol;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AdWebView extends WebView {

	private final String encoding = "utf-8";
	
	@SuppressWarnings("deprecation")
	public AdWebView(Context context) {
		super(context);
		
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setFocusable(false);
		setClickable(false);
		setLongClickable(false);
		
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDefaultTextEncodingName(encoding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch unhandled by this view.
		return false;
	}
	
}
