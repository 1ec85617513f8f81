/*
 * Ad opened callback for StickeraddActivity; adOpened is empty, so opening changes no state.
 */
package com.elnetra.stickermaker;

import com.appnext.core.callbacks.OnAdOpened;

class StickerAddAdOpenedListener implements OnAdOpened {
    final StickeraddActivity activity;

    StickerAddAdOpenedListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adOpened() {

    }
}
