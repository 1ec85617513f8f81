package com.elnetra.stickermaker;

import android.view.View;

/**
 * Resets the views and shows the menu, leaving selectedViewId untouched.
 */
class StickerPersonalCloseListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerPersonalCloseListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        this.activity.hideAllPanels();
    }
}
