/*
 * Tap handler on a placed sticker: calls the activity's hideAllControls, records the tapped view's
 * id as selected and syncs the seek bar. Among the activity's panels, it then leaves the emoji
 * list visible and hides the font, colour, background and text-control panels, the remove button
 * and the divider.
 */
package com.elnetra.stickermaker;

import android.view.View;

class StickerSelectListener implements View.OnClickListener {
    final StickerAddListener owner;

    StickerSelectListener(StickerAddListener owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.adapter.activity.hideAllControls();
        // Sticker views are given ids from nextViewId when they are added, so the view id
        // identifies the tapped sticker.
        owner.adapter.activity.selectedViewId = view.getId();
        // Runs after selectedViewId is updated, so anything it reads from that field sees the
        // newly tapped sticker.
        owner.adapter.activity.syncSeekBar();
        owner.adapter.activity.fontRecycler.setVisibility(View.GONE);
        owner.adapter.activity.colourRecycler.setVisibility(View.GONE);
        owner.adapter.activity.fontRecycler.setVisibility(View.GONE);
        owner.adapter.activity.textControlLayout.setVisibility(View.GONE);
        owner.adapter.activity.backgroundRecycler.setVisibility(View.GONE);
        owner.adapter.activity.emojiRecycler.setVisibility(View.VISIBLE);
        owner.adapter.activity.removeButton.setVisibility(View.GONE);
        owner.adapter.activity.divider.setVisibility(View.GONE);
    }
}
