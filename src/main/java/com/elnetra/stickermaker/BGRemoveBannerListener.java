package com.elnetra.stickermaker;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

/**
 * Shows the banner in place of the placeholder message once an ad loads.
 */
class BGRemoveBannerListener extends BannerListener {
   final  BGRemoveActivity activity;

    BGRemoveBannerListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    public void adImpression() {
        super.adImpression();
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLoaded(String str) {
        super.onAdLoaded(str);
        // 0 is VISIBLE and 8 is GONE. On error nothing changes, so the message stays up.
        this.activity.bannerView.setVisibility(0);
        this.activity.adMessageText.setVisibility(8);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
