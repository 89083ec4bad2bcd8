/*
 * Main-thread dispatcher for TTPActSetting. Code 10 starts the settings load, whose success code
 * 11 builds the address list layout and whose failure code 90 shows the empty view. Code 62 starts
 * the submit thread, and 63 confirms the save with a toast and closes the screen. Codes 1 and 2
 * show and dismiss a progress dialog around network work.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class SettingHandler extends Handler {
    private TTPActSetting activity;

    SettingHandler(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(this.activity.cTTPView.getStringId("ttp_msg_loading_user_update_info")), true);
                return;
            case 2:
                this.activity.progressDialog.dismiss();
                return;
            case 10:
                new SettingSaveThread(this.activity).start();
                return;
            case 11:
                TTPActSetting.BuildLayoutAddrList(this.activity);
                return;
            case 62:
                new SettingSubmitThread(this.activity).start();
                return;
            case 63:
                Toast.makeText(this.activity.getApplicationContext(), this.activity.cTTPView.getStringId("ttp_msg_setting_save"), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            case 90:
                // Falls back to the generic data-error string when the settings failed to load or
                // carry no message.
                if (this.activity.settingData == null || this.activity.settingData.message == null) {
                    this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_data"));
                } else {
                    this.activity.emptyMessage.setText(this.activity.settingData.message);
                }
                // Only the empty layout stays visible. Contents and loading are set INVISIBLE
                // rather than GONE, so they still take up their space.
                this.activity.contentsLayout.setVisibility(View.INVISIBLE);
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            case 91:
                // Shows the set-data error with the same layout switch as code 90.
                this.activity.emptyMessage.setText(this.activity.cTTPView.getStringId("ttp_msg_error_set_data"));
                this.activity.contentsLayout.setVisibility(View.INVISIBLE);
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            case 93:
                Toast.makeText(this.activity.getApplicationContext(), this.activity.errorMessage, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
