/*
 * Sends reset button clicks to the activity's confirmation dialog; the image changes only if the
 * dialog's Reset button is chosen.
 */
package com.elnetra.stickermaker;

import android.view.View;

/**
 * Applies the current background-removal edits.
 */
class BGRemoveResetClickListener implements View.OnClickListener {
   final  BGRemoveActivity activity;

    BGRemoveResetClickListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmReset();
    }
}
