/*
 * Background thread that downloads each payment item's image in list order. It posts each bitmap
 * to the activity handler as code 21, with the item's index in arg1.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralbetor.ttp.core.Helpers;

final class PaymentImageLoadThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentImageLoadThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        String previousUrl = "";
        Bitmap bitmap = null;
        for (int i = 0; i < this.activity.result.items.size(); i++) {
            // Items with a null or empty imageUrl are skipped without touching previousUrl. For
            // URLs A, empty, A, the third item therefore reuses the first item's bitmap.
            if (this.activity.result.items.get(i).imageUrl != null && !this.activity.result.items.get(i).imageUrl.equals("")) {
                // the previous bitmap is reused when consecutive items share an image
                if (!previousUrl.equals(this.activity.result.items.get(i).imageUrl)) {
                    bitmap = Helpers.downloadBitmap(this.activity.result.items.get(i).imageUrl);
                }
                // A failed download gives null and sends no message. Because previousUrl is still
                // updated, a following item with the same URL is not retried.
                if (bitmap != null) {
                    Message msg = Message.obtain();
                    msg.setTarget(this.activity.handler);
                    msg.what = 21;
                    msg.arg1 = i;
                    msg.obj = bitmap;
                    msg.sendToTarget();
                }
                previousUrl = this.activity.result.items.get(i).imageUrl;
            }
        }
    }
}
