/*
 * Sends the toggle button's clicks to the activity, which switches between the target-area and
 * toggle fill modes.
 */
package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveTargetToggleClickListener implements View.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveTargetToggleClickListener(BGRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All handling lives in BGRemoveActivity.toggleTargetMode.
        activity.toggleTargetMode();
    }
}
