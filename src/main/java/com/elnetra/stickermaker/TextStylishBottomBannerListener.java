/*
 * Ad callback bound to one AdHolder row of StyleAdapter. When a banner loads, it shows that row's
 * adBanner and hides its adText placeholder. Impression, click and error callbacks only defer to
 * the BannerListener base.
 */
package com.elnetra.stickermaker;

import android.view.View;
import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class TextStylishBottomBannerListener extends BannerListener {
   final TextStylishActivity.StyleAdapter adapter;
   final TextStylishActivity.StyleAdapter.AdHolder holder;

    TextStylishBottomBannerListener(TextStylishActivity.StyleAdapter.AdHolder adHolder, TextStylishActivity.StyleAdapter adapter) {
        this.adapter = adapter;
        // The holder is captured at construction, so a load changes only the row this listener was
        // built for.
        this.holder = adHolder;
    }

    public void adImpression() {
        super.adImpression();
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLoaded(String str) {
        super.onAdLoaded(str);
        this.holder.adBanner.setVisibility(View.VISIBLE);
        this.holder.adText.setVisibility(View.GONE);
    }

    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
    }
}
