package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveFirstClickListener implements View.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveFirstClickListener(BGRemoveActivity a) {
        this.activity = a;
    }

    /**
     * All handling lives in BGRemoveActivity.onFirstButtonClick.
     */
    @Override
    public void onClick(View v) {
        activity.onFirstButtonClick();
    }
}
