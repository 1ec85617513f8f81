/*
 * Click handler for one cell of the background list. It records that cell as selected in the
 * adapter and paints the canvas with the drawable id stored at that position. It then refreshes
 * the list and, among the editing panels, leaves only the background list and the remove button
 * shown.
 */
package com.elnetra.stickermaker;

import android.view.View;

class BackgroundColorClickListener implements View.OnClickListener {
    final StickerPersonalActivity.BackgroundAdapter adapter;
    final int position;

    BackgroundColorClickListener(final StickerPersonalActivity.BackgroundAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position indexes adapter.items, which must hold Integer resource ids.
        adapter.selectedPosition = position;
        adapter.activity.canvasLayout.setBackgroundResource(adapter.items.get(position));
        // Rebinds the cells so each can reflect the new selectedPosition.
        adapter.notifyDataSetChanged();
        adapter.activity.emojiRecycler.setVisibility(View.GONE);
        adapter.activity.colourRecycler.setVisibility(View.GONE);
        adapter.activity.emojiRecycler.setVisibility(View.GONE);
        adapter.activity.textControlLayout.setVisibility(View.GONE);
        adapter.activity.backgroundRecycler.setVisibility(View.VISIBLE);
        adapter.activity.fontRecycler.setVisibility(View.GONE);
        adapter.activity.removeButton.setVisibility(View.VISIBLE);
        adapter.activity.sizeSeekBar.setVisibility(View.GONE);
    }
}
