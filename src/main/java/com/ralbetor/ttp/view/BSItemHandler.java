/*
 * Runs on the handler's thread and turns the integer codes sent by TTPActBSItem's worker threads
 * into actions on that activity. These actions show or dismiss a progress dialog, start the load,
 * pay and refund threads, open the result screen, or close with a result. When a load finishes
 * with code 11, the handler either goes on to payment through code 50 or applies the item info,
 * depending on payImmediately. The threads and this handler share state through the activity's
 * fields, and the message queue decides their order.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BSItemHandler extends Handler {
    private TTPActBSItem activity;

    BSItemHandler(TTPActBSItem activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        Intent GetIntent;
        switch (message.what) {
            case 1:
                // Shows the dialog with whatever loadingMessage holds at that moment.
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.loadingMessage, true);
                return;
            case 2:
                // Expects an earlier code 1, since this is where progressDialog gets assigned
                // before it can be dismissed.
                this.activity.progressDialog.dismiss();
                return;
            case 10:
                new BSItemLoadThread(this.activity).start();
                return;
            case 11:
                if (this.activity.payImmediately) {
                    // Goes through the queue with code 50 instead of starting the pay thread here,
                    // so payment starts only after messages already queued are handled.
                    this.activity.messageHandler.sendEmptyMessage(50);
                    return;
                } else {
                    TTPActBSItem.applyItemInfo(this.activity);
                    return;
                }
            case 50:
                new BSItemPayThread(this.activity).start();
                return;
            case 51:
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Pay");
                bundle.putString("Y", "Y");
                bundle.putString("CPName", this.activity.itemDetail.companyName);
                bundle.putString("Price", Integer.toString(this.activity.itemDetail.price));
                // A null payResult still opens the result screen, with code "99" and the failure
                // and data-error strings instead of server values. ORDER_NO is added only when a
                // result exists.
                if (this.activity.payResult == null) {
                    bundle.putString("RESULT_CODE", "99");
                    bundle.putString("ResultMsg", this.activity.cTTPView.getStringValue("ttp_msg_pay_result_failure"));
                    bundle.putString("Reason", this.activity.cTTPView.getStringValue("ttp_msg_error_data"));
                } else {
                    bundle.putString("RESULT_CODE", this.activity.payResult.code);
                    bundle.putString("ResultMsg", this.activity.payResult.message);
                    bundle.putString("Reason", this.activity.payResult.reason);
                    bundle.putString("ORDER_NO", this.activity.payResult.orderNo);
                }
                GetIntent = this.activity.cTTPView.GetIntent(10);
                GetIntent.putExtras(bundle);
                // Request code 6 is used so the activity can tell this screen's result apart from
                // others it starts.
                this.activity.startActivityForResult(GetIntent, 6);
                return;
            case 60:
                new BSItemRefundThread(this.activity).start();
                return;
            case 69:
                // Reads payResult without a null check, so this code must only follow a completed
                // payment. The reply carries the server's result code and order number, and -1 is
                // Activity.RESULT_OK.
                GetIntent = new Intent(this.activity.getIntent().getAction());
                GetIntent.putExtra("RESULT_CODE", this.activity.payResult.code);
                GetIntent.putExtra("ORDER_NO", this.activity.payResult.orderNo);
                this.activity.setResult(-1, GetIntent);
                this.activity.finish();
                return;
            case 90:
                // Uses the server's message when item details carry one, and otherwise the generic
                // data-error string.
                if (this.activity.itemDetail == null || this.activity.itemDetail.message == null) {
                    this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_data"));
                } else {
                    this.activity.emptyMessage.setText(this.activity.itemDetail.message);
                }
                this.activity.showEmpty();
                return;
            case 91:
                this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_set_data"));
                this.activity.showEmpty();
                return;
            case 93:
                Toast.makeText(this.activity.getApplicationContext(), this.activity.toastMessage, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
