/*
 * Handles the confirm button of the text edit dialog, reading the EditText that was passed in when
 * the dialog was built.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Sets the typed text on the selected text sticker, or the app name if the field is empty.
 */
class TextEditDialogListener implements DialogInterface.OnClickListener {
   final StickerPersonalActivity activity;
   final EditText input;

    TextEditDialogListener(StickerPersonalActivity stickerPersonalActivity, EditText editText) {
        this.activity = stickerPersonalActivity;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only zero length counts as empty, so a name of only spaces is saved as typed.
        if (this.input.getText().toString().length() == 0) {
            // Example: confirming an empty field sets the app_name string resource as the text
            // instead of an empty one.
            this.activity.setText(this.activity.getResources().getString(R.string.app_name));
            return;
        }
        this.activity.setText(this.input.getText().toString());
    }
}
