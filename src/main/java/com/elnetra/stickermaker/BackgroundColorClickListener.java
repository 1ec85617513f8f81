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
        // position indexes adapter.backgrounds, which must hold Integer resource ids.
        adapter.selectedPosition = position;
        adapter.activity.stickerLayout.setBackgroundResource(((Integer) adapter.backgrounds.get(position)).intValue());
        adapter.refreshList();
        // Leaves the background panel and its toolbar shown and hides the others; textToolbar is
        // left as it was.
        adapter.activity.stickerPanel.setVisibility(8);
        adapter.activity.colourPanel.setVisibility(8);
        adapter.activity.stickerPanel.setVisibility(8);
        adapter.activity.textEditPanel.setVisibility(8);
        adapter.activity.backgroundPanel.setVisibility(0);
        adapter.activity.fontPanel.setVisibility(8);
        adapter.activity.backgroundToolbar.setVisibility(0);
        adapter.activity.sizePanel.setVisibility(8);
    }
}
