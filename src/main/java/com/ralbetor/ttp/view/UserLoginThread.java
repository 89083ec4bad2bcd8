/*
 * Background thread that checks in with the server and picks the next step after a successful
 * check-in: 70 to receive user data or 69 to finish the activity. Any other outcome sets
 * errorMessage and queues 93. The dismiss message 2 is always sent, after whichever step was
 * queued.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class UserLoginThread extends Thread {
    private TTPActRegister activity;

    public UserLoginThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean success = false;
        this.activity.loadingMessage = this.activity.cTTPView.getStringValue("ttp_msg_loading_user_login");
        this.activity.handler.sendEmptyMessage(1);
        ApiResult checkIn = null;
        try {
            checkIn = this.activity.ttpCore.checkIn();
            if (checkIn != null && checkIn.code != null && checkIn.code.equals("100")) {
                // user data is received again when the server asks for it or nothing was received yet
                if (checkIn.returnValue1 == null || !checkIn.returnValue1.equals("UPDATE RECV")) {
                    if (this.activity.ttpCore.getPref("LastRecv").equals("")) {
                        this.activity.handler.sendEmptyMessage(70);
                    } else {
                        this.activity.handler.sendEmptyMessage(69);
                    }
                } else {
                    // recvInfo keeps returnValue2 for UserRecvThread, which passes it to
                    // fetchUserInfo unless it takes the sync branch. If returnValue1 is null and
                    // LastRecv is empty, 70 is sent with recvInfo unchanged.
                    this.activity.recvInfo = checkIn.returnValue2;
                    this.activity.handler.sendEmptyMessage(70);
                }
                // success covers all three branches, so only a code other than "100" or an
                // exception leads to the error toast.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }
        if (!success) {
            this.activity.errorMessage = (checkIn == null || checkIn.message == null || checkIn.message.equals("")) ? this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_error_data")) : checkIn.message;
            this.activity.handler.sendEmptyMessage(93);
        }
    }
}
