package com.elnetra.stickermaker;

import android.graphics.Typeface;
import android.view.View;

import o.nc;

class FontChoiceListener implements View.OnClickListener {
    final StickerPersonalActivity.FontAdapter adapter;
    final int position;

    FontChoiceListener(StickerPersonalActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Applies the font at the tapped row, then records that row as selected. position must be a
     * valid index into fontIds.
     */
    public void onClick(View v) {
        Typeface typeface = nc.a(adapter.context, (adapter.fontIds.get(position)).intValue());
        adapter.activity.applyTypeface(typeface);
        adapter.selectedPosition = position;
        adapter.c();
    }
}
