/*
 * Closes the fancy-text screen by finishing its activity when the attached view is clicked.
 */
package com.elnetra.stickermaker;

import android.view.View;

class FancyCloseListener implements View.OnClickListener {
    final FancyTextWithStickerActivity activity;

    FancyCloseListener(final FancyTextWithStickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
