/*
 * Keeps TextStylishActivity.sampleText in step with the input box and redraws every style row
 * after each edit.
 */
package com.elnetra.stickermaker;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnetra.stickermaker.helpers.PreferenceStore;

class TextInputWatcher implements TextWatcher {
   final TextStylishActivity activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    TextInputWatcher(TextStylishActivity textStylishActivity) {
        this.activity = textStylishActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-empty input becomes sampleText with its markup stripped. Empty input falls back to
        // the literal "stylish text".
        if (editable.length() > 0) {
            this.activity.sampleText = this.activity.stripHtml(this.activity.inputText.getText().toString());
            // If PreferenceStore holds a non-empty string for the stripped text, that string, also
            // stripped, replaces it. getString must not return null here, because length() is
            // called on its result.
            if (new PreferenceStore(this.activity).getString(this.activity.sampleText).length() != 0) {
                this.activity.sampleText = this.activity.stripHtml(new PreferenceStore(this.activity).getString(this.activity.sampleText));
            }
        } else {
            this.activity.sampleText = "stylish text";
        }
        // notifyDataSetChanged rebinds all rows, so each shows the new sampleText.
        this.activity.adapter.notifyDataSetChanged();
    }
}
