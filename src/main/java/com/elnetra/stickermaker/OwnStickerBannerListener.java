/*
 * Banner callbacks for OwnStickerActivity. A successful load shows the banner and hides the ads
 * message view. Impression, click and error only call the base class, so after an error the
 * message view stays visible.
 */
package com.elnetra.stickermaker;

import android.view.View;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class OwnStickerBannerListener extends BannerListener
{

  final OwnStickerActivity activity;

  OwnStickerBannerListener(OwnStickerActivity ownStickerActivity)
  {
    activity = ownStickerActivity;
  }

  public void adImpression()
  {
    super.adImpression();
  }

  public void onAdClicked()
  {
    super.onAdClicked();
  }

  public void onAdLoaded(String bannerId)
  {
    super.onAdLoaded(bannerId);
    activity.bannerView.setVisibility(View.VISIBLE);
    activity.adsMessageView.setVisibility(View.GONE);
  }

  public void onError(AppnextError appnextError)
  {
    super.onError(appnextError);
  }
}
