/*
 * Background thread that registers a new user from the form's name, jumin, password and email
 * fields. On a "100" result it queues 65 to log in, and otherwise it queues 93 with an error
 * toast.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;

final class UserAddThread extends Thread {
    private TTPActRegister activity;

    public UserAddThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean success = false;
        this.activity.loadingMessage = this.activity.cTTPView.getStringValue("ttp_msg_loading_user_add");
        this.activity.handler.sendEmptyMessage(1);
        String name = this.activity.nameInput.getText().toString();
        String jumin = this.activity.juminInput.getText().toString();
        String password = this.activity.passwordInput.getText().toString();
        String email = this.activity.emailInput.getText().toString();
        ApiResult registerUser = null;
        try {
            // The arguments go in as name, jumin, email, password, which differs from the order
            // the fields are read above.
            registerUser = this.activity.ttpCore.registerUser(name, jumin, email, password);
            if (registerUser != null && registerUser.code.equals("100")) {
                this.activity.handler.sendEmptyMessage(65);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent in finally so the progress dialog is dismissed on every path. On success it
            // follows 65 in the queue.
            this.activity.handler.sendEmptyMessage(2);
        }
        if (!success) {
            // Uses the server's message when it is non-empty, and otherwise the generic data-error
            // string.
            this.activity.errorMessage = (registerUser == null || registerUser.message == null || registerUser.message.equals("")) ? this.activity.cTTPView.getStringValue("ttp_msg_error_data") : registerUser.message;
            this.activity.handler.sendEmptyMessage(93);
        }
    }
}
