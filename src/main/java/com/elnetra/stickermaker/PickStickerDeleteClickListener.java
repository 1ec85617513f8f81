/*
 * Confirms a delete request for one tile in PickFromOwnSticker. "Yes" hands control to
 * PickStickerDeleteConfirmListener, which receives this listener and with it the adapter and
 * position. "No" has a null listener, so it only closes the dialog.
 */
package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;

class PickStickerDeleteClickListener implements View.OnClickListener {
    final PickFromOwnSticker.PickStickerAdapter adapter;
    final int position;

    PickStickerDeleteClickListener(PickFromOwnSticker.PickStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The click animation starts before the dialog is shown, so it plays even if the user then
        // cancels.
        v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.image_click));
        new AlertDialog.Builder(adapter.activity)
                .setTitle("Confirm Delete...")
                .setMessage("Are you sure you want to delete this sticker?")
                .setPositiveButton(android.R.string.yes, new PickStickerDeleteConfirmListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
