/*
 * Main-thread dispatcher for TTPActPaymentList: worker threads send integer codes, and this
 * handler starts the next thread or updates the screen. On the normal path, 10 starts the list
 * load, 11 shows the list and queues 20, 20 starts image loading, and each 21 puts one bitmap into
 * its row. Code 53 starts a cancel, and its 54 opens the result screen and closes the list. Codes
 * 90 to 92 replace the list with the empty view and a message.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class PaymentListHandler extends Handler {
    private TTPActPaymentList activity;

    PaymentListHandler(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        Intent GetIntent;
        switch (message.what) {
            case 1:
                // The dialog text is the pay-cancel loading string, whatever sent code 1.
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_loading_pay_cancel")), true);
                return;
            case 2:
                this.activity.progressDialog.dismiss();
                return;
            case 10:
                new PaymentLoadThread(this.activity).start();
                return;
            case 11:
                this.activity.showPaymentList();
                // Image loading is queued instead of started directly, so it begins after
                // showPaymentList has built the rows that code 21 fills.
                this.activity.handler.sendEmptyMessage(20);
                return;
            case 20:
                new PaymentImageLoadThread(this.activity).start();
                return;
            case 21:
                // arg1 is the item index from the image thread. A null entry in imageViews means
                // that row has no view, and the bitmap is dropped.
                ImageView imageView = (ImageView) this.activity.imageViews.get(message.arg1);
                if (imageView != null) {
                    imageView.setImageBitmap((Bitmap) message.obj);
                    return;
                }
                return;
            case 53:
                new PaymentCancelThread(this.activity).start();
                return;
            case 54:
                Bundle bundle = new Bundle();
                // Both branches fill Type, CPName and Price from the fields set by the row click.
                // A null cancelResult gets code "99" with the failure and data-error strings.
                if (this.activity.cancelResult == null) {
                    bundle.putString("Type", "Cancel");
                    bundle.putString("CPName", this.activity.cpName);
                    bundle.putString("Price", this.activity.price);
                    bundle.putString("RESULT_CODE", "99");
                    bundle.putString("ResultMsg", this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_pay_result_failure")));
                    bundle.putString("Reason", this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_error_data")));
                } else {
                    bundle.putString("Type", "Cancel");
                    bundle.putString("CPName", this.activity.cpName);
                    bundle.putString("Price", this.activity.price);
                    bundle.putString("RESULT_CODE", this.activity.cancelResult.code);
                    bundle.putString("ResultMsg", this.activity.cancelResult.message);
                    bundle.putString("Reason", this.activity.cancelResult.reason);
                }
                GetIntent = this.activity.cTTPView.GetIntent(10);
                GetIntent.putExtras(bundle);
                // Started without asking for a result, and the list activity finishes right after,
                // so the result screen takes its place.
                this.activity.startActivity(GetIntent);
                this.activity.finish();
                return;
            case 90:
                // Shows the server's own message when there is one, and otherwise the generic data
                // error.
                if (this.activity.result == null || this.activity.result.message == null) {
                    this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_error_data"));
                } else {
                    this.activity.emptyMessage.setText(this.activity.result.message);
                }
                this.activity.showEmpty();
                return;
            case 91:
                this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_error_set_data"));
                this.activity.showEmpty();
                return;
            case 92:
                // The load thread sends 92 when the call succeeded but returned no items.
                this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_error_no_data"));
                this.activity.showEmpty();
                return;
            default:
                return;
        }
    }
}
