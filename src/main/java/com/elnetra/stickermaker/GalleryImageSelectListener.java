/*
 * Handles a tap on an image view in StickerPersonalActivity. The shared selectedViewId changes
 * between hideAllControls and syncSeekBar, so each of them sees a different selection. The image
 * control layout is shown only after hideAllPanels has run.
 */
package com.elnetra.stickermaker;

import android.view.View;

/**
 * Marks the tapped view as selected and reopens the editor with its menu.
 */
class GalleryImageSelectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    GalleryImageSelectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        // The id is stored after hideAllControls and before syncSeekBar runs.
        this.activity.selectedViewId = view.getId();
        this.activity.syncSeekBar();
        this.activity.hideAllPanels();
        this.activity.imageControlLayout.setVisibility(View.VISIBLE);
    }
}
