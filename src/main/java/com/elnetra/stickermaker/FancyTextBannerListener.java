/*
 * Ad callback for the fancy text screen. When a banner loads, it shows bannerView and hides the
 * adsMessageText placeholder. Impression, click and error callbacks only defer to the
 * BannerListener base.
 */
package com.elnetra.stickermaker;

import android.view.View;
import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class FancyTextBannerListener extends BannerListener {
   final  FancyTextWithStickerActivity activity;

    FancyTextBannerListener(FancyTextWithStickerActivity fancyTextWithStickerActivity) {
        this.activity = fancyTextWithStickerActivity;
    }

    public void adImpression() {
        super.adImpression();
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLoaded(String str) {
        super.onAdLoaded(str);
        this.activity.bannerView.setVisibility(View.VISIBLE);
        // If a load never succeeds, the placeholder message stays visible, because onError changes
        // no views.
        this.activity.adsMessageText.setVisibility(View.GONE);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
