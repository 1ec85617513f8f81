// Stand-in for the ad network's banner callbacks; the defaults do nothing.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void adImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded(String placementId) {
    }

    public void onError(AppnextError error) {
    }
}
