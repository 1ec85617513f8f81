/*
 * Turns a tap on an image view into StickerPersonalActivity's selection. The selected id is
 * written into the activity between hideAllControls and syncSeekBar. Once hideAllPanels has run,
 * the image controls are the only panel shown.
 */
package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped view and opens its menu in the visible editor.
 */
class MyStickerImageSelectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    MyStickerImageSelectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        // The id is stored after hideAllControls and before syncSeekBar.
        this.activity.selectedViewId = view.getId();
        this.activity.syncSeekBar();
        this.activity.hideAllPanels();
        this.activity.imageControlLayout.setVisibility(View.VISIBLE);
    }
}
