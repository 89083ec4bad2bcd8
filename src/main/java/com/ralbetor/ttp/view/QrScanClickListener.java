/*
 * Starts the scanner screen from GetIntent(13) in QR-only mode. Its result returns to the main
 * activity's onActivityResult with request code 0.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class QrScanClickListener implements View.OnClickListener
{
	private TTPActMain activity;
	
	QrScanClickListener(TTPActMain activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = activity.cTTPView.GetIntent(13);
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		activity.startActivityForResult(intent,0);
	}
}
