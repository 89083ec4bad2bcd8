/*
 * Base activity for the TTP screens. It holds the shared ViewFactory and TtpSession, gates the
 * options menu on menuEnabled, and switches among loading, empty and contents layouts.
 * StartTTPActivity reads through cTTPView, so cTTPView must be assigned and the content view set
 * before it runs. Subclasses call super first and then set menuEnabled, since this method resets
 * it to false.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.core.ViewFactory;

public class TTPActBase extends Activity {

	protected ViewFactory cTTPView;
	protected TtpSession ttpCore;

	protected boolean menuEnabled;

    protected ProgressDialog progressDialog;
	protected LinearLayout loadingLayout;
	protected LinearLayout emptyLayout;
	protected TextView emptyMessage;
	protected LinearLayout contentsLayout;

	@Override
	public void onCreate(Bundle icicle)	{
		super.onCreate(icicle);

    }

	@Override
	public void onResume() {
    	super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false suppresses the menu; when enabled, cTTPView fills it before the default
		// handling.
		if( menuEnabled ) {
			cTTPView.setupMenu(menu);
			return super.onCreateOptionsMenu(menu);
		}
		else {
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every selection goes to cTTPView first, whether or not the menu was enabled.
		cTTPView.onMenuItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	protected void StartTTPActivity() {
		// Each call creates a new session, replacing any earlier one.
		ttpCore = new TtpSession(this);
		menuEnabled = false;

		ttpCore.setAppCode(cTTPView.getTitle());
		// Views are resolved by resource name through cTTPView, so the current layout must contain
		// these ids for the show methods below to work.
		loadingLayout = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_loading"));
		emptyLayout = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_empty"));
		emptyMessage = (TextView)findViewById(cTTPView.getResId("ttp_tv_empty_msg"));
		contentsLayout = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_contents"));
	}
	
	/**
	 * Each show method makes exactly one of the three layouts visible; INVISIBLE keeps the hidden
	 * layouts' space in the layout.
	 */
	public final void showEmpty() {
		loadingLayout.setVisibility(View.INVISIBLE);
		contentsLayout.setVisibility(View.INVISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
	}
	
	public final void showLoading() {
		contentsLayout.setVisibility(View.INVISIBLE);
		emptyLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	public final void showContents() {
		loadingLayout.setVisibility(View.INVISIBLE);
		emptyLayout.setVisibility(View.INVISIBLE);
		contentsLayout.setVisibility(View.VISIBLE);
	}

}
