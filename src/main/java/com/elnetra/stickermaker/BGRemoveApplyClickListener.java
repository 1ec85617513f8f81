package com.elnetra.stickermaker;

import android.view.View;

/**
 * Applies the current background-removal edits.
 */
class BGRemoveApplyClickListener implements View.OnClickListener {
   final  BGRemoveActivity activity;

    BGRemoveApplyClickListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.apply();
    }
}
