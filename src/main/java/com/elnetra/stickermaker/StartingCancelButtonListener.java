/*
 * Handles the Cancel button of StartingActivity's exit dialog; dismissing the dialog leaves the
 * activity running.
 */
package com.elnetra.stickermaker;

import android.view.View;

/**
 * The exit dialog's Cancel button: closes the dialog and stays on the home screen.
 */
class StartingCancelButtonListener implements View.OnClickListener {
    final StartingActivity activity;

    StartingCancelButtonListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
    }
}
