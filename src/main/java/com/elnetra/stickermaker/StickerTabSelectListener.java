package com.elnetra.stickermaker;

import android.view.View;

/**
 * Marks the tapped view as selected and reopens the editor with its menu.
 */
class StickerTabSelectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerTabSelectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetViews();
        // The id is stored after resetViews and before updateSelection runs.
        this.activity.selectedId = view.getId();
        this.activity.updateSelection();
        this.activity.showMenu();
        this.activity.editorView.setVisibility(0);
    }
}
