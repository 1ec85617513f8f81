/*
 * Forwards redo button clicks to BGRemoveActivity, which brings back the last undone step and
 * updates both history buttons.
 */
package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveRedoClickListener implements View.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveRedoClickListener(BGRemoveActivity activity) {
        this.activity = activity;
    }

    /**
     * All handling lives in BGRemoveActivity.redo.
     */
    @Override
    public void onClick(View v) {
        activity.redo();
    }
}
