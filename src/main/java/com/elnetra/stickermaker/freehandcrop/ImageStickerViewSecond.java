/*
 * Shows a bitmap and, depending on imageMoveEnabled, either pans and pinch-zooms it through
 * imageMatrix or records a freehand outline traced by one finger. Touch positions go into the
 * static points list, which onDraw renders as a smoothed path. The outline closes when the finger
 * comes back near its first point, or on a lift after more than 12 points. showPreviewDialog then
 * masks the image to the outline, adds a stroked border, trims empty margins and centers the
 * result on a 512x512 bitmap kept in croppedBitmap. Closing the preview calls reset(); its Save
 * button stores croppedBitmap and finishes the Activity.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elnetra.stickermaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import common.StickerCounter;

public class ImageStickerViewSecond extends View implements View.OnTouchListener{
    /**
     * Static, so every instance shares it, and each constructor replaces it, so creating another
     * view drops the current trace. Holds view coordinates truncated to whole pixels.
     */
    public static List<CropPoint> points;
    int samplingStep = 2;
    /**
     * True while touches add points; set false once the outline closes, so later touches are
     * ignored until reset().
     */
    boolean drawing = true;
    /**
     * First point of the trace; the outline closes back to it, and this same object is appended
     * again as the final point.
     */
    CropPoint anchorPoint = null;
    boolean hasAnchor = false;

    CropPoint lastPoint = null;
    /**
     * Built by showPreviewDialog and always 512x512 after it; SaveAndFinishClickListener reads it.
     */
    Bitmap croppedBitmap;

    /**
     * onDraw replaces this with a copy fitted to the view's size, so after the first draw it has
     * the view's dimensions and shares the coordinate space of points.
     */
    Bitmap sourceBitmap = null;
    boolean adShown = false;
    String overLimitMessage = "Hi, you have added more than 5 sticker into WhatsApp please watch full video \n" +
            " advertisement after you can add new sticker into WhatsApp";

    /**
     * Applied to sourceBitmap both on screen and when the crop is masked, so the cut matches what
     * the user saw.
     */
    Matrix imageMatrix=new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move rebuilds imageMatrix from it, so offsets and
     * scales are measured from the gesture start and do not compound.
     */
    Matrix savedMatrix=new Matrix();

    /**
     * 0 = no gesture, 1 = one-finger drag, 2 = two-finger zoom.
     */
    int touchMode=0;
    PointF startPoint=new PointF();
    PointF midPoint=new PointF();
    /**
     * Finger spacing when zoom began; zoom only starts when it is above 5px, so the scale division
     * never uses a smaller divisor.
     */
    float oldDist=1f;

    /**
     * Chooses how onTouch treats events: true pans and zooms the image, false traces the outline.
     */
    boolean imageMoveEnabled =false;

    Matrix tempMatrix;
    private StickerCounter stickerCounter;
    private ProgressDialog progressDialog;


    Context context;

    /**
     * The context must be an Activity: it supplies the layout inflater and the private storage
     * directory, and it is the Activity that SaveAndFinishClickListener finishes.
     */
    Activity activity;

    /**
     * A null argument throws NullPointerException when unboxed.
     */
    public void setImageMove(Boolean enableImageMove){
        this.imageMoveEnabled =enableImageMove;
    }


    /**
     * Strokes the traced path in onDraw; reset() restores only its color and style.
     */
    private Paint paint;

    /**
     * Both constructors cast the context to Activity, so the view must be created from an
     * Activity. This one leaves stickerCounter and progressDialog null and draws a dashed 5px stroke;
     * the XML constructor draws a solid 2px stroke.
     */
    public ImageStickerViewSecond(Context context) {

        super(context);
        tempMatrix = new Matrix();
        this.context = context;
        this.activity = (Activity) context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes 10px long with 20px gaps, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{10,20}, 0);
        paint.setPathEffect(effects);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        // The view listens to its own touches, so onTouch receives every event.
        setOnTouchListener(this);
        points=new ArrayList<>();
        hasAnchor = false;
    }

    public ImageStickerViewSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (Activity) context;

        this.stickerCounter = new StickerCounter(context);

        this.progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait video advertisement is loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
        setOnTouchListener(this);
        points=new ArrayList<>();
        hasAnchor = false;
    }

    /**
     * Builds the sticker from the closed outline and shows it in a dialog. Needs sourceBitmap set
     * and points non-empty, since it reads points.get(0) and the source's config.
     */
    private void showPreviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = activity.getLayoutInflater();
        View pView = inflater.inflate(R.layout.dilaog_free_hand_imag_add, null);
        builder.setView(pView);

        Button clear = pView.findViewById(R.id.rl_again);
        Button save = pView.findViewById(R.id.rl_save);
        ImageView dialogImageview =pView.findViewById(R.id.dialog_imageview);
        Bitmap bitmap = sourceBitmap;
        // The mask has the view's size because points are in view coordinates.
        croppedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        int i;
        // The first point is moved to and then lined to again; the contour already ends on the
        // anchor, so the fill covers the whole traced shape.
        path.moveTo(points.get(0).pointX, points.get(0).pointY);
        for (i = 0; i < points.size(); ++i) {
            path.lineTo(points.get(i).pointX, points.get(i).pointY);
        }
        // The paint's default fill style and opaque color lay down the outline's interior as an
        // opaque mask.
        canvas.drawPath(path, paint);
        // SRC_IN keeps the image only where the mask is opaque; everything outside the outline
        // stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, imageMatrix, paint);

        // The border is added before trimming, so the stroke's outer half stays inside the trimmed
        // box; the square step then shrinks to fit 512 and centers.
        croppedBitmap = drawOutline(croppedBitmap);

        croppedBitmap = trimTransparent(croppedBitmap);
        croppedBitmap = toSquareBitmap(croppedBitmap, 512);

        dialogImageview.setImageBitmap(croppedBitmap);

        final AlertDialog dialog = builder.create();
        clear.setOnClickListener(new SecondClearClickListener(this,dialog));


        save.setOnClickListener(new SaveAndFinishClickListener(this));

        // However the dialog closes, including the Again button's dismiss, it ends in reset().
        dialog.setOnDismissListener(new SecondClearDismissListener(this));
        setPreviewButtons(clear, save, dialog);

        dialog.show();
    }

    /**
     * Lets a subclass give the preview's buttons and dismissal other actions. This view keeps the
     * ones set above.
     */
    void setPreviewButtons(Button clear, Button save, AlertDialog dialog) {
    }




    /**
     * Writes the bitmap as PNG under the fixed name profile.jpg in the app-private directory
     * imageDir, replacing the previous file. Returns the directory's path rather than the file's.
     * Write failures are only printed, and the path is returned either way.
     */
    final String saveBitmapToDir(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(activity);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        final File path = new File(directory, "profile.jpg");
        directory.mkdir();


        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);

            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Draws a stroked border under the cut image on a new view-sized bitmap. The image is drawn at
     * the origin, so it is expected to be view-sized, like the mask from showPreviewDialog.
     */
    public Bitmap drawOutline(Bitmap bitmap) {
        Bitmap finalImage = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalImage);
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorWhite));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(20);

        Path path = new Path();
        canvas.drawPath(path, paint);

        // On an empty path setLastPoint acts as moveTo; after that it moves the previous lineTo's
        // end. Points p0,p1,p2 therefore give p0,p1,p2,p2: one polyline through every point.
        for (int i = 0; i < points.size(); i++) {
            path.setLastPoint(points.get(i).pointX, points.get(i).pointY);
            path.lineTo(points.get(i).pointX, points.get(i).pointY);
        }

        // The 20px stroke is centered on the outline; the image drawn over it covers the inner
        // half where opaque, leaving about 10px of border outside the cut edge.
        canvas.drawPath(path, paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return finalImage;
    }

    /**
     * Redraws the image and the trace. Points are taken in pairs: the first is a move, then each
     * even index is a quadratic control point ending at the next index, and a trailing even index
     * with no follower is a straight line. With p0..p4: moveTo p0, quadTo(p2,p3), lineTo p4; p1 is
     * skipped.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        // fit the source image to the view before drawing it
        if(sourceBitmap !=null){
            // Replaces the field with a fitted view-sized copy on every draw. Once the width
            // matches the view, later fits use scale 1 and no offset, so the image stays put,
            // though a new bitmap is made each frame.
            sourceBitmap = this.fitToView(sourceBitmap);
            canvas.drawBitmap(sourceBitmap, imageMatrix, null);
        }

        Path path = new Path();

        boolean first = true;

        for(int i = 0; i < points.size(); i += 2)
        {
            CropPoint start = points.get(i);
            if (first)
            {
                first = false;
                path.moveTo(start.pointX, start.pointY);
            }
            else if(i < points.size() - 1)
            {
                CropPoint next = points.get(i + 1);
                path.quadTo(start.pointX, start.pointY, next.pointX, next.pointY);
            }
            else
            {
                lastPoint = points.get(i);
                path.lineTo(start.pointX, start.pointY);
            }
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Distance between the first two pointers; it is only called while two fingers are down.
     */
    private float fingerSpacing(MotionEvent event){
        float x=event.getX(0)-event.getX(1);
        float y=event.getY(0)-event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers' positions into the caller's point object.
     */
    private void computeMidpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Keeps the aspect ratio: an 800x1000 bitmap scaled to height 512 gets width
     * round(0.8*512)=410.
     */
    public Bitmap scaleToHeight(Bitmap bitmap, int height)  {
        return Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) / bitmap.getHeight() * height), height, true);
    }

    /**
     * A 1000x600 bitmap scaled to width 512 gets height round(0.6*512)=307.
     */
    public Bitmap scaleToWidth(Bitmap bitmap, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, Math.round(((float) bitmap.getHeight()) / bitmap.getWidth() * width), true);
    }



    /**
     * Consumes every event. In move mode it drives pan and zoom; otherwise each DOWN, MOVE and UP
     * event adds one point to the trace while drawing is on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent theEvent) {
        if(imageMoveEnabled){
            // ACTION_MASK drops the pointer-index bits, so a second finger's down and up events
            // match the POINTER cases.
            int action=theEvent.getAction()&MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(imageMatrix);
                    startPoint.set(theEvent.getX(), theEvent.getY());
                    touchMode=1;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist=fingerSpacing(theEvent);
                    Log.d("ImageStickerViewSecond", "oldDist="+oldDist);
                    // Fingers under 5px apart do not start zoom, which keeps the starting spacing
                    // large enough for a stable scale ratio.
                    if(oldDist>5F){
                        savedMatrix.set(imageMatrix);
                        computeMidpoint(midPoint, theEvent);//between two fingers
                        touchMode=2;
                        Log.d("ImageStickerViewSecond", "mode=ZOOM");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger ends the gesture; the remaining finger does not resume
                    // dragging until a new ACTION_DOWN.
                    touchMode=0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if(touchMode ==1){
                        imageMatrix.set(savedMatrix);
                        // The translation is the total offset from the gesture start, applied to
                        // the snapshot.
                        imageMatrix.postTranslate(theEvent.getX()-startPoint.x,theEvent.getY()-startPoint.y);
                    }else if(touchMode ==2){
                        float newDist= fingerSpacing(theEvent);
                        if(newDist>5F){
                            imageMatrix.set(savedMatrix);
                            // Ratio to the starting spacing: fingers that start 100px apart and
                            // are now 150px apart give 1.5x, pivoting on the midpoint fixed when
                            // zoom began.
                            float scale = newDist / oldDist;
                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);//between two fingers
                        }
                    }
                    break;
            }
            invalidate();
            return true;
        }else{
            CropPoint point = new CropPoint();
            // Coordinates are truncated to whole pixels, so isNearPoint compares integer
            // positions.
            point.pointX = (int) theEvent.getX();
            point.pointY = (int) theEvent.getY();

            if (drawing) {
                if(hasAnchor) {
                    // Checked before the new point is added, so the list size it sees excludes
                    // this point.
                    if (isNearPoint(anchorPoint, point)) {
                        // reached the anchor point from the beginning, complete the shape
                        points.add(anchorPoint);
                        drawing = false;
                        showPreviewDialog();

                    } else {
                        points.add(point);
                    }
                } else {
                    points.add(point);
                }

                // The first recorded point becomes the anchor.
                if (!hasAnchor) {
                    anchorPoint = point;
                    hasAnchor = true;
                }
            }

            invalidate();

            if (theEvent.getAction() == MotionEvent.ACTION_UP)
            {
                lastPoint = point;
                if (drawing) {
                    // Lifting after more than 12 points closes the outline with a straight edge
                    // back to the anchor. With 12 or fewer points, drawing stays on and the next
                    // touch continues the same trace. A lift near the anchor has already been
                    // closed above, so this case covers every other lift.
                    if(points.size() > 12) {
                        if (isNearPoint(anchorPoint, lastPoint) == false) {
                            drawing = false;
                            points.add(anchorPoint);
                            showPreviewDialog();

                        }
                    }
                }
            }
            return true;
        }

    }

    public void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    /**
     * True only when the first point lies strictly inside a box reaching 3px each way from the
     * second, and at least 10 points exist, so a trace cannot close at its start. With whole-pixel
     * coordinates this means within 2px per axis: anchor (100,100) matches (102,98) but not
     * (103,100).
     */
    private boolean isNearPoint(CropPoint first, CropPoint second) {
        float pointX = second.pointX;
        float pointY = second.pointY;

        int minX = (int)(pointX - 3);
        int maxX = (int)(pointX + 3);
        int minY = (int)(pointY - 3);
        int maxY = (int)(pointY + 3);

        boolean isNear =   minX < first.pointX && first.pointX < maxX
                && minY < first.pointY && first.pointY < maxY
                && points.size() >= 10;

        return isNear;
    }

    /**
     * Clears the shared trace and the anchor and turns drawing back on; imageMatrix and
     * croppedBitmap keep their values.
     */
    public void reset()
    {
        this.points.clear();

        hasAnchor = false;
        anchorPoint = null;

        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);

        drawing = true;

        invalidate();
    }

    /**
     * Crops to the box around every pixel whose ARGB value is not 0. If there is no such pixel,
     * the bounds keep their defaults and the whole bitmap is returned.
     */
    public Bitmap trimTransparent(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth  = bitmap.getWidth();
        int smallX=0;
        int largeX=imgWidth - 1;
        int smallY=0;
        int largeY=imgHeight - 1;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Get first column with a non transparent pixel
        loop:
        for (int x = 0; x < bitmap.getWidth(); ++x) {
            for (int y = 0; y < bitmap.getHeight(); ++y) {
                if (pixels[y * bitmap.getWidth() + x] != 0) {
                    smallX=x;
                    break loop;
                }
            }
        }

        // Get first row with a non transparent pixel
        loop:
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            // Columns left of smallX are already known to be empty, so the scan starts there.
            for (int x = smallX; x < bitmap.getWidth(); ++x) {
                if (pixels[y * bitmap.getWidth() + x] != 0) {
                    smallY=y;
                    break loop;
                }
            }
        }

        // Get last column with a non transparent pixel
        loop:
        for (int x = bitmap.getWidth() - 1; x >= smallX; --x) {
            // Searches only from smallY and smallX onward, the region known to hold content.
            for (int y = bitmap.getHeight() - 1; y >= smallY; --y) {
                if (pixels[y * bitmap.getWidth() + x] != 0) {
                    largeX=x;
                    break loop;
                }
            }
        }
        // Get last row with a non transparent pixel
        loop:
        for (int y = bitmap.getHeight() - 1; y >= smallY; --y) {
            for (int x = bitmap.getWidth() - 1; x >= smallX; --x) {
                if (pixels[y * bitmap.getWidth() + x] != 0) {
                    largeY=y;
                    break loop;
                }
            }
        }


        // largeX and largeY are the last non-empty indices, so the width includes that column.
        // Content in columns 10..20 yields columns 10..20.
        return Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }



    /**
     * Shrinks, never enlarges, to fit size and centers on a transparent size x size bitmap. A
     * 700x400 input becomes 512x293 (round(400/700*512)) drawn at (0,109).
     */
    private Bitmap toSquareBitmap(Bitmap bitmap, int size) {
        final Bitmap transparent = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(transparent);

        if (bitmap.getWidth() > size) {
            bitmap = scaleToWidth(bitmap, size);
        }
        // Checked after the width step, so a bitmap still too tall after width scaling is reduced
        // again and both sides end up at most size.
        if (bitmap.getHeight() > size) {
            bitmap = scaleToHeight(bitmap, size);
        }

        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2, (size - bitmap.getHeight()) / 2, null);
        return transparent;
    }

    /**
     * Scales to the view's width, keeping the aspect ratio, and centers vertically on a view-sized
     * bitmap; height is not fitted, so taller content is cut at top and bottom. A 1000x500 image
     * in a 500x800 view is drawn 500x250 at y=275; a 1000x2000 image loses 100px at each end.
     */
    public Bitmap fitToView(Bitmap bitmap_bg) {
        int cropWidth = this.getWidth();
        int cropHeight = this.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        float originalWidth = bitmap_bg.getWidth();
        final float originalHeight = bitmap_bg.getHeight();
        final Canvas canvas = new Canvas(bitmap);

        final float scale = cropWidth / originalWidth;
        final Matrix transformation = new Matrix();

        float yTranslation = (cropHeight - originalHeight * scale) / 2.0f;
        transformation.postTranslate(0.0f, yTranslation);

        // preScale after postTranslate makes the scale apply before the translation, so
        // yTranslation is in view pixels.
        transformation.preScale(scale, scale);


        final Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap_bg, transformation, paint);
        return bitmap;
    }
}
