/*
 * Toolbar navigation handler for PickFromOwnSticker. It ends the activity with result code 6 and
 * empty IMAGES and type extras, the same result the back key sends.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.view.View;

class PickFromOwnStickerBackListener implements View.OnClickListener {
    final PickFromOwnSticker pickActivity;

    PickFromOwnStickerBackListener(PickFromOwnSticker pickActivity) {
        this.pickActivity = pickActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("IMAGES", "");
        intent.putExtra("type", "");
        pickActivity.setResult(6, intent);
        pickActivity.finish();
    }
}
