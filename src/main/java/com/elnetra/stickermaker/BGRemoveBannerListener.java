/*
 * Ad callback for the background-removal screen. When a banner finishes loading, it shows the
 * activity's bannerView and hides the adMessageText placeholder. Impression, click and error
 * callbacks only defer to the BannerListener base.
 */
package com.elnetra.stickermaker;

import android.view.View;
import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class BGRemoveBannerListener extends BannerListener {
   /**
    * This listener switches the visibility of two views owned by this activity.
    */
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
        // On error nothing changes, so the message stays up.
        this.activity.bannerView.setVisibility(View.VISIBLE);
        this.activity.adMessageText.setVisibility(View.GONE);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
