/*
 * When the rewarded video finishes loading, closes the activity's loading dialog and shows the
 * video if it reports loaded. It then clears adPending and resets stickerCounter to 0, whether or
 * not the video was shown.
 */
package com.elnetra.stickermaker;

import com.appnext.core.callbacks.OnAdLoaded;

class StickeraddAdLoadedListener implements OnAdLoaded {
    final StickeraddActivity activity;

    StickeraddAdLoadedListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    public void adLoaded(String s) {
        activity.loadingDialog.dismiss();
        if (activity.rewardedVideo.isAdLoaded()) {
            activity.rewardedVideo.showAd();
        }
        activity.adPending = false;
        activity.stickerCounter.setCount(0);
    }
}
