/*
 * Drags a sticker view across its RelativeLayout parent by rewriting its left and top margins from
 * raw screen touch coordinates. A press records the finger's offset from the current margins. Each
 * move then sets each margin to the finger position minus that offset, but only while the sticker
 * keeps at least a third of its size inside the parent. A frozen sticker still gets its controls
 * shown but does not move.
 */
package com.elnetra.stickermaker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class MoveTouchListener implements View.OnTouchListener {
	final ClipartView sticker;
	final GestureDetector gestureDetector;

	MoveTouchListener(ClipartView sticker) {
		this.sticker = sticker;
		this.gestureDetector = new GestureDetector(this.sticker.context,
				new DoubleTapIgnoreListener(this));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.sticker.showControls();
		if (!this.sticker.frozen) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.sticker.self.invalidate();
				// The gesture detector is fed only the press, never the moves.
				this.gestureDetector.onTouchEvent(event);
				this.sticker.self.bringToFront();
				this.sticker.self.performClick();
				this.sticker.offsetX = (int) (event.getRawX() - (float) this.sticker.layoutParams.leftMargin);
				this.sticker.offsetY = (int) (event.getRawY() - (float) this.sticker.layoutParams.topMargin);
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				this.sticker.layout = (RelativeLayout) this.sticker.getParent();
				// Example: for a 300-wide view in a 1080-wide parent, the new left margin must lie
				// strictly between -200 and 980. Outside that range this axis keeps its last
				// margin, while the other axis may still update.
				if (x - this.sticker.offsetX > -(this.sticker.self.getWidth() * 2 / 3)
						&& x - this.sticker.offsetX < this.sticker.layout
								.getWidth() - this.sticker.self.getWidth() / 3) {
					this.sticker.layoutParams.leftMargin = x
							- this.sticker.offsetX;
				}

				if (y - this.sticker.offsetY > -(this.sticker.self.getHeight() * 2 / 3)
						&& y - this.sticker.offsetY < this.sticker.layout
								.getHeight() - this.sticker.self.getHeight() / 3) {
					this.sticker.layoutParams.topMargin = y
							- this.sticker.offsetY;
				}

				// large negative margins keep the view from being squeezed at the parent's edges
				this.sticker.layoutParams.rightMargin = -9999999;
				this.sticker.layoutParams.bottomMargin = -9999999;
				this.sticker.self.setLayoutParams(this.sticker.layoutParams);
			}
		}

		return true;
	}
}
