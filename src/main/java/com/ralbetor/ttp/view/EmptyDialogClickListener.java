/*
 * Dialog button handler that does nothing, so a click only lets the AlertDialog dismiss itself as
 * usual.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class EmptyDialogClickListener
		implements DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
