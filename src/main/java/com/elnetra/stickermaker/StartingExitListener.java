/*
 * Exit button handler. When an interstitial is shown, leaving waits: a RetryCallback opens the
 * exit dialog once the ad closes. Otherwise it starts the starting activity, then the home screen
 * as a new task, and then runs back handling and finishes this activity.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.view.View;

import com.elnetra.stickermaker.helpers.InterstitialManager;

class StartingExitListener implements View.OnClickListener {
    final StartingActivity activity;

    StartingExitListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (InterstitialManager.showInterstitial(this.activity, true))
            InterstitialManager.setCloseCallback(new RetryCallback(this));
        else {
            Intent startMain = new Intent("android.intent.action.MAIN");
            startMain.addCategory("android.intent.category.HOME");
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent openHome = new Intent(this.activity.getApplicationContext(), StartingActivity.class);
            this.activity.startActivity(openHome);
            this.activity.startActivity(startMain);
            this.activity.onBackPressed();
            this.activity.finish();
        }
    }
}
