package com.elnetra.stickermaker;

import android.graphics.Typeface;
import android.view.View;

import android.support.v4.content.res.ResourcesCompat;

class FontChoiceListener implements View.OnClickListener {
    final StickerPersonalActivity.FontAdapter adapter;
    final int position;

    FontChoiceListener(StickerPersonalActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Applies the font at the tapped row, then records that row as selected. position must be a
     * valid index into items.
     */
    public void onClick(View v) {
        Typeface typeface = ResourcesCompat.getFont(adapter.context, adapter.items.get(position));
        adapter.activity.setTextFont(typeface);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
