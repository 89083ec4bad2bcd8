/*
 * Background thread that authenticates with the jumin and password stored by the confirm dialog. A
 * "100" result queues 65 to log in. Otherwise it sets errorMessage and queues 68, which also
 * resets the form.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class UserAuthThread extends Thread {
    private TTPActRegister activity;

    public UserAuthThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean success = false;
        this.activity.loadingMessage = this.activity.cTTPView.getStringValue("ttp_msg_loading_user_auth");
        this.activity.handler.sendEmptyMessage(1);
        ApiResult registerAuth = null;
        try {
            registerAuth = this.activity.ttpCore.registerAuth(this.activity.juminValue, this.activity.passwordValue);
            if (registerAuth != null && registerAuth.code.equals("100")) {
                this.activity.handler.sendEmptyMessage(65);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }
        if (!success) {
            // Same message fallback as user add, except the resource string is looked up through
            // getString on its id.
            this.activity.errorMessage = (registerAuth == null || registerAuth.message == null || registerAuth.message.equals("")) ? this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_error_data")) : registerAuth.message;
            this.activity.handler.sendEmptyMessage(68);
        }
    }
}
