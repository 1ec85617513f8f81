/*
 * Yes-button handler for the delete dialog opened by StickerDeleteListener: removes the sticker
 * file at the stored position from disk, from StickerPackStore and from the adapter's list, then
 * refreshes the screen.
 */
package com.elnetra.stickermaker;

import android.content.DialogInterface;

import com.elnetra.stickermaker.prefs.StickerPackStore;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final StickerDeleteListener holder;

    DeleteConfirmListener(StickerDeleteListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        File victim = holder.adapterRef.files.get(holder.position);
        StickerPackStore.markStickerDeleted(victim.getName());
        victim.delete();
        holder.adapterRef.files.remove(holder.position);
        // Runs after the removal, so it sees the shortened list.
        holder.adapterRef.activity.updateEmptyState();
        holder.adapterRef.notifyDataSetChanged();
    }
}
