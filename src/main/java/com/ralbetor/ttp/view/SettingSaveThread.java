/*
 * Background thread that loads the user's settings into activity.settingData. It reports 11 when
 * the response code is "100", or 90 otherwise.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.SettingApi;

final class SettingSaveThread extends Thread {
    private TTPActSetting activity;

    public SettingSaveThread(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            this.activity.settingData = SettingApi.getSettings(this.activity.ttpCore.getCommKey(), this.activity.ttpCore.getAppKey(), this.activity.ttpCore.getAppCode());
            if (this.activity.settingData == null || this.activity.settingData.code == null || !this.activity.settingData.code.equals("100")) {
                this.activity.handler.sendEmptyMessage(90);
            } else {
                this.activity.handler.sendEmptyMessage(11);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception also sends 90, so the screen leaves the loading layout even when the
            // request throws.
            this.activity.handler.sendEmptyMessage(90);
        }
    }
}
