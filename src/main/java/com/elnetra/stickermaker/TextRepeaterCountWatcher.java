/*
 * Watches TextRepeaterActivity's count field and keeps the repeated output in step with it while
 * the user types.
 */
package com.elnetra.stickermaker;

import android.text.Editable;
import android.text.TextWatcher;

class TextRepeaterCountWatcher implements TextWatcher {
    final TextRepeaterActivity activity;

    TextRepeaterCountWatcher(TextRepeaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Empty text and exactly "0" clear the output; anything else, even "00" or " ", reruns the
     * repeat.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals("")) {
            if (!s.toString().equals("0")) {
                activity.startRepeat();
                return;
            }
        }
        // Reached only for "" and "0". The test is on the exact text, so it runs on every
        // keystroke before any number is parsed.
        activity.clearOutput();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
