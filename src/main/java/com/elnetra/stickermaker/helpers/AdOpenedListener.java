/*
 * Resets ActionCounter.count to zero when an interstitial ad opens.
 */
package com.elnetra.stickermaker.helpers;

import com.appnext.core.callbacks.OnAdOpened;

final class AdOpenedListener implements OnAdOpened {
    @Override
    public void adOpened() {
        ActionCounter.count = 0;
    }
}
