/*
 * Connects the tolerance slider to BGRemoveActivity's fills. When the finger lifts, it stores the
 * new tolerance and, if the last step is still a fill preview, redoes that fill from the pick
 * point.
 */
package com.elnetra.stickermaker;

import android.widget.SeekBar;

/**
 * Applies the new tolerance only when the finger lifts, and only in modes 3 and 4.
 */
class BGRemoveToleranceSeekListener implements SeekBar.OnSeekBarChangeListener {
   final  BGRemoveActivity activity;

    BGRemoveToleranceSeekListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.activity.mode;
        if (mode == 3 || mode == 4) {
            // The progress is used as it is: at 40, each colour channel may differ from the picked
            // colour by up to 40.
            this.activity.tolerance = seekBar.getProgress();
            // previewEnabled is false once any stroke, undo, redo or reset follows the fill; then
            // only the stored tolerance changes.
            if (this.activity.previewEnabled) {
                if (this.activity.mode == 4) {
                    // The flag is set before redraw so the redraw does the work.
                    this.activity.needsRedraw = true;
                    this.activity.redraw();
                    return;
                } else if (this.activity.mode == 3) {
                    // Reapplies the color sampled at pickX and pickY. Those must lie inside
                    // sourceBitmap or getPixel throws.
                    this.activity.applyColor(this.activity.sourceBitmap, this.activity.sourceBitmap.getPixel(this.activity.pickX, this.activity.pickY), 0);
                }
            }
        }
    }
}
