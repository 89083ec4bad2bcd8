/*
 * Agree button handler. It sends 60 to start registration only when all three required term boxes
 * are checked. Otherwise it shows an alert with only an OK button and does nothing more. term4Box
 * is not checked here.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

final class TermAgreeClickListener implements View.OnClickListener
{
	private TTPActTerm activity;
	
	TermAgreeClickListener(TTPActTerm activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		if(activity.term1Box.isChecked()
				&& activity.term2Box.isChecked()
				&& activity.term3Box.isChecked())
			activity.handler.sendEmptyMessage(60);
		else
			new AlertDialog.Builder(activity)
				.setTitle(activity.cTTPView.getStringId("ttp_title_term"))
				.setMessage(activity.cTTPView.getStringId("ttp_msg_term_not_agree"))
				.setPositiveButton(
						activity.cTTPView.getStringId("ttp_btn_ok"),
						new EmptyDialogClickListener())
				.show();
	}
}
