/*
 * Dialog button listener with an empty body, so a press only gets the dialog's default handling.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class DialogNoopListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
