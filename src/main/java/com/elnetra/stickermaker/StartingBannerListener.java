/*
 * Banner callbacks for the starting screen. Each callback calls the base handler first and then
 * logs the event. Only a successful load changes the screen: the banner becomes visible and the
 * placeholder ads message is hidden. An error leaves both views as they were.
 */
package com.elnetra.stickermaker;

import android.util.Log;
import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class StartingBannerListener extends BannerListener {
    final StartingActivity activity;

    StartingBannerListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adImpression() {
        super.adImpression();
        Log.d("XXXXX", "adImpression");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.d("XXXXX", "onAdClicked");
    }

    @Override
    public void onAdLoaded(String placementID) {
        super.onAdLoaded(placementID);
        this.activity.bannerView.setVisibility(View.VISIBLE);
        this.activity.messageAdsText.setVisibility(View.GONE);
        Log.d("XXXXX", "onAdLoaded");
    }

    @Override
    public void onError(AppnextError error) {
        super.onError(error);
        Log.d("XXXXX", "onError");
    }
}
