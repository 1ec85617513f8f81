/*
 * Drives the background-removal canvas from raw touches by reading and writing state shared on
 * BGRemoveActivity: touchState, pressCount, hasMoved, multiTouch, mode and lastX/lastY. A press
 * that passes the gate starts a stroke in modes 1, 2 and 7, and later moves extend it. Lifting the
 * finger commits the stroke, or in modes 3 and 4 runs a fill action at the lift point. Locked
 * input, or extra fingers without multiTouch set, cancel any pending stroke and send the event to
 * gestureDetector instead.
 */
package com.elnetra.stickermaker;

import android.view.MotionEvent;
import android.view.View;

import com.elnetra.stickermaker.bgremove.TouchImageView;

class BGRemoveTouchListener implements View.OnTouchListener {
   final  BGRemoveActivity activity;

    BGRemoveTouchListener(BGRemoveActivity bGRemoveActivity) {
        this.activity = bGRemoveActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Events count as drawing only while input is unlocked and either one pointer is down or
        // multiTouch is already set. Every other case goes to the else branch.
        if (!this.activity.touchLocked && (motionEvent.getPointerCount() == 1 || this.activity.multiTouch)) {
            // ACTION_DOWN resets all per-touch state before any stroke starts.
            if (action == MotionEvent.ACTION_DOWN) {
                this.activity.hasMoved = false;
                // The down event also goes to gestureDetector, so it has the start of the gesture
                // if later events are routed to it by the else branch.
                this.activity.gestureDetector.onTouchEvent(motionEvent);
                // touchState 1 marks a press that passed the gate, and MOVE and UP act only while
                // it holds. The else branch sets 5, so a stroke broken by a second finger stays
                // inactive until the next ACTION_DOWN.
                this.activity.touchState = 1;
                this.activity.pressCount = 0;
                this.activity.multiTouch = false;
                int mode = this.activity.mode;
                if (mode == 1 || mode == 2 || mode == 7) {
                    // The touched view is cast to TouchImageView, so this listener must only be
                    // attached to such a view.
                    this.activity.beginStroke((TouchImageView) view, this.activity.sourceBitmap, motionEvent.getX(), motionEvent.getY());
                }
                if (this.activity.mode == 7) {
                    this.activity.brushView.startAt(motionEvent.getX(), motionEvent.getY());
                }
                // drawAt runs in every mode, after any stroke setup above.
                this.activity.drawAt(motionEvent.getX(), motionEvent.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (this.activity.touchState == 1) {
                    // lastX/lastY are stored first so that drawAt and addPoint both use this
                    // event's coordinates.
                    this.activity.lastX = motionEvent.getX();
                    this.activity.lastY = motionEvent.getY();
                    if (this.activity.mode == 7) {
                        this.activity.brushView.moveTo(motionEvent.getX(), motionEvent.getY());
                    }
                    this.activity.drawAt(this.activity.lastX, this.activity.lastY);
                    int mode = this.activity.mode;
                    if (mode == 1 || mode == 2 || mode == 7) {
                        this.activity.addPoint((TouchImageView) view, this.activity.sourceBitmap, this.activity.lastX, this.activity.lastY);
                        // refreshBrush runs only in modes 1 and 2; in mode 7 the stroke is shown
                        // through brushView instead.
                        if (this.activity.mode != 7) {
                            this.activity.refreshBrush();
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                if (this.activity.touchState == 1) {
                    int mode = this.activity.mode;
                    if (mode == 4) {
                        // Mode 4 resets tolerance to 25 and pushes it into the slider before
                        // toggleFillMode, so the slider shows the value the fill starts from.
                        this.activity.tolerance = 25;
                        this.activity.toleranceSlider.setProgress(this.activity.tolerance);
                        this.activity.toggleFillMode(motionEvent.getX(), motionEvent.getY());
                    } else if (mode == 3) {
                        this.activity.fillAt(motionEvent.getX(), motionEvent.getY());
                    } else if (mode == 1 || mode == 2 || mode == 7) {
                        // A change is committed only when pressCount is positive and hasMoved is
                        // true, so a tap with no movement commits nothing. In mode 7,
                        // commitPending runs before commitChange.
                        if (this.activity.pressCount > 0) {
                            if (this.activity.mode == 7) {
                                this.activity.brushView.path.reset();
                                this.activity.brushView.invalidate();
                                if (this.activity.hasMoved) {
                                    this.activity.commitPending();
                                }
                            }
                            if (this.activity.hasMoved) {
                                this.activity.commitChange();
                            }
                        }
                    }
                }
                // These resets run on every lift that passed the gate, whether or not anything was
                // committed.
                this.activity.multiTouch = false;
                this.activity.pressCount = 0;
                this.activity.touchState = 0;
            }
        } else {
            // Locked or multi-finger touch: drop the pending stroke and let the gesture detector handle it
            if (this.activity.pressCount > 0) {
                int mode = this.activity.mode;
                // Modes 1 and 2 hide the partial stroke and clear maskPath, while mode 7 clears
                // brushView's path and redraws it. Setting pressCount to 0 keeps a later lift from
                // committing.
                if (mode == 1 || mode == 2) {
                    this.activity.setMaskVisible(false);
                    this.activity.maskPath.reset();
                } else if (mode == 7) {
                    this.activity.brushView.path.reset();
                    this.activity.brushView.invalidate();
                }
                this.activity.pressCount = 0;
            }
            this.activity.gestureDetector.onTouchEvent(motionEvent);
            this.activity.touchState = 5;
        }
        // This check runs after either branch, so a lift also clears the value 5 set by the else
        // branch.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            this.activity.touchState = 0;
        }
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
