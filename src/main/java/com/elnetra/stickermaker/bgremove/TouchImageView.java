/*
 * Shows one bitmap under a matrix that fit rebuilds from two parts: a fit-to-view matrix computed
 * from the drawable and view sizes, and the zoom matrix that pinches build up. The image matrix
 * therefore maps image pixels to view pixels, and BGRemoveActivity inverts it to turn touches into
 * image coordinates. The fields are public so the activity can set the mask, brush circle and mask
 * width directly and then invalidate.
 */
package com.elnetra.stickermaker.bgremove;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The background remover's image: fitted and centred in the view, then zoomed and moved by
 * pinching (it listens to the activity's gesture detector). Over the image it draws the pending
 * brush stroke (mask, in image pixels), the lasso path and the brush circle (in view pixels).
 */
public class TouchImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The lasso outline in view pixels, built by startAt and moveTo; it stays drawn until startAt
     * resets it.
     */
    public final Path path = new Path();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path mask;
    public float brushX, brushY, brushRadius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Applied after the fit, in view coordinates, so it survives refits on a resize or a new
     * drawable.
     */
    final Matrix zoom = new Matrix();
    /**
     * The previous gesture focus, so each onScale can pan by how far the fingers moved.
     */
    float focusX, focusY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setColor(0x80FF0000);
    }

    /**
     * The image matrix: the image fitted into the view, then the zoom.
     */
    void fit() {
        Drawable d = getDrawable();
        // Before layout the width is zero; onSizeChanged calls fit again once the size is known.
        if (d == null || getWidth() == 0)
            return;
        Matrix m = new Matrix();
        // Example: a 1000×500 image in a 500×500 view is scaled by 0.5 and moved down 125 pixels
        // to centre it.
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    public void startAt(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        invalidate();
    }

    public void moveTo(float x, float y) {
        path.lineTo(x, y);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null) {
            canvas.save();
            // The mask is in image pixels, so it is drawn under the image matrix; restore brings
            // back view coordinates for the lasso and the circle.
            canvas.concat(getImageMatrix());
            canvas.drawPath(mask, maskPaint);
            canvas.restore();
        }
        canvas.drawPath(path, paint);
        if (brushRadius > 0)
            canvas.drawCircle(brushX, brushY, brushRadius, paint);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        return true;
    }

    /**
     * Zooms about the fingers and moves the image with them.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Example: if the focus moved from (100, 100) to (110, 95) since the last call, the image
        // also shifts by (10, -5).
        zoom.postTranslate(detector.getFocusX() - focusX, detector.getFocusY() - focusY);
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        fit();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
