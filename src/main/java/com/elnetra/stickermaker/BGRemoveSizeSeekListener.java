/*
 * Turns the brush-size slider value into BGRemoveActivity.brushRadius, then notifies the activity
 * through onBrushChanged.
 */
package com.elnetra.stickermaker;

import android.widget.SeekBar;

class BGRemoveSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
   final  BGRemoveActivity activity;

    BGRemoveSizeSeekListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The radius is the slider value plus 20. For example, progress 0 gives 20.0 and progress
        // 30 gives 50.0, so the slider's lowest setting still gives a radius of 20.
        this.activity.brushRadius = (float) progress + 20.0f;
        this.activity.onBrushChanged();
    }
}
