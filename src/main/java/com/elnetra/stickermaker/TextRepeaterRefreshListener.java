package com.elnetra.stickermaker;

import android.view.View;

class TextRepeaterRefreshListener implements View.OnClickListener {
    final TextRepeaterActivity activity;

    TextRepeaterRefreshListener(TextRepeaterActivity activity) {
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
