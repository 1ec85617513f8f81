package com.elnetra.stickermaker;

import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

/**
 * Banner callbacks for StickeraddActivity. A successful load shows the banner and hides
 * adMessageText. Impression, click and error only call the base class, so after a failed load the
 * message text stays visible.
 */
class StickeraddBannerListener extends BannerListener
{

  final StickeraddActivity activity;

  StickeraddBannerListener(StickeraddActivity activity)
  {
    this.activity = activity;
  }

  public void adImpression()
  {
    super.adImpression();
  }

  public void onAdClicked()
  {
    super.onAdClicked();
  }

  public void onAdLoaded(String s)
  {
    super.onAdLoaded(s);
    activity.bannerView.setVisibility(View.VISIBLE);
    activity.adMessageText.setVisibility(View.GONE);
  }

  public void onError(AppnextError appnextError)
  {
    super.onError(appnextError);
  }
}
