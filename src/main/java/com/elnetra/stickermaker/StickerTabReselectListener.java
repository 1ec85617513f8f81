package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped view and opens its menu in the visible editor.
 */
class StickerTabReselectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerTabReselectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetViews();
        // The id is stored after resetViews and before updateSelection.
        this.activity.selectedId = view.getId();
        this.activity.updateSelection();
        this.activity.showMenu();
        this.activity.editorView.setVisibility(0);
    }
}
