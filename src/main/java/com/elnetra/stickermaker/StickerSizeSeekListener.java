/*
 * Forwards seek bar changes to the activity as a text size, passing along whether the user moved
 * the bar; the start and stop tracking callbacks do nothing.
 */
package com.elnetra.stickermaker;

import android.widget.SeekBar;

class StickerSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StickerPersonalActivity activity;

    StickerSizeSeekListener(final StickerPersonalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean from_user) {
        // the size never goes below 30
        activity.setTextSize(progress + 30, from_user);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }
}
