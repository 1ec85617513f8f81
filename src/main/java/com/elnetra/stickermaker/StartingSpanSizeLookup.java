/*
 * Grid span rule for the starting screen's menu: a null entry in the menu list takes two spans,
 * and any other entry takes one.
 */
package com.elnetra.stickermaker;

import android.support.v7.widget.GridLayoutManager;

class StartingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StartingActivity activity;

    StartingSpanSizeLookup(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.activity.menuItems.get(position) != null)
            return 1;
        else
            return 2;
    }
}
