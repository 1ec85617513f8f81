/*
 * Banner callbacks for the stylish text screen, each forwarding to the base listener first. Only a
 * loaded ad changes the screen: it shows the top banner and hides the ads message text. Errors
 * leave both views unchanged.
 */
package com.elnetra.stickermaker;

import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class TextStylishBannerListener extends BannerListener {
    final TextStylishActivity activity;

    @Override
    public void adImpression() {
        super.adImpression();
    }

    TextStylishBannerListener(TextStylishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdLoaded(String placementID) {
        super.onAdLoaded(placementID);
        this.activity.adBanner.setVisibility(View.VISIBLE);
        this.activity.adsTextView.setVisibility(View.GONE);
    }

    @Override
    public void onError(AppnextError error) {
        super.onError(error);
    }
}
