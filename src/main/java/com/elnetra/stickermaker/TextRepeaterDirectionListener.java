/*
 * Opens TextRepeaterActivity's direction dialog from its direction control; the click itself
 * changes no output.
 */
package com.elnetra.stickermaker;

import android.view.View;

class TextRepeaterDirectionListener implements View.OnClickListener {
    final TextRepeaterActivity activity;

    TextRepeaterDirectionListener(TextRepeaterActivity activity) {
        this.activity = activity;
    }

    /**
     * Reopens the direction choice; picking a direction reruns the repeat.
     */
    @Override
    public void onClick(View v) {
        this.activity.showDirectionDialog();
    }
}
