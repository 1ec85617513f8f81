/*
 * Close-button handler that ends FancyTextWithStickerActivity by calling finish, whichever view
 * was tapped.
 */
package com.elnetra.stickermaker;

import android.view.View;

class FancyTextCloseClickListener implements View.OnClickListener {
   final  FancyTextWithStickerActivity activity;

    FancyTextCloseClickListener(FancyTextWithStickerActivity fancyTextWithStickerActivity) {
        this.activity = fancyTextWithStickerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
