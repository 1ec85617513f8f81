/*
 * Handles the confirm button of a text-entry dialog by adding a new ClipartView to the activity's
 * canvas. The view carries the typed text or, when the field is empty, the app name string.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;
import android.widget.EditText;

class AddTextStickerListener implements DialogInterface.OnClickListener {
    final EditText input;
    final StickerPersonalActivity activity;

    AddTextStickerListener(final StickerPersonalActivity activity, final EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipartView clipartview = new ClipartView(activity);
        if (input.getText().toString().length() == 0) {
            clipartview.setText(activity.getResources().getString(R.string.app_name));
        } else {
            clipartview.setText(input.getText().toString());
        }
        activity.canvasLayout.addView(clipartview);
        // Ids come from the activity's counter, which is post-incremented so each added sticker
        // gets a fresh id, and the new sticker becomes the selected one.
        clipartview.setId(activity.nextViewId++);
        activity.selectedViewId = clipartview.getId();
        clipartview.setOnClickListener(new TextStickerSelectListener(this));
    }
}
