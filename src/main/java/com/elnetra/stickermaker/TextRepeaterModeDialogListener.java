/*
 * Handles a pick in the direction dialog. It stores the chosen index as the direction mode and
 * labels the input for index 0 or 1. It then reruns the repeat so the output follows the new
 * choice.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

class TextRepeaterModeDialogListener implements DialogInterface.OnClickListener {
    final TextRepeaterActivity activity;

    TextRepeaterModeDialogListener(TextRepeaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.directionMode = which;
        // Any other index still sets the mode but leaves the label as it was.
        switch (which) {
            case 0:
                this.activity.directionInput.setText("New Line");
                break;
            case 1:
                this.activity.directionInput.setText("Horizontal");
                break;
        }
        this.activity.startRepeat();
    }
}
