package com.elnetra.stickermaker;

import android.view.View;
import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

/**
 * Ad callback bound to one AdBannerHolder of StyleAdapter. When a banner loads, it shows that
 * holder's adBanner and hides its adText placeholder. Impression, click and error callbacks only
 * defer to the BannerListener base.
 */
class TextStylishTopBannerListener extends BannerListener {
   final TextStylishActivity.StyleAdapter adapter;
   final TextStylishActivity.StyleAdapter.AdBannerHolder adBannerHolder;

    TextStylishTopBannerListener(TextStylishActivity.StyleAdapter.AdBannerHolder adBannerHolder, TextStylishActivity.StyleAdapter adapter) {
        this.adapter = adapter;
        // The holder is captured at construction, so a load changes only the views of the holder
        // this listener was built for.
        this.adBannerHolder = adBannerHolder;
    }

    public void adImpression() {
        super.adImpression();
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLoaded(String str) {
        super.onAdLoaded(str);
        this.adBannerHolder.adBanner.setVisibility(View.VISIBLE);
        this.adBannerHolder.adText.setVisibility(View.GONE);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
