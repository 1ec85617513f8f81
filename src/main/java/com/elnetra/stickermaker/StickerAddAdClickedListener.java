/*
 * Ad click callback for StickeraddActivity; adClicked is empty, so clicks change no state.
 */
package com.elnetra.stickermaker;

import com.appnext.core.callbacks.OnAdClicked;

class StickerAddAdClickedListener implements OnAdClicked {
    final StickeraddActivity activity;

    StickerAddAdClickedListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked() {

    }
}
