package com.elnetra.stickermaker;

import android.graphics.drawable.Drawable;
import android.view.View;

class StickerAddListener implements View.OnClickListener {
    final StickerPersonalActivity.EmojiAdapter activityRef;
    final Drawable drawable;
    final int position;

    StickerAddListener(StickerPersonalActivity.EmojiAdapter activityRef, Drawable drawable, int position) {
        this.activityRef = activityRef;
        this.drawable = drawable;
        this.position = position;
    }

    /**
     * Each tap adds a new sticker showing the drawable of the tapped row.
     */
    public void onClick(View v) {
        StickerView st = new StickerView(activityRef.activity);
        st.setImageView(drawable);
        activityRef.activity.canvasLayout.addView(st);
        // The post-increment gives each sticker a distinct id. StickerSelectListener later uses
        // that id to record the selection.
        st.setId(activityRef.activity.nextViewId++);
        activityRef.selectedPosition = position;
        activityRef.notifyDataSetChanged();
        st.setOnClickListener(new StickerSelectListener(this));
    }
}
