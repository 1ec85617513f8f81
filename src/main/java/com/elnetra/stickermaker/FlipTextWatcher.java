/*
 * Connects TextFlipActivity's input field to its output field.
 */
package com.elnetra.stickermaker;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the output at the flipped form of the input after each edit.
 */
class FlipTextWatcher implements TextWatcher {
    final TextFlipActivity activity;

    FlipTextWatcher(TextFlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is flipped again on each change, not only the edited range, so the output
        // matches the input after deletions and pastes too.
        this.activity.outputText.setText(this.activity.flip(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
