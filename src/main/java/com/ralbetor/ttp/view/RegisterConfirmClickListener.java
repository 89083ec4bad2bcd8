/*
 * Confirm-button listener for the auth dialog that checks the three inputs in order, and the first
 * failed check picks the message. Valid input is stored on TTPActRegister, and code 67 is queued
 * to start authentication. Otherwise a toast is shown and the dialog stays open.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbetor.ttp.core.Helpers;

final class RegisterConfirmClickListener implements DialogInterface.OnClickListener {
    private TTPActRegister activity;
    private final EditText juminInput;
    private final EditText passwordInput;
    private final EditText confirmInput;

    RegisterConfirmClickListener(TTPActRegister activity, EditText juminInput, EditText passwordInput, EditText confirmInput) {
        this.activity = activity;
        this.juminInput = juminInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // resource id of the validation message, 0 when the input is valid
        int messageId = 0;
        // juminInput must be exactly 13 characters, all numeric, and pass
        // Helpers.isValidResidentId. All three failures share one message, and the later checks
        // run only once the length is 13.
        if (this.juminInput.getText().toString().length() != 13) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (!Helpers.isNumeric(this.juminInput.getText().toString())) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (!Helpers.isValidResidentId(this.juminInput.getText().toString())) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (this.passwordInput.getText().toString().length() != 4) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_wrong_password_length");
        } else if (!this.passwordInput.getText().toString().equals(this.confirmInput.getText().toString())) {
            messageId = this.activity.cTTPView.getStringId("ttp_msg_valid_confirm_password");
        }
        if (messageId == 0) {
            // Values are copied onto the activity before the dialog closes because UserAuthThread
            // reads juminValue and passwordValue, not the inputs.
            this.activity.juminValue = this.juminInput.getText().toString();
            this.activity.passwordValue = this.passwordInput.getText().toString();
            dialogInterface.dismiss();
            this.activity.handler.sendEmptyMessage(67);
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), messageId, 0).show();
    }
}
