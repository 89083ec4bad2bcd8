/*
 * Click handler that passes the payment submission to the activity's submitPayment() and uses
 * nothing from the clicked view.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentClickListener implements View.OnClickListener
{
	private TTPActPayment activity;
	
	PaymentClickListener(TTPActPayment activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.submitPayment();
	}
}
