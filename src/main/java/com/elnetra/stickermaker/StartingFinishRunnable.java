/*
 * Task that finishes the starting activity when it runs.
 */
package com.elnetra.stickermaker;

class StartingFinishRunnable implements Runnable {
    final StartingActivity activity;

    StartingFinishRunnable(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
