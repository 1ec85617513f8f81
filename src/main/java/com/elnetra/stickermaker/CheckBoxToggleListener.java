package com.elnetra.stickermaker;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Clicking the row flips the checkbox and swaps the two label colours. When checked, the title is
 * dark and the subtitle grey; when unchecked, the reverse. Without network it only shows a toast
 * and leaves the state unchanged.
 */
class CheckBoxToggleListener implements View.OnClickListener {
    final StartingActivity activity;
    final CheckBox checkBox;
    final TextView titleText;
    final TextView subtitleText;

    CheckBoxToggleListener(StartingActivity activity, CheckBox checkBox,
                           TextView titleText, TextView subtitleText) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, "No network present.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        if (checkBox.isChecked()) {
            titleText.setTextColor(Color.parseColor("#21484A"));
            subtitleText.setTextColor(Color.parseColor("#9d9d9d"));
        } else {
            titleText.setTextColor(Color.parseColor("#9d9d9d"));
            subtitleText.setTextColor(Color.parseColor("#21484A"));
        }
    }
}
