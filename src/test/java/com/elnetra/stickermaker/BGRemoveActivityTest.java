package com.elnetra.stickermaker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.elnetra.stickermaker.bgremove.TouchImageView;
import com.elnetra.stickermaker.prefs.StickerContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGRemoveActivityTest {
    BGRemoveActivity a;

    /** A w x h picture of colour bg with a square of colour shape over the middle half. */
    static Bitmap picture(int w, int h, int bg, int shape) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(bg);
        new Canvas(b).drawRect(w / 4, h / 4, 3 * w / 4, 3 * h / 4, paint(shape));
        return b;
    }

    static File write(String name, Bitmap b) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Paint paint(int colour) {
        Paint p = new Paint();
        p.setColor(colour);
        return p;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    BGRemoveActivity start(Intent intent) {
        a = Robolectric.buildActivity(BGRemoveActivity.class, intent).setup().get();
        idle();
        return a;
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** A touch at image pixel (x, y), or further down by dy view pixels. */
    void touch(int action, float x, float y, float dy) {
        TouchImageView v = a.findViewById(R.id.drawView);
        float[] p = {x, y};
        v.getImageMatrix().mapPoints(p);
        MotionEvent e = MotionEvent.obtain(0, 0, action, p[0], p[1] + dy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    void tap(float x, float y) {
        touch(ACTION_DOWN, x, y, 0);
        touch(ACTION_UP, x, y, 0);
    }

    /** A stroke along image row y from x0 to x1. */
    void stroke(float y, float x0, float x1, float dy) {
        touch(ACTION_DOWN, x0, y, dy);
        for (int i = 1; i <= 8; i++) touch(ACTION_MOVE, x0 + (x1 - x0) * i / 8, y, dy);
        touch(ACTION_UP, x1, y, dy);
    }

    /** The image on screen. */
    int pixel(int x, int y) {
        TouchImageView v = a.findViewById(R.id.drawView);
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** A drag on the slider that lets go at progress. */
    void slide(int id, int progress) {
        SeekBar s = a.findViewById(id);
        float x = s.getPaddingLeft() + (s.getWidth() - s.getPaddingLeft() - s.getPaddingRight()) * progress / (float) s.getMax();
        for (int action : new int[]{ACTION_DOWN, ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, s.getHeight() / 2f, 0);
            s.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
        assertEquals(progress, s.getProgress(), 1);
    }

    @Test
    public void eraseUndoTargetRestoreResetAndSaveBackToTheEditor() throws IOException {
        File red = write("redOnWhite.png", picture(100, 80, Color.WHITE, Color.RED));
        // the provider the app starts with, which readies the editor's preferences
        Robolectric.setupContentProvider(StickerContentProvider.class, "com.elnetra.stickermaker.sp.StickerContentProvider");
        StickerPersonalActivity editor = Robolectric.buildActivity(StickerPersonalActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("directaddimage", red.getPath())).setup().get();
        idle();
        editor.findViewById(R.id.img_bg_remove).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        start(started.intent);

        // erase with the smallest brush (radius 20 view pixels = 6.25 image pixels), undo, redo
        slide(R.id.brushSeek, 0);
        stroke(40, 30, 70, 0);
        assertEquals(0, Color.alpha(pixel(50, 40)));
        assertEquals(Color.RED, pixel(50, 30));
        click(R.id.undoBtn);
        assertEquals(Color.RED, pixel(50, 40));
        assertFalse(a.findViewById(R.id.undoBtn).isEnabled());
        click(R.id.redoBtn);
        assertEquals(0, pixel(50, 40));

        // target area: the connected background goes, the square stays
        click(R.id.targetAreaBtn);
        tap(3, 3);
        assertEquals(0, pixel(3, 3));
        assertEquals(0, pixel(97, 77));
        assertEquals(Color.RED, pixel(50, 25));
        assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
        assertTrue(a.findViewById(R.id.resetBtn).isEnabled());

        // restore paints the original back along the stroke
        click(R.id.restoreBtn);
        stroke(40, 5, 95, 0);
        assertEquals(Color.RED, pixel(50, 40));
        assertEquals(Color.WHITE, pixel(5, 40));
        assertEquals(0, pixel(3, 3));

        // reset: cancel keeps the image, the positive button brings the original back
        click(R.id.resetBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, pixel(3, 3));
        click(R.id.resetBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, pixel(3, 3));
        assertFalse(a.findViewById(R.id.undoBtn).isEnabled());

        click(R.id.targetAreaBtn);
        tap(3, 3);
        click(R.id.saveBtn);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        Bitmap png = BitmapFactory.decodeFile(result.getStringExtra("MESSAGE"));
        assertEquals(0, png.getPixel(3, 3));
        assertEquals(Color.RED, png.getPixel(50, 40));

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        Bitmap shown = ((BitmapDrawable) ((StickerView) editor.canvasLayout.getChildAt(0)).getImageView().getDrawable()).getBitmap();
        assertEquals(0, shown.getPixel(3, 3));
        assertEquals(Color.RED, shown.getPixel(50, 40));
    }

    @Test
    public void fillRules_toleranceConnectionToggleAndNoOpTaps() throws IOException {
        // blue background; a near-blue band (31 off) on the left; a green square
        Bitmap b = picture(60, 90, Color.BLUE, Color.GREEN);
        new Canvas(b).drawRect(0, 0, 5, 90, paint(0xFF0000E0));
        start(new Intent().putExtra("picname", write("greenOnBlue.png", b).getPath()));
        click(R.id.targetAreaBtn);
        tap(30, 5);
        assertEquals(0xFF0000E0, pixel(2, 5));

        // the tolerance slider makes the last fill again: the band goes too, still one step
        slide(R.id.toleranceSeek, 40);
        assertEquals(0, pixel(2, 5));
        click(R.id.undoBtn);
        assertEquals(Color.BLUE, pixel(30, 5));
        assertEquals(0xFF0000E0, pixel(2, 5));
        assertFalse(a.findViewById(R.id.undoBtn).isEnabled());
        assertTrue(a.findViewById(R.id.redoBtn).isEnabled());

        // a new step drops the redo; a tap on what is already gone adds no step
        tap(30, 5);
        assertFalse(a.findViewById(R.id.redoBtn).isEnabled());
        tap(30, 5);
        click(R.id.undoBtn);
        assertEquals(Color.BLUE, pixel(30, 5));

        // toggle: a tap removes an area, a second tap on it brings it back
        click(R.id.toggleBtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.modeLayout).getVisibility());
        tap(30, 40);
        assertEquals(0, pixel(30, 40));
        assertEquals(View.VISIBLE, a.findViewById(R.id.modeLayout).getVisibility());
        tap(30, 40);
        assertEquals(Color.GREEN, pixel(30, 40));

        // zoom: a stroke neither erases nor restores
        click(R.id.zoomBtn);
        stroke(40, 5, 55, 0);
        assertEquals(Color.GREEN, pixel(30, 40));
    }

    @Test
    public void strokeRules_offsetLassoAndASecondFingerDropsTheStroke() throws IOException {
        start(new Intent().putExtra("picname", write("redOnWhite.png", picture(100, 80, Color.WHITE, Color.RED)).getPath()));
        // with an offset the brush works above the finger
        slide(R.id.brushSeek, 0);
        float scale = ((TouchImageView) a.findViewById(R.id.drawView)).getImageMatrix().mapRadius(1);
        slide(R.id.offsetSeek, 100);
        stroke(40, 5, 95, a.offset);
        assertEquals(0, pixel(50, 40));
        assertEquals(Color.WHITE, pixel(50, (int) (40 + a.offset / scale)));

        // a lasso clears what it encloses
        click(R.id.lassoBtn);
        touch(ACTION_DOWN, 60, 50, 0);
        touch(ACTION_MOVE, 90, 50, 0);
        touch(ACTION_MOVE, 90, 75, 0);
        touch(ACTION_MOVE, 60, 75, 0);
        touch(ACTION_UP, 60, 74, 0);
        assertEquals(0, pixel(70, 60));
        assertEquals(Color.WHITE, pixel(95, 60));

        // a second finger hands the touch to the zoom and the stroke is dropped
        click(R.id.eraseBtn);
        touch(ACTION_DOWN, 10, 70, a.offset);
        touch(ACTION_MOVE, 40, 70, a.offset);
        TouchImageView v = a.findViewById(R.id.drawView);
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        for (int i = 0; i < 4; i++) {
            MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            pc[0].x = 160 - 100 - 40 * i;
            pc[1].x = 160 + 100 + 40 * i;
            pc[0].y = pc[1].y = 200;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, 10 * i, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        touch(ACTION_UP, 40, 70, a.offset);
        assertEquals(Color.WHITE, pixel(20, 70));
        assertTrue(v.getImageMatrix().mapRadius(1) > scale);
    }
}
