/*
 * Handles an interstitial closing. It calls the registered dismiss callback when showAdFlag is set
 * and clears InterstitialManager's ad and shown count. When the flag is unset, it calls
 * showInterstitial again, which loads a fresh ad because the interstitial is now null.
 */
package com.elnetra.stickermaker.helpers;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

final class AdClosedListener implements OnAdClosed {
    final Context context;
    final boolean showAdFlag;

    AdClosedListener(boolean showAd, Context mContext) {
        showAdFlag = showAd;
        context = mContext;
    }

    @Override
    public void onAdClosed() {
        if(showAdFlag && InterstitialManager.closeCallback!=null){
            InterstitialManager.closeCallback.onDismissed();
        }
        InterstitialManager.shownCount = 0;
        InterstitialManager.interstitial = null;

        ActionCounter.count = 0;
        if(!showAdFlag){
            InterstitialManager.showInterstitial(context, showAdFlag);
        }
    }
}
