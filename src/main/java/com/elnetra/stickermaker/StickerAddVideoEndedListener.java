/*
 * Video completion callback for StickeraddActivity. It clears adPending and resets stickerCounter
 * to 0, so a later close callback stores no warning.
 */
package com.elnetra.stickermaker;

import com.appnext.core.callbacks.OnVideoEnded;

class StickerAddVideoEndedListener implements OnVideoEnded {
    final StickeraddActivity activity;

    StickerAddVideoEndedListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void videoEnded() {
        activity.adPending = false;
        activity.stickerCounter.setCount(0);
    }
}
