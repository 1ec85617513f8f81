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
        owner.activityRef.activity.clearStickerSelection();
        // Sticker views are given ids from nextStickerId when they are added, so the view id
        // identifies the tapped sticker.
        owner.activityRef.activity.selectedStickerId = view.getId();
        owner.activityRef.activity.updateSelectedSticker();
        owner.activityRef.activity.mainPanel.setVisibility(View.GONE);
        owner.activityRef.activity.textPanel.setVisibility(View.GONE);
        owner.activityRef.activity.mainPanel.setVisibility(View.GONE);
        owner.activityRef.activity.fontPanel.setVisibility(View.GONE);
        owner.activityRef.activity.colorPanel.setVisibility(View.GONE);
        owner.activityRef.activity.stickerPanel.setVisibility(View.VISIBLE);
        owner.activityRef.activity.emojiPanel.setVisibility(View.GONE);
        owner.activityRef.activity.bottomPanel.setVisibility(View.GONE);
    }
}
