/*
 * Ad close callback for StickeraddActivity that handles a video closed before it finished.
 */
package com.elnetra.stickermaker;

import com.appnext.core.callbacks.OnAdClosed;

class StickerAddAdClosedListener implements OnAdClosed {
    final StickeraddActivity activity;

    StickerAddAdClosedListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // adPending is still true only if StickerAddVideoEndedListener has not already cleared it,
        // so a fully watched video leaves adMessage untouched.
        if (activity.adPending) {
            activity.adMessage = "Hi, you have not watch full video advertisement please watch full video \n advertisement after you can add new sticker into WhatsApp";

        }

        activity.adPending = false;
    }
}
