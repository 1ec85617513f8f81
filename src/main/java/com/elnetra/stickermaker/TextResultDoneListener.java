/*
 * Returns the chosen styled text to whatever launched TextStylishActivity. It first stores the
 * row's plain text with sampleText in PreferenceStore, then places it under the
 * android.intent.extra.PROCESS_TEXT key, the extra used by the text-processing intent, and closes
 * the screen.
 */
package com.elnetra.stickermaker;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.elnetra.stickermaker.helpers.PreferenceStore;

class TextResultDoneListener implements View.OnClickListener {
   final TextStylishActivity.StyleAdapter adapter;
   final TextStylishActivity.StyleAdapter.TextItemHolder textHolder;

    TextResultDoneListener(TextStylishActivity.StyleAdapter styleAdapter, TextStylishActivity.StyleAdapter.TextItemHolder textItemHolder) {
        this.adapter = styleAdapter;
        this.textHolder = textItemHolder;
    }

    @Override
    public void onClick(View view) {
        new PreferenceStore(this.adapter.activity).putString(Html.fromHtml(this.textHolder.textView.getText().toString()).toString(), this.adapter.activity.sampleText);
        Intent intent = new Intent();
        // Html.fromHtml strips the row's markup, so the caller receives plain characters, the same
        // string that was just stored.
        intent.putExtra("android.intent.extra.PROCESS_TEXT", Html.fromHtml(this.textHolder.textView.getText().toString()).toString());
        // The activity finishes right after, so the result is delivered at once.
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
