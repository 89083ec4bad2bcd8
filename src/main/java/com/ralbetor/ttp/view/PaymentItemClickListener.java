/*
 * Click listener for one row of the payment list. It stores that payment's order number, company
 * name and price on the activity, where the cancel thread and result bundle later read them. It
 * then opens the GetIntent(9) screen with PasswordType "B" under request code 3.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

import com.ralbetor.ttp.data.InfoItem;

final class PaymentItemClickListener implements View.OnClickListener {
    private TTPActPaymentList activity;
    private final InfoItem paymentItem;

    PaymentItemClickListener(TTPActPaymentList activity, InfoItem paymentItem) {
        this.activity = activity;
        this.paymentItem = paymentItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.orderNo = this.paymentItem.orderNo;
        this.activity.cpName = this.paymentItem.cpName;
        this.activity.price = Integer.toString(this.paymentItem.price);
        Intent intent = this.activity.cTTPView.GetIntent(9);
        intent.putExtra("PasswordType", "B");
        this.activity.startActivityForResult(intent, 3);
    }
}
