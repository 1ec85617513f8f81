/*
 * When the interstitial started by the exit button is dismissed, opens the starting activity's
 * exit dialog.
 */
package com.elnetra.stickermaker;

import com.elnetra.stickermaker.helpers.AdDismissCallback;

class RetryCallback implements AdDismissCallback {
    final StartingExitListener owner;

    RetryCallback(StartingExitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.activity.showExitDialog();
    }
}
