package com.elnetra.stickermaker;

class StartingFinishRunnable implements Runnable {
    final StartingActivity activity;

    StartingFinishRunnable(StartingActivity au) {
        this.activity = au;
    }

    @Override
    public void run() {
        // Closes StartingActivity whenever this runnable is run.
        this.activity.finish();
    }
}
