package com.elnetra.stickermaker;

import android.view.View;

class StickerSelectListener2 implements View.OnClickListener {
    final AddTextStickerListener dialogListener;

    StickerSelectListener2(final AddTextStickerListener dialogListener) {
        super();
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        // The id changes between the two callbacks, so onSelectionChanging sees the old selection
        // and onSelectionChanged the new one.
        dialogListener.activity.onSelectionChanging();
        dialogListener.activity.selectedStickerId = view.getId();
        dialogListener.activity.onSelectionChanged();
        // 8 is View.GONE and 0 is View.VISIBLE; only the text edit panel and text toolbar end up
        // shown.
        dialogListener.activity.stickerPanel.setVisibility(8);
        dialogListener.activity.colourPanel.setVisibility(8);
        dialogListener.activity.stickerPanel.setVisibility(8);
        dialogListener.activity.textEditPanel.setVisibility(0);
        dialogListener.activity.backgroundPanel.setVisibility(8);
        dialogListener.activity.fontPanel.setVisibility(8);
        dialogListener.activity.backgroundToolbar.setVisibility(8);
        dialogListener.activity.textToolbar.setVisibility(0);
        dialogListener.activity.sizePanel.setVisibility(8);
    }
}
