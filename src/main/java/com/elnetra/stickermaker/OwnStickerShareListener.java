/*
 * Share button handler for a row in OwnStickerActivity: animates the tapped view, then offers the
 * sticker file at this row's position through the system chooser with an ACTION_SEND image intent.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

class OwnStickerShareListener implements View.OnClickListener {
    final OwnStickerActivity.OwnStickerAdapter adapterRef;
    final int position;

    OwnStickerShareListener(OwnStickerActivity.OwnStickerAdapter adapterRef, int position) {
        this.adapterRef = adapterRef;
        this.position = position;
    }

    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(adapterRef.activity, R.anim.image_click));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(adapterRef.files.get(position)));
        intent.setType("image/*");
        adapterRef.activity.startActivity(Intent.createChooser(intent, "Share image via..."));
    }
}
