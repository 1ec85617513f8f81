/*
 * Closes OwnStickerActivity with result code 6 and an intent whose "IMAGES" and "type" extras are
 * empty strings, so the caller gets a result that names no image.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.view.View;

class OwnStickerCloseListener implements View.OnClickListener {
    final OwnStickerActivity activity;

    OwnStickerCloseListener(OwnStickerActivity ownStickerActivity) {
        activity = ownStickerActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("IMAGES", "");
        intent.putExtra("type", "");
        activity.setResult(6, intent);
        activity.finish();
    }
}
