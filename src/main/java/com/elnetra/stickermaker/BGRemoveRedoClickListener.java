package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveRedoClickListener implements View.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveRedoClickListener(BGRemoveActivity a) {
        this.activity = a;
    }

    /**
     * All handling lives in BGRemoveActivity.redo.
     */
    @Override
    public void onClick(View v) {
        activity.redo();
    }
}
