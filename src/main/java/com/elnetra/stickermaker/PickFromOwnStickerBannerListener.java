/*
 * Banner callbacks for PickFromOwnSticker that reveal the banner once an ad loads. All other
 * callbacks only defer to BannerListener, so on an error both views stay as they were.
 */
package com.elnetra.stickermaker;

import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class PickFromOwnStickerBannerListener extends BannerListener {
    final PickFromOwnSticker pickActivity;

    PickFromOwnStickerBannerListener(PickFromOwnSticker pickActivity) {
        this.pickActivity = pickActivity;
    }

    @Override
    public void adImpression(){
        super.adImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdLoaded(String bannerID) {
        super.onAdLoaded(bannerID);
        // Both fields are assigned in onCreate before this listener is attached, so they are set
        // by the time a load completes.
        pickActivity.bannerView.setVisibility(View.VISIBLE);
        pickActivity.adsMessageView.setVisibility(View.GONE);
    }

    @Override
    public void onError(AppnextError error) {
        super.onError(error);
    }
}
