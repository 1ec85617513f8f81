/*
 * Deletes one sticker file after the user confirms, using the adapter and position held by
 * PickStickerDeleteClickListener.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

import com.elnetra.stickermaker.prefs.StickerPackStore;

import java.io.File;

class PickStickerDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PickStickerDeleteClickListener holder;

    PickStickerDeleteConfirmListener(PickStickerDeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store is told the file's name before the file is deleted. The same position then
        // removes the list entry, and the adapter is notified last so the list redraws without it.
        File file = holder.adapter.files.get(holder.position);
        StickerPackStore.markStickerDeleted(file.getName());
        file.delete();
        holder.adapter.files.remove(holder.position);
        holder.adapter.activity.updateEmptyState();
        holder.adapter.notifyDataSetChanged();
    }
}
