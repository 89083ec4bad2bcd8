/*
 * Dispatches the item screen's steps on the handler's thread. It shows and dismisses a progress
 * dialog, starts the submit, image and pay threads, and renders the item and its images. Message
 * 11 renders the item, then queues 20 to load images and 29 to scroll to the top 50 ms later.
 * Message 51 turns the payment outcome into a result screen, and 81, 90 and 91 switch to the empty
 * layout with an update prompt or an error text.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ItemHandler extends Handler
{
	TTPActItem activity;
	
	ItemHandler(TTPActItem activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				this.activity.progressDialog2 = ProgressDialog.show(this.activity, null, this.activity.loadingMessage, true);
				break;
			}
			case 2:
			{
				// Expects message 1 to have created progressDialog2 first.
				this.activity.progressDialog2.dismiss();
				break;
			}
			case 10:
			{
				(new ItemSubmitThread(this.activity)).start();
				break;
			}
			case 11:
			{
				TTPActItem.showItem(this.activity);
				this.activity.handler.sendEmptyMessage(20);
				this.activity.handler.sendEmptyMessageDelayed(29, 50);
				break;
			}
			case 20:
			{
				(new ItemImageLoadThread(this.activity)).start();
				break;
			}
			case 21:
			{
				TTPActItem.showImages(this.activity);
				break;
			}
			case 29:
			{
				this.activity.scrollView.scrollTo(0, 0);
				break;
			}
			case 50:
			{
				(new ItemPayThread(this.activity)).start();
				break;
			}
			case 51:
			{
				Bundle bundle = new Bundle();
				// With no store result, the result screen gets code "99" and fixed failure texts;
				// otherwise the store's code, message, reason and order number are passed through.
				if (this.activity.store == null)
				{
					bundle.putString("Type", "Pay");
					bundle.putString("CPName", this.activity.product.companyName);
					bundle.putString("Price", Integer.toString(this.activity.totalPrice));
					bundle.putString("RESULT_CODE", "99");
					bundle.putString("ResultMsg", this.activity.cTTPView.getStringValue("ttp_msg_pay_result_failure"));
					bundle.putString("Reason", this.activity.cTTPView.getStringValue("ttp_msg_error_data"));
				}
				else
				{
					bundle.putString("Type", "Pay");
					bundle.putString("CPName", this.activity.product.companyName);
					bundle.putString("Price", Integer.toString(this.activity.totalPrice));
					bundle.putString("RESULT_CODE", this.activity.store.code);
					bundle.putString("ResultMsg", this.activity.store.message);
					bundle.putString("Reason", this.activity.store.reason);
					bundle.putString("ORDER_NO", this.activity.store.orderNo);
				}
				Intent intent = this.activity.cTTPView.GetIntent(10);
				intent.putExtras(bundle);
				this.activity.startActivityForResult(intent, 6);
				break;
			}
			case 81:
			{
				this.activity.loadingLayout.setVisibility(View.INVISIBLE);
				this.activity.contentsLayout.setVisibility(View.INVISIBLE);
				this.activity.emptyLayout.setVisibility(View.VISIBLE);				
				// The confirm button gets a listener built with this handler, and the cancel
				// button one with an empty body.
				new AlertDialog.Builder(activity).setTitle(this.activity.cTTPView.getStringId("ttp_title_udpate")).setMessage(this.activity.cTTPView.getStringId("ttp_msg_update_not_support")).setPositiveButton(this.activity.cTTPView.getStringId("ttp_btn_update"), new UpdateConfirmListener(this)).setNegativeButton(this.activity.cTTPView.getStringId("ttp_btn_cancel"), new DialogDismissListener()).show();
				break;
			}
			case 90:
			{
				// A message carried on the product takes precedence over the generic error text.
				if (this.activity.product != null && this.activity.product.message != null)
				{
					this.activity.emptyMessage.setText(this.activity.product.message);
				}
				else
				{
					this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_data"));
				}
				this.activity.showEmpty();
				break;
			}
			case 91:
			{
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_set_data"));
				this.activity.showEmpty();
				break;
			}
		}
	}
}
