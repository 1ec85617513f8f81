/*
 * Acts on a choice in the image-source dialog by comparing the chosen label with fixed strings.
 * One label opens the sticker picker activity, and the other opens the system gallery once both
 * storage permissions are held. Results come back to the activity under the request codes passed
 * here.
 */
package com.elnetra.stickermaker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import android.support.v4.content.ContextCompat;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final StickerPersonalActivity activity;
    final CharSequence[] choices;

    ImageSourceDialogListener(final StickerPersonalActivity activity, final CharSequence[] choices) {
        super();
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        // Labels are matched by exact text, so a choice worded any other way matches neither
        // branch and only hides the panels.
        if (choices[choice].equals("Choose from My Stickers")) {
            Intent intent = new Intent(activity, PickFromOwnSticker.class);
            activity.startActivityForResult(intent, 6);
        } else if (choices[choice].equals("Choose from Gallery")) {
            // At most one permission is requested per click, write before read, and this listener
            // opens the gallery only when both are already granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 3);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, 4);
            } else {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 0);
            }
        }
        // Runs for every choice, including ones that matched no label.
        activity.hideAllPanels();
    }
}
