/*
 * Turns a sticker about its centre by the angle the finger sweeps around that centre. Touch and
 * centre are both measured in the parent's coordinates, with the centre taken from the margins
 * plus half the view size. The press stores the rotation and the centre-to-finger vector, with y
 * flipped to point up. Each move subtracts the current vector's angle from that stored angle and
 * adds the difference to the stored rotation.
 */
package com.elnetra.stickermaker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RotateTouchListener implements View.OnTouchListener {
	final ClipartView sticker;

	RotateTouchListener(ClipartView sticker) {
		this.sticker = sticker;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public boolean onTouch(View view, MotionEvent event) {
		if (!this.sticker.frozen) {
			this.sticker.layoutParams = (RelativeLayout.LayoutParams) this.sticker.self
					.getLayoutParams();
			this.sticker.layout = (RelativeLayout) this.sticker.getParent();
			int[] location = new int[2];
			this.sticker.layout.getLocationOnScreen(location);
			// Subtracting the parent's screen position puts the touch in the same space as the
			// margins.
			int xi = (int) event.getRawX() - location[0];
			int yi = (int) event.getRawY() - location[1];
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.sticker.self.invalidate();
				// Each move adds the angle swept since the press to the rotation at press time.
				this.sticker.startRotation = this.sticker.self.getRotation();
				this.sticker.initialX = this.sticker.layoutParams.leftMargin
						+ this.sticker.getWidth() / 2;
				this.sticker.initialY = this.sticker.layoutParams.topMargin
						+ this.sticker.getHeight() / 2;
				this.sticker.offsetX = xi - this.sticker.initialX;
				this.sticker.offsetY = this.sticker.initialY - yi;
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a press right of the centre (0°) and a finger now straight below it
				// (-90°) give 90, a clockwise quarter turn. The difference is cut to whole
				// degrees, and negatives are lifted into 0 to 360.
				int rad = (int) (Math.toDegrees(Math.atan2(
						this.sticker.offsetY, this.sticker.offsetX)) - Math
						.toDegrees(Math.atan2(this.sticker.initialY - yi, xi
								- this.sticker.initialX)));
				if (rad < 0) {
					rad += 360;
				}

				this.sticker.self
						.setRotation((this.sticker.startRotation + (float) rad) % 360.0F);
			}

			return true;
		} else {
			return false;
		}
	}
}
