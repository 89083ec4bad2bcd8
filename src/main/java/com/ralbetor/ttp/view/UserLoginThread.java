package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class UserLoginThread extends Thread {
    private TTPActRegister activity;

    public UserLoginThread(TTPActRegister tTPActRegister) {
        this.activity = tTPActRegister;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean success = false;
        this.activity.loadingMessage = this.activity.cTTPView.getResString("ttp_msg_loading_user_login");
        this.activity.handler.sendEmptyMessage(1);
        ApiResult checkIn = null;
        try {
            checkIn = this.activity.ttpCore.checkIn();
            TTPActRegister tTPActRegister = this.activity;
            if (checkIn != null && checkIn.resultCode != null && checkIn.resultCode.equals("100")) {
                // user data is received again when the server asks for it or nothing was received yet
                if (checkIn.action == null || !checkIn.action.equals("UPDATE RECV")) {
                    if (this.activity.ttpCore.getPref("LastRecv").equals("")) {
                        this.activity.handler.sendEmptyMessage(70);
                    } else {
                        this.activity.handler.sendEmptyMessage(69);
                    }
                } else {
                    this.activity.recvInfo = checkIn.actionData;
                    this.activity.handler.sendEmptyMessage(70);
                }
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }
        if (!success) {
            this.activity.errorMessage = (checkIn == null || checkIn.resultMsg == null || checkIn.resultMsg.equals("")) ? this.activity.getString(this.activity.cTTPView.getResId("ttp_msg_error_data")) : checkIn.resultMsg;
            this.activity.handler.sendEmptyMessage(93);
        }
    }
}
