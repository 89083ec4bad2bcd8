/*
 * Collects purchase parameters from the launching intent's extras and its URI query string, sends
 * them to the payment screen and passes that screen's result back to its own caller.
 * StartTTPActivity first compares a stored phone number with the device's current one and stops
 * there if they differ. It then fills defaults, lets URI values override extras, and picks one of
 * three paths. These are payment with no prior step when hasJumin is false, direct payment when
 * FOR_BILL_DIRECT is "Y", or a confirmation dialog that leads through request code 3.
 * onActivityResult joins request codes 3 and 5 to startPayment and to finishing.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralbetor.ttp.core.TtpSession;
import com.ralbetor.ttp.data.ItemTarget;

import java.util.HashMap;

public class TTPActBSMain extends TTPActBase {

	private String launchFrom;
	private String launchFromCp;
	private String launchType;
	private String paramValue;
	private String itemPrice;
	private String regName;
	private String regJumin;
	private String regEmail;
	/**
	 * Becomes true only when the FOR_BILL_DIRECT extra is exactly "Y"; it is reset to false on
	 * every start.
	 */
	private boolean directPay;


	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		// With menuEnabled false, TTPActBase.onCreateOptionsMenu returns false, so this screen
		// shows no options menu.
		menuEnabled = false;

		new HashMap();
		directPay = false;

		ttpCore.putPref("Package", "1.5");
		
		// The check runs only when a phone number is stored, so an empty stored value skips it; a
		// mismatch shows the dialog and the return below stops all further setup.
		if (!ttpCore.getSecurePref("Phone").equals("") && !ttpCore.getSecurePref("Phone").equals(ttpCore.getPhoneNumber())) {
			new AlertDialog.Builder(this)
			.setTitle( cTTPView.getStringValue("ttp_title_ttp") )
			.setMessage( cTTPView.getStringValue("ttp_msg_error_phone") )
			.setPositiveButton( cTTPView.getStringValue("ttp_btn_ok"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// OK clears the "Sleep" secure pref, opens screen 13 and closes this one.
					ttpCore.delSecurePref("Sleep");
					startActivity(cTTPView.GetIntent(13));
					finish();
				}
			})
			.setNegativeButton( cTTPView.getStringValue("ttp_btn_cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// Cancel closes the session with code 2 and then this activity.
					ttpCore.closeTtp(2);
					finish();
				}
			}).show();
			return;
		}

		Bundle extras = getIntent().getExtras();
	    // A launch needs extras, URI data or both; with neither the activity closes at once.
	    if (extras == null && getIntent().getData() == null) { finish(); return; }
	    // A URI-only launch gets an empty Bundle, so every getString below returns null and the
	    // defaults apply.
	    if (extras == null) extras = new Bundle();

		if( extras != null ) {
			launchFrom = extras.getString("LAUNCH_FROM");
			launchFromCp = extras.getString("LAUNCH_FROM_CP");
			launchType = extras.getString("LAUNCH_TYPE");
			paramValue = extras.getString("PARAM_VALUE");
			itemPrice = extras.getString("ITEM_PRICE");
			regName = extras.getString("REG_NAME");
			regJumin = extras.getString("REG_JUMIN");
			regEmail = extras.getString("REG_EMAIL");
			String forBill = extras.getString("FOR_BILL");
			String forBillDirect = extras.getString("FOR_BILL_DIRECT");

			// paramValue is parsed into type and value only when LAUNCH_TYPE was not given; if
			// parseTarget returns null, both keep their extra values.
			if( paramValue != null && launchType == null ) {
				ItemTarget target = TtpSession.parseTarget(paramValue);
				if( target != null ) {
					launchType = target.type;
					paramValue = target.value;
				}
			}
			if( launchFrom == null ) {
				launchFrom = "5";
			}
			if( launchFromCp == null ) {
				launchFromCp = "1";
			}
			// Empty strings replace missing values, so startPayment puts "" rather than null into
			// its intent.
			if( itemPrice == null ) {
				itemPrice = "";
			}
			if( regName == null ) {
				regName = "";
			}
			if( regJumin == null ) {
				regJumin = "";
			}
			if( regEmail == null ) {
				regEmail = "";
			}
			if( forBill != null ) {
				forBill.equals("Y");
			}
			if( forBillDirect != null && forBillDirect.equals("Y") ) {
				directPay = true;
			}
		}

		Uri uri = getIntent().getData();
		if( uri != null ) {
			String item = uri.getQueryParameter("I");
			String from = uri.getQueryParameter("F");
			String bill = uri.getQueryParameter("B");

			if( item != null ) {
				ItemTarget target = TtpSession.parseTarget(item);
				if( target != null ) {
					launchType = target.type;
					paramValue = target.value;
				}
			}
			if( from != null && !from.equals("") ) {
				launchFrom = from;
			}
			if( bill != null ) {
				bill.equals("Y");
			}
		}
		
		// Without a stored jumin, payment starts without ItemPay; with one, either it pays
		// directly or the user must first confirm in the dialog.
		if( !ttpCore.hasJumin() ) {
			startPayment(false);
		}
		else if( directPay ) {
			startPayment(true);
		}
		else {
			new AlertDialog.Builder(this)
			.setTitle( cTTPView.getStringValue("ttp_title_bs_pay") )
			.setMessage( cTTPView.getStringValue("ttp_msg_bs_pay") )
			.setCancelable(false)
			.setPositiveButton( cTTPView.getStringValue("ttp_btn_ok"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// Request code 3 is handled in onActivityResult, which starts payment only on
					// RESULT_OK.
					startActivityForResult(cTTPView.GetIntent(3), 3);
				}
			})
			.setNegativeButton( cTTPView.getStringValue("ttp_btn_cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					finish();
				}
			}).show();
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Sends screen 19 the collected fields under request code 5. ItemSeq is used when launchType
	 * is exactly "Item", and ItemUrl otherwise, including a null launchType. pay adds ItemPay "Y".
	 */
	final void startPayment(boolean pay) {
		Intent intent = cTTPView.GetIntent(19);
		intent.putExtra("REG_JUMIN", regJumin);
		intent.putExtra("ItemFrom", launchFrom);
		intent.putExtra("ItemPrice", itemPrice);
		if( "Item".equals(launchType) ) {
			intent.putExtra("ItemSeq", paramValue);
		}
		else {
			intent.putExtra("ItemUrl", paramValue);
		}
		if( pay ) {
			intent.putExtra("ItemPay", "Y");
		}
		startActivityForResult(intent, 5);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if( requestCode == 3 ) {
			if( resultCode == RESULT_OK ) {
				startPayment(true);
			}
			else {
				finish();
			}
		}
		else if( requestCode == 5 ) {
			// Only RESULT_OK copies RESULT_CODE and ORDER_NO into a result intent that carries
			// this activity's launch action. Any other result closes without setting one.
			if( resultCode == RESULT_OK ) {

				String resultCode1 = data.getStringExtra("RESULT_CODE");
				String orderNo = data.getStringExtra("ORDER_NO");

				Intent intent = new Intent(getIntent().getAction());
				intent.putExtra("RESULT_CODE", resultCode1);
				intent.putExtra("ORDER_NO", orderNo);
				setResult(RESULT_OK, intent);
			}

			finish();
		}
	}


}
