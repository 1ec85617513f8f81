/*
 * Ad callback for the personal sticker screen. When a banner loads, it shows bannerView and hides
 * the adMessageText placeholder. Impression, click and error callbacks only defer to the
 * BannerListener base.
 */
package com.elnetra.stickermaker;

import android.view.View;
import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class StickerPersonalBannerListener extends BannerListener {
   final  StickerPersonalActivity activity;

    StickerPersonalBannerListener(StickerPersonalActivity stickerPersonalActivity) {
        this.activity = stickerPersonalActivity;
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
        this.activity.adMessageText.setVisibility(View.GONE);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
