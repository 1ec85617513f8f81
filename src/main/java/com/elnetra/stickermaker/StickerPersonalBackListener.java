/*
 * Back-button handler that calls hideAllControls and then hideAllPanels on
 * StickerPersonalActivity, ignoring which view was tapped.
 */
package com.elnetra.stickermaker;

import android.view.View;

class StickerPersonalBackListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerPersonalBackListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        this.activity.hideAllPanels();
    }
}
