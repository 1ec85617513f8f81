/*
 * Recolours StartingActivity's agree and disagree labels when the checkbox changes. When checked,
 * agree gets #21484A and disagree gets #9d9d9d; when unchecked, the two colours swap. With no
 * network only a toast appears, and the labels keep their previous colours.
 */
package com.elnetra.stickermaker;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

class CheckedColorToggleListener implements CompoundButton.OnCheckedChangeListener {
   final  StartingActivity activity;
   final CheckBox checkBox;
   final TextView disagreeButton;
   final TextView agreeButton;

    CheckedColorToggleListener(StartingActivity activity, CheckBox checkBox, TextView agreeButton, TextView disagreeButton) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.activity.isNetworkAvailable()) {
            // The state is read from the stored checkBox, not from the isChecked argument, so it
            // reflects this listener's own checkbox.
            if (this.checkBox.isChecked()) {
                this.agreeButton.setTextColor(Color.parseColor("#21484A"));
                this.disagreeButton.setTextColor(Color.parseColor("#9d9d9d"));
                return;
            }
            this.agreeButton.setTextColor(Color.parseColor("#9d9d9d"));
            this.disagreeButton.setTextColor(Color.parseColor("#21484A"));
            return;
        }
        Toast.makeText(this.activity, "No network present.", Toast.LENGTH_SHORT).show();
    }
}
