package com.elnetra.stickermaker;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Clicking the row flips the checkbox and swaps the two label colours. When checked, the agree
 * button is dark and the disagree button grey; when unchecked, the reverse. Without network it only
 * shows a toast and leaves the state unchanged.
 */
class CheckBoxToggleListener implements View.OnClickListener {
    final StartingActivity activity;
    final CheckBox checkBox;
    final TextView agreeButton;
    final TextView disagreeButton;

    CheckBoxToggleListener(StartingActivity activity, CheckBox checkBox,
                           TextView agreeButton, TextView disagreeButton) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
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
            agreeButton.setTextColor(Color.parseColor("#21484A"));
            disagreeButton.setTextColor(Color.parseColor("#9d9d9d"));
        } else {
            agreeButton.setTextColor(Color.parseColor("#9d9d9d"));
            disagreeButton.setTextColor(Color.parseColor("#21484A"));
        }
    }
}
