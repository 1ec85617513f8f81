/*
 * When an item view is tapped, StickerPersonalActivity clears its controls, records that view's id
 * as selectedViewId and syncs the seek bar to it. It then hides the font, colour, background and
 * emoji lists, the text controls and the remove button, and shows the image control layout.
 */
package com.elnetra.stickermaker;

import android.view.View;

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
        this.activity.fontRecycler.setVisibility(View.GONE);
        this.activity.colourRecycler.setVisibility(View.GONE);
        this.activity.fontRecycler.setVisibility(View.GONE);
        this.activity.textControlLayout.setVisibility(View.GONE);
        this.activity.backgroundRecycler.setVisibility(View.GONE);
        this.activity.emojiRecycler.setVisibility(View.GONE);
        this.activity.removeButton.setVisibility(View.GONE);
        // imageControlLayout is the only panel this listener makes visible.
        this.activity.imageControlLayout.setVisibility(View.VISIBLE);
    }
}
