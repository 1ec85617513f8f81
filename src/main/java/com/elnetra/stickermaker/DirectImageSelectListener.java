/*
 * Makes a tapped image sticker the selection in StickerPersonalActivity. hideAllControls runs
 * while selectedViewId still holds the previous view, and syncSeekBar runs after the id names the
 * tapped one. imageControlLayout is made visible after hideAllPanels, so it is the panel left
 * open.
 */
package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped image sticker and opens its menu in the editor.
 */
class DirectImageSelectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    DirectImageSelectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        // Stored after hideAllControls and before syncSeekBar.
        this.activity.selectedViewId = view.getId();
        this.activity.syncSeekBar();
        this.activity.hideAllPanels();
        this.activity.imageControlLayout.setVisibility(View.VISIBLE);
    }
}
