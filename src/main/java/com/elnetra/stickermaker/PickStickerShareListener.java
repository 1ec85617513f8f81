package com.elnetra.stickermaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

class PickStickerShareListener implements View.OnClickListener {
    final PickFromOwnSticker.PickStickerAdapter adapter;
    final int position;

    PickStickerShareListener(PickFromOwnSticker.PickStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.image_click));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(adapter.files.get(position)));
        share.setType("image/*");
        adapter.activity.startActivity(Intent.createChooser(share, "Share image via..."));
    }
}
