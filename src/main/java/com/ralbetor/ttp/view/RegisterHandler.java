/*
 * Main-thread dispatcher for TTPActRegister that chains the registration steps through message
 * codes. Codes 60 (add user) and 67 (authenticate) each queue 65 on success to log in, and login
 * then queues 70 to receive user data or 69 to finish. Codes 1 and 2 show and dismiss a progress
 * dialog using loadingMessage, which each thread sets before sending 1.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RegisterHandler extends Handler {
    private TTPActRegister activity;

    RegisterHandler(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        Intent intent;
        switch (message.what) {
            case 1:
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.loadingMessage, true);
                return;
            case 2:
                this.activity.progressDialog.dismiss();
                return;
            case 60:
                new UserAddThread(this.activity).start();
                return;
            case 65:
                new UserLoginThread(this.activity).start();
                return;
            case 67:
                new UserAuthThread(this.activity).start();
                return;
            case 68:
                // Unlike 93, code 68 also clears the form through resetForm, so a failed
                // authentication starts from empty inputs.
                Toast.makeText(this.activity.getApplicationContext(), this.activity.errorMessage, Toast.LENGTH_SHORT).show();
                this.activity.resetForm();
                return;
            case 69:
                intent = new Intent(this.activity.getIntent().getAction());
                // The empty result intent reuses the launching intent's action.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            case 70:
                new UserRecvThread(this.activity).start();
                return;
            case 93:
                Toast.makeText(this.activity.getApplicationContext(), this.activity.errorMessage, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
