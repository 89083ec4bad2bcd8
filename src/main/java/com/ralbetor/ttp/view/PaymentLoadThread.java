/*
 * Background thread that fetches the payment list into activity.result using the session's comm
 * key, app key and app code. It reports 90 on failure, 92 when the list is empty, or 11 to show
 * it.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.PaymentApi;

final class PaymentLoadThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentLoadThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            String commKey = this.activity.ttpCore.getCommKey();
            String appKey = this.activity.ttpCore.getAppKey();
            String appCode = this.activity.ttpCore.getAppCode();
            this.activity.result = PaymentApi.fetchPayments(commKey, appKey, appCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception leaves result as it was, so a null result falls into the failure branch.
        // items is read only after code "100" is confirmed.
        if (this.activity.result == null || this.activity.result.code == null || !this.activity.result.code.equals("100")) {
            this.activity.handler.sendEmptyMessage(90);
        } else if (this.activity.result.items.size() == 0) {
            this.activity.handler.sendEmptyMessage(92);
        } else {
            this.activity.handler.sendEmptyMessage(11);
        }
    }
}
