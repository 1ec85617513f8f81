/*
 * Resizes a sticker from a drag handle. Touch down captures the start size, margins and finger
 * position. Each move projects the finger's displacement from that point onto the sticker's
 * rotated axes and grows width and height by twice each component. It also shifts the margins back
 * by one component, so the sticker stays centred. A frozen sticker returns false, so the touch is
 * not consumed.
 */
package com.elnetra.stickermaker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class StickerResizeTouchListener implements View.OnTouchListener {

    final StickerView stickerView;

    StickerResizeTouchListener(final StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View view, MotionEvent event) {
        if (!stickerView.frozen) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Params are re-read from the root on every event, so this listener always edits the
            // root's current params.
            stickerView.layoutParams = (RelativeLayout.LayoutParams) stickerView.root.getLayoutParams();
            switch (event.getAction()) {
                default:
                    break;

                // Size and margins are captured here, and every move is measured from this point,
                // not from the previous move.
                case MotionEvent.ACTION_DOWN:
                    stickerView.root.invalidate();
                    stickerView.lastX = x;
                    stickerView.lastY = y;
                    stickerView.startWidth = stickerView.root.getWidth();
                    stickerView.startHeight = stickerView.root.getHeight();
                    int[] location = new int[2];
                    stickerView.root.getLocationOnScreen(location);
                    stickerView.offsetX = stickerView.layoutParams.leftMargin;
                    stickerView.offsetY = stickerView.layoutParams.topMargin;
                    break;

                // atan2 gives -180 to 180 degrees; negative angles are shifted into 0 to 360.
                case MotionEvent.ACTION_MOVE:
                    float angle = (float) Math.toDegrees(Math.atan2(y - stickerView.lastY, x - stickerView.lastX));
                    if (angle < 0.0F) {
                        angle += 360F;
                    }
                    int dx = x - stickerView.lastX;
                    int dy = y - stickerView.lastY;
                    // project the drag onto the sticker's rotated axes
                    int widthChange = (int) (Math.sqrt(dx * dx + dy * dy) * Math.cos(Math.toRadians(angle - stickerView.root.getRotation())));
                    int heightChange = (int) (Math.sqrt(dx * dx + dy * dy) * Math.sin(Math.toRadians(angle - stickerView.root.getRotation())));
                    int newWidth = stickerView.startWidth + widthChange * 2;
                    int newHeight = stickerView.startHeight + heightChange * 2;
                    // An axis changes only while its new size exceeds 150, so shrinking stops on
                    // that axis and its margin stays where it was.
                    if (newWidth > 150) {
                        stickerView.layoutParams.width = newWidth;
                        stickerView.layoutParams.leftMargin = stickerView.offsetX - widthChange;
                    }
                    if (newHeight > 150) {
                        stickerView.layoutParams.height = newHeight;
                        stickerView.layoutParams.topMargin = stickerView.offsetY - heightChange;
                    }
                    stickerView.root.setLayoutParams(stickerView.layoutParams);
                    stickerView.root.performLongClick();
                    break;
            }
            return true;
        } else {
            return false;
        }
    }
}
