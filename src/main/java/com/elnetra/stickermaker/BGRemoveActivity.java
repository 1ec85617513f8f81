/*
 * Lets the user cut the background out of one image by brushing, lassoing or colour-filling, then
 * saves the result. Touch handling lives in BGRemoveTouchListener. The stroke methods here build a
 * pending path in image pixels, and commitChange draws it through canvas into fillBitmap, the
 * bitmap drawView shows. Each finished edit copies fillBitmap into resultBitmap and moves the
 * previous copy onto undoList, so undo, redo, reset and save all work on whole bitmaps. A fill can
 * be repeated with a new tolerance while previewEnabled holds; any later stroke or history step
 * clears that flag.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.bgremove.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Removes the background of the image named by the "picname" extra and returns the result as a
 * PNG file whose path is the "MESSAGE" extra.
 */
public class BGRemoveActivity extends AppCompatActivity {

    // Tools: 1 erase, 2 restore, 3 target area, 4 toggle, 5 zoom, 7 lasso
    int mode = 1;

    // Touch state, kept by BGRemoveTouchListener
    boolean touchLocked, multiTouch, hasMoved;
    /**
     * addPoint counts each stroke point in pressCount and sets hasMoved; nothing in this class
     * resets them.
     */
    int touchState, pressCount;
    float lastX, lastY;
    ScaleGestureDetector gestureDetector;

    // Brush radius and offset are view pixels; tolerance is the fill's colour tolerance per channel
    float brushRadius = 40;
    /**
     * offset starts at 0, so until the offset slider moves, the brush sits right under the finger.
     */
    int offset, tolerance = 25;

    // The fill's point (touchX, touchY) and the point the tolerance slider fills again from
    int touchX, touchY, pickX, pickY;
    /**
     * clearHistory sets refreshNeeded, and the next beginStroke then rebuilds fillBitmap.
     * previewEnabled lets the tolerance slider redo the last fill. needsRedraw gates redraw.
     * hasChanges is floodFill's result and is also set by commitChange.
     */
    boolean refreshNeeded, previewEnabled, needsRedraw, hasChanges;

    // originalBitmap (also sourceBitmap): the image as opened, which restore paints from.
    // fillBitmap: the working image, shown and drawn on through canvas. resultBitmap: the current
    // step of the history; the undo list holds the steps before it, the redo list those after.
    Bitmap originalBitmap, sourceBitmap, fillBitmap, resultBitmap;
    /**
     * Wraps fillBitmap; strokes and the reset listener paint the working image through it.
     */
    Canvas canvas;
    /**
     * Each entry is a full-size bitmap owned by its list. saveHistory and clearHistory recycle the
     * entries they drop, and nothing caps the list's length.
     */
    final ArrayList<Bitmap> undoList = new ArrayList<>();
    final ArrayList<Bitmap> redoList = new ArrayList<>();

    // The pending stroke in image pixels, and the paint that applies it
    final Path maskPath = new Path();
    /**
     * Reconfigured at every beginStroke, so its style, width, xfermode and shader always match the
     * mode the stroke began in.
     */
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TouchImageView drawView, brushView;
    View loadingView, modeLayout, undoButton, redoButton, actionButton;
    SeekBar toleranceSlider;
    TextView adMessageText;
    BannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remove);

        adMessageText = findViewById(R.id.txtMessageAds);
        bannerView = findViewById(R.id.banner);
        bannerView.setBannerListener(new BGRemoveBannerListener(this));
        bannerView.loadAd(new BannerAdRequest());

        // The picname extra must name a file BitmapFactory can decode, since a null bitmap fails
        // at the copy below. sourceBitmap and originalBitmap are the same object, which floodFill
        // reads when it turns removed pixels back on.
        sourceBitmap = originalBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("picname"));
        // Two separate mutable copies: resultBitmap is the first history step and fillBitmap the
        // working image, so drawing never changes the decoded bitmap.
        resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        fillBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(fillBitmap);

        // One view shows the image and draws the brush and the lasso over it
        drawView = brushView = findViewById(R.id.drawView);
        drawView.setImageBitmap(fillBitmap);
        drawView.setOnTouchListener(new BGRemoveTouchListener(this));
        // drawView is the detector's listener, so pinches change drawView's zoom matrix directly.
        gestureDetector = new ScaleGestureDetector(this, drawView);

        loadingView = findViewById(R.id.loading);
        modeLayout = findViewById(R.id.modeLayout);
        undoButton = findViewById(R.id.undoBtn);
        undoButton.setOnClickListener(new BGRemoveUndoClickListener(this));
        redoButton = findViewById(R.id.redoBtn);
        redoButton.setOnClickListener(new BGRemoveRedoClickListener(this));
        actionButton = findViewById(R.id.resetBtn);
        actionButton.setOnClickListener(new BGRemoveResetClickListener(this));
        findViewById(R.id.toggleBtn).setOnClickListener(new BGRemoveTargetToggleClickListener(this));
        findViewById(R.id.saveBtn).setOnClickListener(new BGRemoveSaveClickListener(this));

        ((SeekBar) findViewById(R.id.brushSeek)).setOnSeekBarChangeListener(new BGRemoveSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.offsetSeek)).setOnSeekBarChangeListener(new BGRemoveOffsetSeekListener(this));
        toleranceSlider = findViewById(R.id.toleranceSeek);
        toleranceSlider.setOnSeekBarChangeListener(new BGRemoveToleranceSeekListener(this));
        ((BottomNavigationView) findViewById(R.id.bottomNav))
                .setOnNavigationItemSelectedListener(new BGRemoveMenuItemListener(this));
    }

    @Override
    protected void onDestroy() {
        if (bannerView != null)
            bannerView.destroy();
        super.onDestroy();
    }

    void selectErase() {
        setMode(1);
    }

    void selectRestore() {
        setMode(2);
    }

    void selectTarget() {
        setMode(3);
    }

    void selectZoom() {
        setMode(5);
    }

    void selectLasso() {
        setMode(7);
    }

    /**
     * The toggle button switches between toggle (4) and target area (3).
     */
    void toggleTargetMode() {
        setMode(mode == 4 ? 3 : 4);
    }

    /**
     * In zoom mode every touch goes to the gesture detector. The toggle hint shows in mode 4.
     */
    void setMode(int newMode) {
        mode = newMode;
        // In zoom mode touchLocked is set. Clearing brushRadius hides the circle until drawAt next
        // runs.
        touchLocked = mode == 5;
        modeLayout.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
        drawView.brushRadius = 0;
        drawView.invalidate();
    }

    /**
     * The brush circle of erase and restore, drawn offset pixels above the finger.
     */
    void drawAt(float x, float y) {
        drawView.brushX = x;
        // Example: with offset 60 and the finger at (200, 500), the circle is drawn at (200, 440).
        drawView.brushY = y - offset;
        drawView.brushRadius = mode == 1 || mode == 2 ? brushRadius : 0;
        drawView.invalidate();
    }

    /**
     * A slider moved: the brush is shown at the view's centre.
     */
    void onBrushChanged() {
        drawAt(drawView.getWidth() / 2f, drawView.getHeight() / 2f);
    }

    void onOffsetChanged() {
        drawAt(drawView.getWidth() / 2f, drawView.getHeight() / 2f);
    }

    /**
     * A view point as image pixels.
     */
    float[] toImage(TouchImageView view, float x, float y) {
        // Maps the point through the inverse of the image matrix. Example: a matrix that scales by
        // 2 and then moves right by 10 sends view point (30, 40) to image point (10, 20).
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * Starts the pending stroke. Erase and lasso clear pixels; restore paints bitmap's pixels back.
     * The lasso follows the finger, the brush strokes the point offset above it.
     */
    void beginStroke(TouchImageView view, Bitmap bitmap, float x, float y) {
        // refreshBitmap runs first, so a stroke after clearHistory starts from exactly
        // resultBitmap's pixels.
        if (refreshNeeded)
            refreshBitmap();
        float[] p = toImage(view, x, mode == 7 ? y : y - offset);
        maskPath.reset();
        maskPath.moveTo(p[0], p[1]);
        strokePaint.setStyle(mode == 7 ? Paint.Style.FILL : Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is in image pixels so the stroke matches the circle on screen; mapRadius(1) is
        // the current on-screen scale. Example: brushRadius 40 at scale 2 gives a width of 40
        // image pixels, which is 80 view pixels, the circle's diameter.
        strokePaint.setStrokeWidth(2 * brushRadius / view.getImageMatrix().mapRadius(1));
        // CLEAR makes covered pixels transparent. SRC with the shader below writes the bitmap's
        // own pixels back at the same image coordinates, because fillBitmap and the shader's
        // bitmap share the origin.
        strokePaint.setXfermode(new PorterDuffXfermode(mode == 2 ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
        strokePaint.setShader(mode == 2 ? new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
        // The overlay is drawn under the image matrix, so it needs the same image-pixel width to
        // line up with the stroke that will be applied.
        view.maskPaint.setStrokeWidth(strokePaint.getStrokeWidth());
        // Only brush strokes are shown as the mask overlay; a lasso's pending path is not.
        setMaskVisible(mode != 7);
    }

    void addPoint(TouchImageView view, Bitmap bitmap, float x, float y) {
        // The same offset rule as beginStroke, so every point of a brush stroke is shifted by the
        // same amount.
        float[] p = toImage(view, x, mode == 7 ? y : y - offset);
        maskPath.lineTo(p[0], p[1]);
        pressCount++;
        hasMoved = true;
    }

    void refreshBrush() {
        drawView.invalidate();
    }

    void setMaskVisible(boolean visible) {
        drawView.mask = visible ? maskPath : null;
        drawView.invalidate();
    }

    /**
     * Closes the lasso's outline; commitChange then clears what it encloses.
     */
    void commitPending() {
        maskPath.close();
    }

    /**
     * Applies the pending stroke to the image as a new history step.
     */
    void commitChange() {
        // The path is in image pixels and canvas draws straight into fillBitmap, so no matrix is
        // needed here.
        canvas.drawPath(maskPath, strokePaint);
        setMaskVisible(false);
        maskPath.reset();
        // saveHistory also drops all redo steps, which is why redo is disabled below.
        saveHistory();
        hasChanges = true;
        // After any stroke, the tolerance slider no longer refills from the last pick point.
        previewEnabled = false;
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /**
     * Starts a fill at a view point inside the image. The screen takes no touch until
     * BGRemoveHideRunnable ends the fill.
     */
    void fillAt(float x, float y) {
        float[] p = toImage(drawView, x, y);
        // Points outside the image, such as the margins left by fitting, are ignored and no
        // loading screen appears. The test runs before the int cast so that, for example, -0.5 is
        // not truncated to 0.
        if (p[0] < 0 || p[1] < 0 || p[0] >= fillBitmap.getWidth() || p[1] >= fillBitmap.getHeight())
            return;
        // The pick point is kept so the tolerance slider can repeat this fill later.
        touchX = pickX = (int) p[0];
        touchY = pickY = (int) p[1];
        loadingView.setVisibility(View.VISIBLE);
        modeLayout.setVisibility(View.GONE);
        actionButton.setEnabled(false);
        // The window ignores every touch while this flag is set, so no stroke can start during a
        // fill.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The runnable is posted rather than run here, so the fill starts after this touch event
        // returns and the loading view can appear first.
        new Handler().post(new BGRemoveUpdateRunnable(this));
    }

    /**
     * Mode 4's fill: floodFill turns a removed area back on and any other area off.
     */
    void toggleFillMode(float x, float y) {
        fillAt(x, y);
    }

    /**
     * Gives the area connected to point whose colours are within tolerance of target (on every
     * channel) the replacement colour, or in mode 4, when target is transparent, the original's
     * pixels. hasChanges tells whether a pixel changed.
     */
    void floodFill(Bitmap bitmap, Point point, int target, int replacement) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Holds three int arrays and one boolean array, each of w*h entries. The queue can hold
        // every pixel because seen lets each index be queued only once.
        int[] pixels = new int[w * h], original = new int[w * h], queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        sourceBitmap.getPixels(original, 0, w, 0, 0, w, h);
        // Removed pixels are turned back on only in mode 4 and only when the picked colour is
        // fully transparent; otherwise every reached pixel gets replacement.
        boolean back = mode == 4 && Color.alpha(target) == 0;
        int[] dx = {-1, 1, 0, 0}, dy = {0, 0, -1, 1};
        int head = 0, tail = 0;
        // The start pixel is always recoloured, even if it is not near target itself.
        queue[tail++] = point.y * w + point.x;
        seen[queue[0]] = true;
        hasChanges = false;
        while (head < tail) {
            int i = queue[head++];
            int colour = back ? original[i] : replacement;
            if (pixels[i] != colour) {
                pixels[i] = colour;
                hasChanges = true;
            }
            for (int d = 0; d < 4; d++) {
                // Indices are row-major: i = y * w + x. The bounds test must come before seen[n],
                // because n for an off-edge neighbour can be negative or wrap into the next row.
                int x = i % w + dx[d], y = i / w + dy[d], n = y * w + x;
                // Neighbours are compared before they are recoloured, since only dequeued pixels
                // are written and every queued index is already marked seen.
                if (x >= 0 && y >= 0 && x < w && y < h && !seen[n] && near(pixels[n], target)) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        // When nothing changed, the bitmap is left untouched and fillAgain adds no history step.
        if (hasChanges)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    boolean near(int a, int b) {
        // An inclusive test on each channel. Example: with tolerance 25, 0xFF80A000 and 0xFF98A00A
        // differ by 24 in red and 10 in blue, so they are near; a difference of 26 on any channel
        // is not. A tolerance of 0 needs an exact match.
        return Math.abs(Color.alpha(a) - Color.alpha(b)) <= tolerance && Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /**
     * Shows a changed fill; until the next step the tolerance slider can make it again.
     */
    void updatePreview() {
        previewEnabled = true;
        drawView.invalidate();
    }

    /**
     * Mode 3's tolerance change: the last fill is taken back and made again from the pick point,
     * for color (picked from bitmap).
     */
    void applyColor(Bitmap bitmap, int color, int replacement) {
        // undo first restores fillBitmap to the step before the last fill and moves that fill onto
        // the redo list. If the new fill changes nothing, the old fill stays there and redo can
        // bring it back.
        undo();
        fillAgain(color, replacement);
    }

    /**
     * Mode 4's tolerance change: as applyColor, for the colour the pick point had before.
     */
    void redraw() {
        // Returns at once unless the tolerance listener set the flag just before.
        if (!needsRedraw)
            return;
        needsRedraw = false;
        undo();
        // The colour is read after undo, so it is the pick point's colour before the last fill,
        // not the fill's own result.
        fillAgain(fillBitmap.getPixel(pickX, pickY), 0);
    }

    void fillAgain(int color, int replacement) {
        floodFill(fillBitmap, new Point(pickX, pickY), color, replacement);
        if (hasChanges) {
            saveHistory();
            updatePreview();
        }
        // The buttons are recomputed from the lists, because the undo before this call may have
        // emptied one and saveHistory may have cleared the other.
        undoButton.setEnabled(!undoList.isEmpty());
        redoButton.setEnabled(!redoList.isEmpty());
    }

    /**
     * The working image becomes the next step; steps that were undone are dropped.
     */
    void saveHistory() {
        // The current step moves to the undo list without being copied. The fresh copy below
        // becomes the new current step, so later drawing on fillBitmap never changes history.
        undoList.add(resultBitmap);
        for (Bitmap b : redoList)
            b.recycle();
        redoList.clear();
        resultBitmap = fillBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Drops every step. The working image is rebuilt from resultBitmap before it is edited again.
     */
    void clearHistory() {
        for (Bitmap b : undoList)
            b.recycle();
        for (Bitmap b : redoList)
            b.recycle();
        undoList.clear();
        redoList.clear();
        refreshNeeded = true;
        previewEnabled = false;
    }

    /**
     * Makes the working image the current step's pixels.
     */
    void refreshBitmap() {
        // Erasing comes first because drawBitmap blends over what is already there; otherwise
        // fillBitmap's old pixels would show wherever resultBitmap is transparent.
        fillBitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(resultBitmap, 0, 0, null);
        refreshNeeded = false;
        drawView.invalidate();
    }

    void undo() {
        step(undoList, redoList);
    }

    /**
     * The redo button.
     */
    void redo() {
        step(redoList, undoList);
    }

    void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty())
            return;
        // Example: with undo [A, B], current C and redo empty, undo leaves undo [A], current B and
        // redo [C].
        to.add(resultBitmap);
        resultBitmap = from.remove(from.size() - 1);
        refreshBitmap();
        previewEnabled = false;
        undoButton.setEnabled(!undoList.isEmpty());
        redoButton.setEnabled(!redoList.isEmpty());
    }

    /**
     * The reset button asks first; BGRemoveResetListener resets.
     */
    void confirmReset() {
        new AlertDialog.Builder(this)
                .setMessage("Reset to the original image?")
                .setPositiveButton("Reset", new BGRemoveResetListener(this))
                .setNegativeButton("Cancel", new BGRemoveCancelListener(this))
                .show();
    }

    /**
     * Writes the current step as a PNG and returns its path to the editor as "MESSAGE".
     */
    void save() {
        // The file has a fixed name in the cache directory, so each save overwrites the last one.
        File file = new File(getCacheDir(), "bgremove.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparency of removed pixels; the quality value is ignored for this
            // lossless format.
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the activity stays open and sets no result.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE", file.getPath()));
        finish();
    }
}
