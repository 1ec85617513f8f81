package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveSecondClickListener implements View.OnClickListener {
    final BGRemoveActivity activity;

    BGRemoveSecondClickListener(BGRemoveActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // All handling lives in BGRemoveActivity.onSecondButtonClick.
        activity.onSecondButtonClick();
    }
}
