/*
 * Runs one fill on the activity's fill bitmap at the stored touch point. It records history and
 * refreshes the preview only when the activity reports changes, then schedules the hide runnable
 * to restore the controls.
 */
package com.elnetra.stickermaker;

import android.graphics.Point;
import android.os.Handler;

class BGRemoveUpdateRunnable implements Runnable {
    final BGRemoveActivity activity;

    BGRemoveUpdateRunnable(BGRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.refreshNeeded) this.activity.refreshBitmap();
        // The target colour is read from the bitmap at the touch point itself, so the fill starts
        // from whatever colour was touched.
        this.activity.floodFill(this.activity.fillBitmap, new Point(this.activity.touchX, this.activity.touchY), this.activity.fillBitmap.getPixel(this.activity.touchX, this.activity.touchY), 0);
        if (this.activity.hasChanges) {
            this.activity.saveHistory();
            this.activity.updatePreview();
            // A newly saved step can be undone, and any redo path is discarded.
            this.activity.undoButton.setEnabled(true);
            this.activity.redoButton.setEnabled(false);
        }
        // Posted on the current thread's looper, so the controls come back 100 ms after the fill
        // finishes.
        new Handler().postDelayed(new BGRemoveHideRunnable(this), 100);
    }
}
