/*
 * Copies the offset slider's value into BGRemoveActivity.offset and then lets the activity apply
 * it. Touch start and stop are ignored.
 */
package com.elnetra.stickermaker;

import android.widget.SeekBar;

class BGRemoveOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
   final  BGRemoveActivity activity;

    BGRemoveOffsetSeekListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The field is written before onOffsetChanged runs, so the handler reads the new value.
        // fromUser is not checked, so setProgress calls from code land here too.
        this.activity.offset = progress;
        this.activity.onOffsetChanged();
    }
}
