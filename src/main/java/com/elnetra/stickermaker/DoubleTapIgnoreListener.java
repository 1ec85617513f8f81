/*
 * Gesture listener whose onDoubleTap returns false, so a double tap is reported as unhandled; it
 * keeps a reference to its MoveTouchListener owner.
 */
package com.elnetra.stickermaker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
    final MoveTouchListener owner;

    DoubleTapIgnoreListener(MoveTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        return false;
    }
}
