/*
 * Connects an input field to FancyTextWithStickerActivity, so its items are rebuilt from the text
 * after every edit.
 */
package com.elnetra.stickermaker;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text-art variants following the typed text.
 */
class FancyTextWatcher implements TextWatcher {
    final FancyTextWithStickerActivity activity;

    FancyTextWatcher(FancyTextWithStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the text has changed, with both flags false.
        activity.updateItems(false, false);
    }
}
