/*
 * Background thread that asks the server to cancel the order in TTPActPaymentList.orderNo. It
 * wraps the request in progress-dialog codes 1 and 2, then sends 54 so the handler shows the
 * result.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.core.Crypto;
import com.ralbetor.ttp.core.TtpSession;

final class PaymentCancelThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentCancelThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.activity.handler.sendEmptyMessage(1);
        try {
            TTPActPaymentList tTPActPaymentList = this.activity;
            String commKey = this.activity.ttpCore.getCommKey();
            String str = "https://api.billing.example/Payment/PayCancel.aspx?A=" + this.activity.ttpCore.getAppKey() + "&P=";
            StringBuilder sb = new StringBuilder();
            sb.append("AppCP=").append(this.activity.ttpCore.getAppCode()).append("&");
            sb.append("OrderNo=").append(this.activity.orderNo);
            Document requestXml = HttpXml.fetch(String.valueOf(str) + Crypto.encrypt(commKey, sb.toString()));
            // If the request throws, cancelResult keeps its earlier value. It becomes null when no
            // document came back, and code 54 treats null as a failure.
            tTPActPaymentList.cancelResult = requestXml == null ? null : TtpSession.parseResult(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both messages are sent even after an exception, and 2 is queued before 54, so the dialog
        // is dismissed before the result screen opens.
        this.activity.handler.sendEmptyMessage(2);
        this.activity.handler.sendEmptyMessage(54);
    }
}
