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
        this.activity.resetViews();
        // The id is set after resetViews and before updateSelection.
        this.activity.selectedId = view.getId();
        this.activity.updateSelection();
        this.activity.fontPanel.setVisibility(8);
        this.activity.colorPanel.setVisibility(8);
        this.activity.fontPanel.setVisibility(8);
        this.activity.shapePanel.setVisibility(8);
        this.activity.effectPanel.setVisibility(8);
        this.activity.stylePanel.setVisibility(8);
        this.activity.imagePanel.setVisibility(8);
        this.activity.editorView.setVisibility(0);
    }
}
