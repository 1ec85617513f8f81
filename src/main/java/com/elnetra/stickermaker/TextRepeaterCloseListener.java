/*
 * Click handler that closes the text repeater screen by finishing its activity.
 */
package com.elnetra.stickermaker;

import android.view.View;

class TextRepeaterCloseListener implements View.OnClickListener {
    final TextRepeaterActivity activity;

    TextRepeaterCloseListener(TextRepeaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
