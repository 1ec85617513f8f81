/*
 * Handles taps on the start screen's menu rows. Each click first increments the shared
 * ActionCounter.count. The row position fixed at construction then picks what opens: positions 0
 * to 6 start an app activity, and 7 opens the store listing.
 */
package com.elnetra.stickermaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elnetra.stickermaker.helpers.ActionCounter;

class StartingMenuClickListener implements View.OnClickListener {
   final  StartingActivity.MenuAdapter adapter;
   /**
    * A position outside 0 to 7 only increments the counter and opens nothing.
    */
   final int position;

    StartingMenuClickListener(StartingActivity.MenuAdapter menuAdapter, int i) {
        this.adapter = menuAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The count goes up before the position checks, so every click is counted, including the
        // store entry and unmatched positions.
        ActionCounter.count++;
        if (this.position == 0) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, TextStylishActivity.class));
        }
        if (this.position == 1) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, TextRepeaterActivity.class));
        }
        if (this.position == 2) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, TextFlipActivity.class));
        }
        if (this.position == 3) {
            Intent intent = new Intent(this.adapter.activity, StickerPersonalActivity.class);
            // Only this entry sets an action on its explicit intent; the class named in the intent
            // still decides which activity starts.
            intent.setAction("android.intent.action.MAIN");
            this.adapter.activity.startActivity(intent);
        }
        if (this.position == 4) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, StickerImageActivity.class));
        }
        if (this.position == 5) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, FancyTextWithStickerActivity.class));
        }
        if (this.position == 6) {
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, OwnStickerActivity.class));
        }
        // Last entry opens the app's store page
        if (this.position == 7) {
            Intent intent2 = new Intent("android.intent.action.VIEW");
            // The market URI is built from the running package name, so it points at this app's
            // own listing.
            intent2.setData(Uri.parse("market://details?id=" + this.adapter.activity.getPackageName()));
            try {
                this.adapter.activity.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.activity, "No store app found on your device!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
