/*
 * Supplies the gesture callbacks for a StickerDragTouchListener's detector. Apart from double
 * taps, every callback keeps SimpleOnGestureListener's default behaviour.
 */
package com.elnetra.stickermaker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Returns false for double taps, so the gesture detector reports them as unhandled.
 */
class StickerDoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
    final StickerDragTouchListener touchListener;

    StickerDoubleTapIgnoreListener(final StickerDragTouchListener touchListener) {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }
}
