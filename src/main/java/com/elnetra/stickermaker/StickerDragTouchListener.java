/*
 * Moves a sticker by dragging. Touch down brings the sticker's root to the front and records the
 * finger's offset from its margins. Each move then sets new left and top margins from that offset,
 * rejecting an axis when it would leave the allowed band. Controls are shown on every touch, even
 * for a frozen sticker, whose position is left untouched, and returning true keeps this listener
 * receiving the rest of the gesture.
 */
package com.elnetra.stickermaker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class StickerDragTouchListener implements View.OnTouchListener {

    /**
     * Only the touch-down event is fed to it, so it sees the start of each gesture but none of the
     * moves.
     */
    final GestureDetector detector;
    final StickerView stickerView;

    StickerDragTouchListener(final StickerView stickerView) {
        this.stickerView = stickerView;
        detector = new GestureDetector(this.stickerView.context, new StickerDoubleTapIgnoreListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        stickerView.showControls();
        if (!stickerView.frozen) {
            switch (event.getAction()) {
                default:
                    break;

                // Store the finger's offset from the current margins so the sticker follows the
                // finger without jumping.
                case MotionEvent.ACTION_DOWN:
                    stickerView.root.invalidate();
                    detector.onTouchEvent(event);
                    stickerView.root.bringToFront();
                    stickerView.root.performClick();
                    // A finger at raw x 500 with left margin 120 stores lastX 380, so a later move
                    // to 560 gives a margin of 180.
                    stickerView.lastX = (int) (event.getRawX() - (float) stickerView.layoutParams.leftMargin);
                    stickerView.lastY = (int) (event.getRawY() - (float) stickerView.layoutParams.topMargin);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A root 300 wide in a 900 wide wrapper accepts left margins strictly between
                    // -200 and 800; a move outside leaves that axis unchanged.
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    stickerView.wrapper = (RelativeLayout) stickerView.getParent();
                    // keep at least a third of the sticker inside the parent
                    if (x - stickerView.lastX > -((stickerView.root.getWidth() * 2) / 3) && x - stickerView.lastX < stickerView.wrapper.getWidth() - stickerView.root.getWidth() / 3)
                        stickerView.layoutParams.leftMargin = x - stickerView.lastX;
                    if (y - stickerView.lastY > -((stickerView.root.getHeight() * 2) / 3) && y - stickerView.lastY < stickerView.wrapper.getHeight() - stickerView.root.getHeight() / 3)
                        stickerView.layoutParams.topMargin = y - stickerView.lastY;
                    // Right and bottom margins are overwritten on every move, together with
                    // whichever of the two margins above were accepted.
                    stickerView.layoutParams.rightMargin = -9999999;
                    stickerView.layoutParams.bottomMargin = -9999999;
                    stickerView.root.setLayoutParams(stickerView.layoutParams);
                    break;
            }
        }
        return true;
    }
}
