/*
 * Sends one styled-text row's plain text to other apps with a SEND intent, then plays the click
 * animation and increments ActionCounter.count.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.elnetra.stickermaker.helpers.ActionCounter;

class TextShareClickListener implements View.OnClickListener {
   final TextStylishActivity.StyleAdapter adapter;
   final TextStylishActivity.StyleAdapter.TextItemHolder textHolder;

    TextShareClickListener(TextStylishActivity.StyleAdapter styleAdapter, TextStylishActivity.StyleAdapter.TextItemHolder textItemHolder) {
        this.adapter = styleAdapter;
        this.textHolder = textItemHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(this.textHolder.textView.getText().toString()).toString());
            intent.setType("text/*");
            // FLAG_ACTIVITY_NEW_TASK starts the receiving activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.activity.startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(this.adapter.context, "Not sharing at that time", Toast.LENGTH_SHORT).show();
        }
        // The animation and the counter run after the try block, so they happen whether or not
        // sharing worked.
        view.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.image_click));
        ActionCounter.count++;
    }
}
