/*
 * Toolbar navigation handler that closes the stylish text screen by finishing its activity.
 */
package com.elnetra.stickermaker;

import android.view.View;

class TextStylishCloseListener implements View.OnClickListener {
    final TextStylishActivity activity;

    TextStylishCloseListener(TextStylishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
