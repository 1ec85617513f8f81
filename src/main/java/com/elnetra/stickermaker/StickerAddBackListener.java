/*
 * Click handler that finishes StickeraddActivity and sets no result of its own.
 */
package com.elnetra.stickermaker;

import android.view.View;

class StickerAddBackListener implements View.OnClickListener {
    final StickeraddActivity activity;

    StickerAddBackListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
