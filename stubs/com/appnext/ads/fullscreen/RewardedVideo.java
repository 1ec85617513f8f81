// Stand-in for the ad network's rewarded video: it never loads an ad (see com.appnext.core.Ad), so
// the video never ends.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The callback is dropped here; the SDK calls it when a video ends.
     */
    public void setOnVideoEndedCallback(OnVideoEnded callback) {
    }
}
