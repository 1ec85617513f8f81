/*
 * Routes taps on the background-removal screen's bottom navigation bar to the matching tool
 * selector on BGRemoveActivity, with one menu id per tool.
 */
package com.elnetra.stickermaker;

import android.view.MenuItem;

import android.support.design.widget.BottomNavigationView;

class BGRemoveMenuItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
   final  BGRemoveActivity activity;

    BGRemoveMenuItemListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.eraseBtn) {
            this.activity.selectErase();
            return true;
        } else if (itemId == R.id.targetAreaBtn) {
            this.activity.selectTarget();
            return true;
        } else if (itemId == R.id.lassoBtn) {
            this.activity.selectLasso();
            return true;
        } else if (itemId == R.id.restoreBtn) {
            this.activity.selectRestore();
            return true;
        } else if (itemId != R.id.zoomBtn) {
            return false;
        } else {
            this.activity.selectZoom();
            return true;
        }
    }
}
