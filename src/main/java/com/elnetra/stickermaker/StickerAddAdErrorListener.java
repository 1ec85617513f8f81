/*
 * Ad error callback for StickeraddActivity that closes the loading dialog and resets
 * stickerCounter to 0, then tells the user to keep adding stickers.
 */
package com.elnetra.stickermaker;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;

class StickerAddAdErrorListener implements OnAdError {
    final StickeraddActivity activity;

    StickerAddAdErrorListener(StickeraddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adError(String s) {
        activity.loadingDialog.dismiss();
        activity.stickerCounter.setCount(0);
        Toast.makeText(activity, "You can continue to add sticker pack.", Toast.LENGTH_SHORT).show();
    }
}
