/*
 * Banner callbacks for the text repeater screen, each forwarding to the base listener first. Only
 * a loaded ad changes the screen: it shows the banner and hides the ad message text. Errors leave
 * both views unchanged.
 */
package com.elnetra.stickermaker;

import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class TextRepeaterBannerListener extends BannerListener {
    final TextRepeaterActivity activity;

    @Override
    public void adImpression() {
        super.adImpression();
    }

    TextRepeaterBannerListener(TextRepeaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdLoaded(String placementID) {
        super.onAdLoaded(placementID);
        this.activity.bannerView.setVisibility(View.VISIBLE);
        this.activity.adMessageText.setVisibility(View.GONE);
    }

    @Override
    public void onError(AppnextError error) {
        super.onError(error);
    }
}
