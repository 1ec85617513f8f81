/*
 * Makes a tapped text sticker the selection in StickerPersonalActivity, reaching the activity
 * through the held AddTextStickerListener. It then switches the editor's panels from the emoji,
 * colour, background and font lists to the text controls.
 */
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
        // Only the text edit panel and text toolbar end up shown.
        dialogListener.activity.emojiRecycler.setVisibility(View.GONE);
        dialogListener.activity.colourRecycler.setVisibility(View.GONE);
        dialogListener.activity.emojiRecycler.setVisibility(View.GONE);
        dialogListener.activity.textControlLayout.setVisibility(View.VISIBLE);
        dialogListener.activity.backgroundRecycler.setVisibility(View.GONE);
        dialogListener.activity.fontRecycler.setVisibility(View.GONE);
        dialogListener.activity.removeButton.setVisibility(View.GONE);
        // The divider stays visible with the text controls, while the remove button and the size
        // seek bar are hidden for this selection.
        dialogListener.activity.divider.setVisibility(View.VISIBLE);
        dialogListener.activity.sizeSeekBar.setVisibility(View.GONE);
    }
}
