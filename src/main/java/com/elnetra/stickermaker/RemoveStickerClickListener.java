/*
 * Deletes a sticker's root from its parent layout when the remove control is clicked, unless the
 * sticker is frozen.
 */
package com.elnetra.stickermaker;

import android.view.View;
import android.widget.RelativeLayout;

class RemoveStickerClickListener implements View.OnClickListener {
    final StickerView stickerView;

    RemoveStickerClickListener(final StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View view) {
        if (!stickerView.frozen) {
            // The parent is looked up from the view tree on each click rather than kept from
            // construction.
            stickerView.wrapper = (RelativeLayout) stickerView.getParent();
            stickerView.wrapper.performClick();
            stickerView.wrapper.removeView(stickerView.root);
        }
    }
}
