/*
 * Emoji row tap handler for StickerPersonalActivity: creates a StickerView showing the row's
 * drawable and adds it to canvasLayout. It then marks the row as selected and makes the new
 * sticker selectable through StickerSelectListener.
 */
package com.elnetra.stickermaker;

import android.graphics.drawable.Drawable;
import android.view.View;

class StickerAddListener implements View.OnClickListener {
    final StickerPersonalActivity.EmojiAdapter adapter;
    final Drawable drawable;
    final int position;

    StickerAddListener(StickerPersonalActivity.EmojiAdapter adapter, Drawable drawable, int position) {
        this.adapter = adapter;
        this.drawable = drawable;
        this.position = position;
    }

    public void onClick(View v) {
        StickerView st = new StickerView(adapter.activity);
        st.setImageView(drawable);
        adapter.activity.canvasLayout.addView(st);
        // The post-increment gives each added sticker a fresh id from the activity's counter;
        // StickerSelectListener later stores that id as the selected one.
        st.setId(adapter.activity.nextViewId++);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        st.setOnClickListener(new StickerSelectListener(this));
    }
}
