/*
 * When an ad loads, resets both failCount and ActionCounter.count to zero.
 */
package com.elnetra.stickermaker.helpers;

import com.appnext.core.callbacks.OnAdLoaded;

final class AdLoadedListener implements OnAdLoaded {
    @Override
    public void adLoaded(String placementId) {
        InterstitialManager.failCount = 0;
        ActionCounter.count = 0;
    }
}
