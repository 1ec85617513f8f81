package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped view but hides every tool panel and opens no menu.
 */
class StickerPersonalViewResetListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerPersonalViewResetListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideAllControls();
        // The id is set after hideAllControls and before syncSeekBar.
        this.activity.selectedViewId = view.getId();
        this.activity.syncSeekBar();
        this.activity.fontRecycler.setVisibility(8);
        this.activity.colourRecycler.setVisibility(8);
        this.activity.fontRecycler.setVisibility(8);
        this.activity.textControlLayout.setVisibility(8);
        this.activity.backgroundRecycler.setVisibility(8);
        this.activity.emojiRecycler.setVisibility(8);
        this.activity.removeButton.setVisibility(8);
        this.activity.imageControlLayout.setVisibility(0);
    }
}
