/*
 * Handles the negative button of StickerPersonalActivity's text edit dialog. Closing the dialog is
 * the only effect, so the sticker keeps the text it had.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

/**
 * Closes the dialog and takes no other action.
 */
class TextEditCancelListener implements DialogInterface.OnClickListener {
   final StickerPersonalActivity activity;

    TextEditCancelListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
