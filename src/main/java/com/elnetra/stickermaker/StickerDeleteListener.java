package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Delete button handler for a row in OwnStickerActivity: animates the button and asks for
 * confirmation. Only Yes deletes, through DeleteConfirmListener; No passes a null listener, so the
 * dialog just closes.
 */
class StickerDeleteListener implements View.OnClickListener {
    final OwnStickerActivity.OwnStickerAdapter adapterRef;
    final int position;

    StickerDeleteListener(OwnStickerActivity.OwnStickerAdapter adapterRef, int position) {
        this.adapterRef = adapterRef;
        this.position = position;
    }

    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(adapterRef.activity, R.anim.image_click));
        new AlertDialog.Builder(adapterRef.activity)
                .setTitle("Confirm Delete...")
                .setMessage("Are you sure you want to delete this sticker?")
                .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(StickerDeleteListener.this))
                .setNegativeButton(android.R.string.no, null).show();
    }
}
