// Stand-in for the ad network's full-screen ads: ads are not rebuilt here and no ad server is
// reachable, so no ad ever loads; a load reports an error to the error callback set at that moment.
package com.appnext.core;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Ad {
    private OnAdError onAdError;

    /**
     * Context and placement id are ignored here.
     */
    public Ad(Context context, String placementId) {
    }

    public void loadAd() {
        if (onAdError != null) {
            onAdError.adError(AppnextError.NO_ADS);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Empty here; the SDK shows the loaded ad.
     */
    public void showAd() {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }
}
