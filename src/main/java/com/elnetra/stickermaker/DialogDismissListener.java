/*
 * View click handler for StickeraddActivity whose only action is to dismiss the AlertDialog given
 * to its constructor.
 */
package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final StickeraddActivity activity;
    final AlertDialog dialog;

    DialogDismissListener(StickeraddActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
