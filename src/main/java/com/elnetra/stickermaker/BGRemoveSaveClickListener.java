/*
 * Click handler that passes the save button's tap to BGRemoveActivity.save and ignores which view
 * was tapped.
 */
package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveSaveClickListener implements View.OnClickListener {
   final  BGRemoveActivity activity;

    BGRemoveSaveClickListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.save();
    }
}
