package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped sticker and shows only the sticker panel.
 */
class StickerSelectListener implements View.OnClickListener {
    final StickerAddListener owner;

    StickerSelectListener(StickerAddListener owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.activityRef.activity.hideAllControls();
        // Sticker views are given ids from nextViewId when they are added, so the view id
        // identifies the tapped sticker.
        owner.activityRef.activity.selectedViewId = view.getId();
        owner.activityRef.activity.syncSeekBar();
        owner.activityRef.activity.fontRecycler.setVisibility(View.GONE);
        owner.activityRef.activity.colourRecycler.setVisibility(View.GONE);
        owner.activityRef.activity.fontRecycler.setVisibility(View.GONE);
        owner.activityRef.activity.textControlLayout.setVisibility(View.GONE);
        owner.activityRef.activity.backgroundRecycler.setVisibility(View.GONE);
        owner.activityRef.activity.emojiRecycler.setVisibility(View.VISIBLE);
        owner.activityRef.activity.removeButton.setVisibility(View.GONE);
        owner.activityRef.activity.divider.setVisibility(View.GONE);
    }
}
