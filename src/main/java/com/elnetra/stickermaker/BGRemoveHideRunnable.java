/*
 * Puts the background-removal screen back after a fill. It hides the loading view and shows the
 * mode layout again, but only when mode is 4. It then re-enables the action button and lets
 * touches through the window again.
 */
package com.elnetra.stickermaker;

import android.view.View;
import android.view.WindowManager;

class BGRemoveHideRunnable implements Runnable {
    final BGRemoveUpdateRunnable owner;

    BGRemoveHideRunnable(BGRemoveUpdateRunnable updateRunnable) {
        this.owner = updateRunnable;
    }

    @Override
    public void run() {
        this.owner.activity.loadingView.setVisibility(View.GONE);
        if (this.owner.activity.mode == 4)
            this.owner.activity.modeLayout.setVisibility(View.VISIBLE);
        this.owner.activity.actionButton.setEnabled(true);
        // Set while the fill runs.
        this.owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
