/*
 * Copies one styled-text row. It plays the click animation, stores the row's plain text together
 * with the current sampleText in PreferenceStore, puts the same plain text on the clipboard and
 * confirms with a toast.
 */
package com.elnetra.stickermaker;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.elnetra.stickermaker.helpers.PreferenceStore;

class TextCopyClickListener implements View.OnClickListener {
   final TextStylishActivity.StyleAdapter adapter;
   final TextStylishActivity.StyleAdapter.TextItemHolder textHolder;

    TextCopyClickListener(TextStylishActivity.StyleAdapter styleAdapter, TextStylishActivity.StyleAdapter.TextItemHolder textItemHolder) {
        this.adapter = styleAdapter;
        this.textHolder = textItemHolder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.image_click));
        // Html.fromHtml turns the row's markup into plain text, so tags are neither stored nor
        // copied. Each click makes a new PreferenceStore on the activity.
        new PreferenceStore(this.adapter.activity).putString(Html.fromHtml(this.textHolder.textView.getText().toString()).toString(), this.adapter.activity.sampleText);
        ClipboardManager clipboardManager = (ClipboardManager) this.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // This is android.content.ClipboardManager, whose setText takes plain text; the same
        // converted string is built again here.
        clipboardManager.setText(Html.fromHtml(this.textHolder.textView.getText().toString()).toString());
        clipboardManager.getText();
        Toast.makeText(this.adapter.context, "Text copied", Toast.LENGTH_SHORT).show();
    }
}
