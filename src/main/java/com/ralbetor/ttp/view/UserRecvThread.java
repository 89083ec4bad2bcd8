/*
 * Background thread that loads user data for TTPActRegister. It then queues 69 to finish the
 * activity, or 93 with the generic data error if the load throws.
 */
package com.ralbetor.ttp.view;

final class UserRecvThread extends Thread {
    private TTPActRegister activity;

    public UserRecvThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean success = true;
        this.activity.loadingMessage = this.activity.cTTPView.getStringValue("ttp_msg_loading_user_recv");
        this.activity.handler.sendEmptyMessage(1);
        try {
            // With no LastRecv but saved UserInfo, syncUserInfo runs. Otherwise fetchUserInfo gets
            // the recvInfo set by the login thread.
            if (this.activity.ttpCore.getPref("LastRecv").equals("") && !this.activity.ttpCore.getPref("UserInfo").equals("")) {
                this.activity.ttpCore.syncUserInfo();
            } else {
                this.activity.ttpCore.fetchUserInfo(this.activity.recvInfo);
            }
            // Reached only when neither call threw, so 69 and 93 are never both sent.
            this.activity.handler.sendEmptyMessage(69);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }
        if (!success) {
            this.activity.errorMessage = this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_error_data"));
            this.activity.handler.sendEmptyMessage(93);
        }
    }
}
