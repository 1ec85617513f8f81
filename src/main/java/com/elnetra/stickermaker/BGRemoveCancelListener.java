/*
 * Dialog button handler that cancels the clicked dialog, which dismisses it and runs any cancel
 * listener set on that dialog.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

class BGRemoveCancelListener implements DialogInterface.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveCancelListener(BGRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
