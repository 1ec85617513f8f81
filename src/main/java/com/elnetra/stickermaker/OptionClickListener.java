/*
 * Click handler for one colour cell: it passes its colour string to the activity, marks its
 * position selected in the colour adapter and refreshes the list.
 */
package com.elnetra.stickermaker;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final String option;
    final int position;
    final StickerPersonalActivity.ColourAdapter adapter;

    OptionClickListener(final StickerPersonalActivity.ColourAdapter adapter, final String option, final int position) {
        super();
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.setTextColour(option);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
