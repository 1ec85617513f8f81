/*
 * Dialog button handler that dismisses the text-entry dialog without creating any sticker from the
 * typed text.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputDismissListener implements DialogInterface.OnClickListener {

    final StickerPersonalActivity activity;
    final EditText input;

    TextInputDismissListener(final StickerPersonalActivity activity, final EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes before the check, so any panel hiding happens after the dialog is gone.
        dialog.dismiss();
        // Only empty input calls hideAllPanels; dismissing with text typed skips it.
        if (input.getText().toString().length() == 0) {
            activity.hideAllPanels();
        }
    }
}
