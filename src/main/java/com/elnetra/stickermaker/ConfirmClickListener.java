/*
 * Confirm button for the privacy prompt. Only when the box is ticked does it record acceptance and
 * dismiss the shared static dialog; an unticked click changes nothing.
 */
package com.elnetra.stickermaker;

import android.view.View;
import android.widget.CheckBox;

class ConfirmClickListener implements View.OnClickListener {
    final StartingActivity activity;
    final CheckBox checkBox;

    ConfirmClickListener(StartingActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (this.checkBox.isChecked())
            this.activity.privacyHelper.setPrivacyPolicyAccepted(true);
        if (this.checkBox.isChecked())
            StartingActivity.privacyDialog.dismiss();
    }
}
