/*
 * Callback that AdClosedListener runs after an interstitial closes, when showAdFlag is set.
 */
package com.elnetra.stickermaker.helpers;

public interface AdDismissCallback {
    void onDismissed();
}
