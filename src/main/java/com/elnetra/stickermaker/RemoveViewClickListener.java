/*
 * Removes a clip-art view from its RelativeLayout parent when clicked, unless the view is frozen;
 * it first stores that parent in the view's layout field and fires the layout's click.
 */
package com.elnetra.stickermaker;

import android.view.View;
import android.widget.RelativeLayout;

class RemoveViewClickListener implements View.OnClickListener {
    final ClipartView removableView;

    RemoveViewClickListener(ClipartView view) {
        this.removableView = view;
    }

    @Override
    public void onClick(View v) {
        if (!removableView.frozen) {
            removableView.layout = (RelativeLayout) removableView.getParent();
            removableView.layout.performClick();
            removableView.layout.removeView(removableView.self);
        }
    }
}
