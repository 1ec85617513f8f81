/*
 * Click handler that closes the starting screen by finishing its activity.
 */
package com.elnetra.stickermaker;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final StartingActivity activity;

    FinishClickListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
