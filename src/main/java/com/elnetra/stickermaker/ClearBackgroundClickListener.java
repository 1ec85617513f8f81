/*
 * Removes the canvas background and clears the adapter's selection.
 */
package com.elnetra.stickermaker;

import android.view.View;

class ClearBackgroundClickListener implements View.OnClickListener {
    final StickerPersonalActivity.BackgroundAdapter adapter;

    ClearBackgroundClickListener(final StickerPersonalActivity.BackgroundAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.canvasLayout.setBackgroundResource(0);
        // -1 matches no position, so after the refresh no cell counts as selected.
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
