/*
 * On an ad error, clears the interstitial so it can be reloaded, and increments failCount, which
 * stops loading at four.
 */
package com.elnetra.stickermaker.helpers;

import com.appnext.core.callbacks.OnAdError;

final class AdErrorListener implements OnAdError {
    @Override
    public void adError(String error) {
        InterstitialManager.interstitial = null;
        InterstitialManager.failCount++;
        ActionCounter.count = 0;
    }
}
