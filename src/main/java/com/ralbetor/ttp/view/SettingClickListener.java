/*
 * Click listener that saves the settings by calling TTPActSetting.SaveUserInfo on its activity,
 * whichever view was clicked.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    private TTPActSetting activity;

    SettingClickListener(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TTPActSetting.SaveUserInfo(this.activity);
    }
}
