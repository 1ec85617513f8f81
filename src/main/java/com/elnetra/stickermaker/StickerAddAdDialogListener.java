/*
 * Click handler for StickeraddActivity's ad dialog. It dismisses the dialog first, then calls
 * showNoInternetDialog when NetworkChecker reports no connection, or loadVideoAd otherwise.
 */
package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.view.View;

import com.elnetra.stickermaker.helpers.NetworkChecker;

class StickerAddAdDialogListener implements View.OnClickListener {
    final StickeraddActivity activity;
    final AlertDialog dialog;

    StickerAddAdDialogListener(StickeraddActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!NetworkChecker.getInstance().isConnected(activity)) {
            activity.showNoInternetDialog();
        } else {
            activity.loadVideoAd();
        }
    }
}
