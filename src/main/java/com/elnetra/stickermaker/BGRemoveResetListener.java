/*
 * Runs when the reset dialog's Reset button is chosen, and returns the background remover to the
 * decoded image with an empty history.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

class BGRemoveResetListener implements DialogInterface.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveResetListener(BGRemoveActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets to the untouched image: history is cleared, the original is drawn back onto the
     * canvas, and the result is replaced.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.clearHistory();
        // The original is painted over fillBitmap at once so the view shows it. clearHistory also
        // set refreshNeeded, so the next stroke rebuilds fillBitmap from the new resultBitmap.
        this.activity.canvas.drawBitmap(this.activity.originalBitmap, 0.0f, 0.0f, null);
        // The old result is recycled first to free its pixels. The copy is mutable (true) so it
        // can be edited again.
        if (this.activity.resultBitmap != null) {
            this.activity.resultBitmap.recycle();
            this.activity.resultBitmap = null;
        }
        this.activity.resultBitmap = this.activity.originalBitmap.copy(this.activity.originalBitmap.getConfig(), true);
        this.activity.drawView.invalidate();
        // With the history empty, undo and redo have nothing to step to.
        this.activity.undoButton.setEnabled(false);
        this.activity.redoButton.setEnabled(false);
        // clearHistory already cleared previewEnabled, so the tolerance slider will not redo a
        // fill from before the reset.
        this.activity.hasChanges = false;
    }
}
