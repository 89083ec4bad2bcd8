/*
 * Click listener that opens the activity's auth dialog through showAuthDialog, whichever view it
 * is attached to.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    private TTPActRegister activity;

    RegisterClickListener(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showAuthDialog();
    }
}
