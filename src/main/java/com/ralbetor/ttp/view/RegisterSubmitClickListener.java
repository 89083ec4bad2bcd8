package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.Toast;

import com.ralbetor.ttp.core.Helpers;

final class RegisterSubmitClickListener implements View.OnClickListener {
    private TTPActRegister activity;

    RegisterSubmitClickListener(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // resource id of the validation message, 0 when the input is valid
        int messageId = 0;
        String jumin = this.activity.juminInput.getText().toString();
        if (this.activity.nameInput.getText().toString().trim().length() == 0) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_empty_name");
        } else if (jumin.length() != 13 || !Helpers.isNumeric(jumin) || !Helpers.isValidResidentId(jumin)) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (this.activity.passwordInput.getText().toString().length() != 4) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_password_length");
        } else if (!this.activity.passwordInput.getText().toString().equals(this.activity.confirmInput.getText().toString())) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_confirm_password");
        }
        if (messageId == 0) {
            this.activity.handler.sendEmptyMessage(60);
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), messageId, 0).show();
    }
}
