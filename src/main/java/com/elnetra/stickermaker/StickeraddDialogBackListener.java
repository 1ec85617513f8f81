package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for a StickeraddActivity dialog: the first Back press dismisses the dialog it was
 * given and consumes the event.
 */
class StickeraddDialogBackListener implements DialogInterface.OnKeyListener {
    final StickeraddActivity activity;
    final AlertDialog dialog;

    StickeraddDialogBackListener(StickeraddActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // A repeat count of 0 is the initial press. Auto-repeats while Back is held, and all other
        // keys, return false so the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
