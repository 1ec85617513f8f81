/*
 * Resizes a sticker around its centre while a handle is dragged. The press stores the raw touch
 * point, the view's size and its margins. Each move turns the drag vector into a length and an
 * angle, subtracts the view's rotation, and projects the length onto the view's own axes. Each
 * axis grows by twice its projection while its margin moves back by one projection, so the centre
 * stays put. Touches on a frozen sticker are not consumed.
 */
package com.elnetra.stickermaker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class ResizeTouchListener implements View.OnTouchListener {
	final ClipartView sticker;

	ResizeTouchListener(ClipartView sticker) {
		this.sticker = sticker;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public boolean onTouch(View view, MotionEvent event) {
		boolean ignore = this.sticker.frozen;
		if (!ignore) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			this.sticker.layoutParams = (RelativeLayout.LayoutParams) this.sticker.self
					.getLayoutParams();
			int[] location;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.sticker.self.invalidate();
				this.sticker.offsetX = x;
				this.sticker.offsetY = y;
				// Each move adds to the starting width and height.
				this.sticker.startWidth = this.sticker.self.getWidth();
				this.sticker.startHeight = this.sticker.self.getHeight();
				location = new int[2];
				this.sticker.self.getLocationOnScreen(location);
				this.sticker.pivotX = this.sticker.layoutParams.leftMargin;
				this.sticker.pivotY = this.sticker.layoutParams.topMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				float angle = (float) Math.toDegrees(Math.atan2(y
						- this.sticker.offsetY, x - this.sticker.offsetX));
				// atan2 yields -180 to 180 degrees; negative angles are moved into the range 0 to
				// 360.
				if (angle < 0.0F) {
					angle += 360.0F;
				}

				// project the drag distance onto the view's rotated axes
				int distanceX = (int) (Math.sqrt((x - this.sticker.offsetX)
						* (x - this.sticker.offsetX) + (y - this.sticker.offsetY)
						* (y - this.sticker.offsetY)) * Math.cos(Math
						.toRadians((double) (angle - this.sticker.self
								.getRotation()))));
				int distanceY = (int) (Math.sqrt((x - this.sticker.offsetX)
						* (x - this.sticker.offsetX) + (y - this.sticker.offsetY)
						* (y - this.sticker.offsetY)) * Math.sin(Math
						.toRadians((double) (angle - this.sticker.self
								.getRotation()))));
				// Example with no rotation: start width 200 and a finger 50 px right of the press
				// give distanceX 50, width 300 and left margin pivotX - 50, so the centre stays at
				// pivotX + 100.
				int newWidth = this.sticker.startWidth + 2 * distanceX;
				int newHeight = this.sticker.startHeight + 2 * distanceY;
				// Each axis is applied only above 150 px; otherwise that axis keeps the size and
				// margin from the last accepted move.
				if (newWidth > 150) {
					this.sticker.layoutParams.width = newWidth;
					this.sticker.layoutParams.leftMargin = this.sticker.pivotX
							- distanceX;
				}

				if (newHeight > 150) {
					this.sticker.layoutParams.height = newHeight;
					this.sticker.layoutParams.topMargin = this.sticker.pivotY
							- distanceY;
				}

				this.sticker.self.setLayoutParams(this.sticker.layoutParams);
				// Fires the view's long-click handling on every move step.
				this.sticker.self.performLongClick();
			}
			ignore = true;
		}

		return ignore;
	}
}
