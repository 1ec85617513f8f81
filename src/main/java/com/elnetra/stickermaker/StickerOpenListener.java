package com.elnetra.stickermaker;

import android.content.Intent;
import android.view.View;

/**
 * Opens StickerPersonalActivity for the tapped row, passing that file's path string under the
 * "directaddimage" extra, with the action set to MAIN.
 */
class StickerOpenListener implements View.OnClickListener {
    final OwnStickerActivity.OwnStickerAdapter adapterRef;
    final int position;

    StickerOpenListener(OwnStickerActivity.OwnStickerAdapter adapterRef, int position) {
        this.adapterRef = adapterRef;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapterRef.activity, StickerPersonalActivity.class);
        // File.toString returns the path the File was built from.
        intent.putExtra("directaddimage", (adapterRef.files.get(position)).toString());
        intent.setAction("android.intent.action.MAIN");
        adapterRef.activity.startActivity(intent);
    }
}
