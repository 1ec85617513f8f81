/*
 * Resets ActionCounter.count to zero when an interstitial ad is clicked.
 */
package com.elnetra.stickermaker.helpers;

import com.appnext.core.callbacks.OnAdClicked;

final class AdClickedListener implements OnAdClicked {
    @Override
    public void adClicked() {
        ActionCounter.count = 0;
    }
}
