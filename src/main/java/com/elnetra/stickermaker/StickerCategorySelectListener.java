package com.elnetra.stickermaker;

import android.view.View;

/**
 * Selects the tapped category view and opens its menu in the editor.
 */
class StickerCategorySelectListener implements View.OnClickListener {
   final StickerPersonalActivity activity;

    StickerCategorySelectListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetViews();
        // Stored after resetViews and before updateSelection.
        this.activity.selectedId = view.getId();
        this.activity.updateSelection();
        this.activity.showMenu();
        this.activity.editorView.setVisibility(0);
    }
}
