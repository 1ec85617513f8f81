package com.elnetra.stickermaker;

import android.view.View;

class TextStickerSelectListener implements View.OnClickListener {
    final AddTextStickerListener dialogListener;

    TextStickerSelectListener(final AddTextStickerListener dialogListener) {
        super();
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        // The id changes between the two callbacks, so hideAllControls sees the old selection
        // and syncSeekBar the new one.
        dialogListener.activity.hideAllControls();
        dialogListener.activity.selectedViewId = view.getId();
        dialogListener.activity.syncSeekBar();
        // 8 is View.GONE and 0 is View.VISIBLE; only the text edit panel and text toolbar end up
        // shown.
        dialogListener.activity.emojiRecycler.setVisibility(8);
        dialogListener.activity.colourRecycler.setVisibility(8);
        dialogListener.activity.emojiRecycler.setVisibility(8);
        dialogListener.activity.textControlLayout.setVisibility(0);
        dialogListener.activity.backgroundRecycler.setVisibility(8);
        dialogListener.activity.fontRecycler.setVisibility(8);
        dialogListener.activity.removeButton.setVisibility(8);
        dialogListener.activity.divider.setVisibility(0);
        dialogListener.activity.sizeSeekBar.setVisibility(8);
    }
}
