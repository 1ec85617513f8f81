/*
 * Reruns FancyTextWithStickerActivity.updateItems when its view is clicked, passing true as the
 * second flag where the text watcher passes false.
 */
package com.elnetra.stickermaker;

import android.view.View;

class FancyTextRefreshListener implements View.OnClickListener {
    final FancyTextWithStickerActivity activity;

    FancyTextRefreshListener(final FancyTextWithStickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click refreshes the activity's items with the same fixed flags, false then true.
        activity.updateItems(false, true);
    }
}
