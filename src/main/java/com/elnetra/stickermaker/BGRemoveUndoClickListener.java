/*
 * Passes a tap on the undo button to BGRemoveActivity.undo and ignores which view was tapped.
 */
package com.elnetra.stickermaker;

import android.view.View;

class BGRemoveUndoClickListener implements View.OnClickListener {
   final  BGRemoveActivity activity;

    BGRemoveUndoClickListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.undo();
    }
}
