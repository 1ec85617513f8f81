/*
 * Makes cancelling StartingActivity's privacy dialog close the activity, so backing out of the
 * dialog also leaves the screen.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

class StartingPrivacyCancelListener implements DialogInterface.OnCancelListener {
    final StartingActivity activity;

    StartingPrivacyCancelListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog, by back or an outside tap, ends the activity.
        this.activity.finish();
    }
}
