/*
 * Rotates a sticker around its centre as the finger circles it. Touch down stores the current
 * rotation and the finger's direction from the centre. Each move sets the rotation to the start
 * rotation plus the angle swept since then. Finger coordinates are taken relative to the parent on
 * screen so they share a frame with the margins, and a frozen sticker returns false.
 */
package com.elnetra.stickermaker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class StickerRotateTouchListener implements View.OnTouchListener {

    final StickerView stickerView;

    StickerRotateTouchListener(final StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View view, MotionEvent event) {
        if (!stickerView.frozen) {
            stickerView.layoutParams = (RelativeLayout.LayoutParams) stickerView.root.getLayoutParams();
            stickerView.wrapper = (RelativeLayout) stickerView.getParent();
            int location[] = new int[2];
            stickerView.wrapper.getLocationOnScreen(location);
            int x = (int) event.getRawX() - location[0];
            int y = (int) event.getRawY() - location[1];
            switch (event.getAction()) {
                default:
                    break;

                // Store the starting rotation, the centre from margins plus half the view size,
                // and the finger's offset from it with y flipped upward.
                case MotionEvent.ACTION_DOWN:
                    stickerView.root.invalidate();
                    stickerView.angle = stickerView.root.getRotation();
                    stickerView.startX = stickerView.layoutParams.leftMargin + stickerView.getWidth() / 2;
                    stickerView.startY = stickerView.layoutParams.topMargin + stickerView.getHeight() / 2;
                    stickerView.lastX = x - stickerView.startX;
                    stickerView.lastY = stickerView.startY - y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // turn by the change of angle around the sticker's centre since touch down
                    double startAngle = Math.atan2(stickerView.lastY, stickerView.lastX);
                    double currentAngle = Math.atan2(stickerView.startY - y, x - stickerView.startX);
                    // Starting straight right of the centre (0 degrees) and moving straight above
                    // it (90 degrees) gives delta -90, stored as 270. On screen that turns the
                    // sticker a quarter turn counterclockwise, following the finger.
                    int delta = (int) (Math.toDegrees(startAngle) - Math.toDegrees(currentAngle));
                    int degrees = delta >= 0 ? delta : delta + 360;
                    stickerView.root.setRotation((stickerView.angle + (float) degrees) % 360F);
                    break;
            }
            return true;
        } else {
            return false;
        }
    }
}
