/*
 * Reacts to StartingActivity's exit dialog being cancelled by back or an outside tap.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;
import android.view.View;

class StartingExitCancelListener implements DialogInterface.OnCancelListener {
    final StartingActivity activity;

    StartingExitCancelListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling brings the native ad container back only while the activity is exiting.
        if (!this.activity.isExitVisible) return;
        // This is the only change made here; cancelling has already closed the dialog.
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }
}
