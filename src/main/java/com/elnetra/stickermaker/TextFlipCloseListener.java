/*
 * Click handler that closes the text flip screen by finishing its activity.
 */
package com.elnetra.stickermaker;

import android.view.View;

class TextFlipCloseListener implements View.OnClickListener {
    final TextFlipActivity activity;

    TextFlipCloseListener(TextFlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
