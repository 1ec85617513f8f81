/*
 * Click handler for a PickFromOwnSticker tile that returns the chosen sticker and closes the
 * picker.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.view.View;

class PickFromOwnStickerItemClickListener implements View.OnClickListener {
    final PickFromOwnSticker.PickStickerAdapter adapter;
    final int position;

    PickFromOwnStickerItemClickListener(PickFromOwnSticker.PickStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The path is the File as built from AppPaths.dataDir and the sticker name; type "done"
        // marks a real pick, unlike the empty type sent on back.
        intent.putExtra("IMAGES", adapter.files.get(position).toString());
        intent.putExtra("type", "done");
        adapter.activity.setResult(6, intent);
        adapter.activity.finish();
    }
}
