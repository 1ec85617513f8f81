/*
 * Exercises the personal sticker screen end to end under Robolectric with native graphics, and
 * holds the helpers that StickerImageActivityTest imports statically. Images and Documents serve
 * files written by image() under content URIs, one with a _data column and one without, and
 * RealMediaBitmap makes MediaStore decode their real bytes. Each test starts the screen with start
 * or startFromHome and drives it through clicks and synthetic touches. After every step the main
 * looper is idled, so posted work finishes before the asserts; picker and crop results are fed
 * back with receiveResult.
 */
package com.elnetra.stickermaker;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.elnetra.stickermaker.prefs.StickerContentProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StickerPersonalActivityTest.RealMediaBitmap.class)
public class StickerPersonalActivityTest {
    /** Robolectric's MediaStore gives a blank 100x100 bitmap; decode the bytes as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A gallery stand-in: content://test.images/<file path> with its _data column and bytes. */
    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query answers one row whatever the projection or selection; _data is the URI
            // path itself, which is the file path a picker result would resolve to.
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "_display_name"});
            c.addRow(new Object[]{uri.getPath(), new File(uri.getPath()).getName()});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file at the URI path read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A document provider stand-in: the same bytes, with no _data column and no row. */
    public static class Documents extends Images {
        /**
         * Zero rows and no _data column: code that reads a file path from the cursor finds none,
         * while the inherited openFile still serves the bytes.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return new MatrixCursor(new String[]{"_display_name"});
        }
    }

    StickerPersonalActivity a;

    /** As the app starts: its provider is created first. */
    static void startApp() {
        // The app's own provider is registered first, then the two test authorities used by
        // contentUri and the test.docs URIs; both test classes call this before starting an
        // activity.
        Robolectric.setupContentProvider(StickerContentProvider.class, "com.elnetra.stickermaker.sp.StickerContentProvider");
        Robolectric.setupContentProvider(Images.class, "test.images");
        Robolectric.setupContentProvider(Documents.class, "test.docs");
    }

    @Before
    public void setUp() {
        startApp();
    }

    static File image(String name, int w, int h, int colour) throws IOException {
        // Writes a solid-colour PNG of the given size into the app's files directory, overwriting
        // any file of that name.
        return image(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), w, h, colour);
    }

    static File image(File f, int w, int h, int colour) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Uri contentUri(File f) {
        return Uri.parse("content://test.images" + f.getPath());
    }

    static void idle() {
        // Runs everything queued on the paused main looper, so handler posts and results from a
        // click take effect before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // downTime and eventTime are 0 and there is no meta state; an obtained event's raw
        // coordinates equal the x and y given, so a listener reading either sees the same numbers.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    static void tap(View v) {
        touch(v, ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A clockwise outline around (l,t)-(r,b), lifted away from where it started. */
    static void trace(View v, float l, float t, float r, float b) {
        touch(v, ACTION_DOWN, l, t);
        // For l=0 and r=120 the top edge moves through x=30, 60, 90 and 120; the right and bottom
        // edges follow in four steps each.
        for (int i = 1; i <= 4; i++) touch(v, ACTION_MOVE, l + (r - l) * i / 4, t);
        for (int i = 1; i <= 4; i++) touch(v, ACTION_MOVE, r, t + (b - t) * i / 4);
        for (int i = 1; i <= 4; i++) touch(v, ACTION_MOVE, r - (r - l) * i / 4, b);
        touch(v, ACTION_UP, l, (t + b) / 2);
    }

    static Bitmap bitmapOf(StickerView s) {
        // Throws ClassCastException when the image view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) s.getImageView().getDrawable()).getBitmap();
    }

    void start(Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the layout exists before
        // the idle.
        a = Robolectric.buildActivity(StickerPersonalActivity.class, intent).setup().get();
        idle();
    }

    /** Home's PERSONAL STICKER entry (MAIN), or My Sticker's open with directaddimage. */
    void startFromHome(File direct) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        start(direct == null ? i : i.putExtra("directaddimage", direct.getPath()));
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    View item(RecyclerView list, int position, int id) {
        // Idles first so the list has laid out; findViewHolderForAdapterPosition gives null for a
        // position not laid out, which would fail here with a NullPointerException.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Types into the open text dialog and presses OK; returns what the field held before. */
    String typeAndOk(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.editenter_text);
        // The text is read before setText, so a caller can check what the dialog prefilled, as
        // textStickers does with Hello.
        String before = input.getText().toString();
        input.setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return before;
    }

    /** Turns a sticker a quarter clockwise with its rotate handle, around its centre. */
    void turnQuarter(View sticker, View handle) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int[] at = new int[2];
        // Points are worked out in screen coordinates: the canvas's screen location, plus the
        // sticker's margins, plus half its size.
        a.canvasLayout.getLocationOnScreen(at);
        float cx = at[0] + lp.leftMargin + sticker.getWidth() / 2f;
        float cy = at[1] + lp.topMargin + sticker.getHeight() / 2f;
        // Pressing 100 right of the centre and moving to 100 below it sweeps the angle from 0 to
        // 90 degrees, which is clockwise on a screen whose y grows downward.
        touch(handle, ACTION_DOWN, cx + 100, cy);
        touch(handle, ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, sticker.getRotation(), 0.01);
    }

    /** Pulls the scale handle of a quarter-turned sticker 100 left, 20 down: 100 along its height. */
    void pullAcross(View sticker, View handle) {
        int height = sticker.getHeight();
        touch(handle, ACTION_DOWN, 300, 300);
        // The move is (-100, +20); on a sticker turned 90 degrees, leftward on screen runs along
        // its height, and the assert expects twice the 100, as textStickers sees +80 for a 40
        // pull.
        touch(handle, ACTION_MOVE, 200, 320);
        assertEquals(height + 200, sticker.getLayoutParams().height, 2.0);
    }

    ClipartView addText(String text) {
        click(R.id.imgaddtext);
        typeAndOk(text);
        // The newest child of the canvas is taken to be the sticker just added.
        return (ClipartView) a.canvasLayout.getChildAt(a.canvasLayout.getChildCount() - 1);
    }

    @Test
    public void textStickers() {
        startFromHome(null);
        ClipartView first = addText("Hello");
        ClipartView second = addText("World");
        // The newest text sticker is selected when it is created.
        assertEquals(second.getId(), a.selectedViewId);

        tap(first);
        assertEquals(first.getId(), a.selectedViewId);
        assertEquals(View.VISIBLE, a.textControlLayout.getVisibility());

        click(R.id.imgtextedit);
        assertEquals("Hello", typeAndOk("Hi"));
        assertEquals("Hi", first.getText());

        click(R.id.imgtextcolour);
        item(a.colourRecycler, 0, R.id.image_colors_new).performClick();
        // Colour item 0 gives the asserted colour to the selected, first sticker only.
        assertEquals(0xFFE74C3C, first.textView.getCurrentTextColor());

        click(R.id.imgtextfont);
        TextView font = (TextView) item(a.fontRecycler, 5, R.id.title);
        font.performClick();
        assertSame(font.getTypeface(), first.textView.getTypeface());

        click(R.id.imgtextsize);
        a.sizeSeekBar.setProgress(70);
        // Seek progress 70 gives a text size of 100 pixels, as getTextSize reports it.
        assertEquals(100f, first.textView.getTextSize(), 0.01);

        click(R.id.imgtextaligment);
        click(R.id.img_align_right);
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, first.textView.getGravity());
        // Alignment applies only to the selected sticker; the second keeps CENTER.
        assertEquals(Gravity.CENTER, second.textView.getGravity());

        // handles: drag the body, pull the scale handle, turn the rotate handle, delete
        touch(first, ACTION_DOWN, 100, 100);
        touch(first, ACTION_MOVE, 130, 120);
        // A drag of 30 right and 20 down on the body leaves the left margin at 30.
        assertEquals(30, first.layoutParams.leftMargin);
        int width = first.getWidth();
        touch(first.scaleButton, ACTION_DOWN, 300, 300);
        touch(first.scaleButton, ACTION_MOVE, 340, 300);
        // Pulling the scale handle 40 right widens the sticker by 80, twice the pull.
        assertEquals(width + 80, first.getWidth());
        turnQuarter(first, first.rotateButton);
        pullAcross(first, first.scaleButton);
        first.deleteButton.performClick();
        // Delete removes the first sticker from the canvas, leaving the second at index 0.
        assertEquals(1, a.canvasLayout.getChildCount());
        assertSame(second, a.canvasLayout.getChildAt(0));
    }

    @Test
    public void emojiAndBackground() {
        startFromHome(null);
        click(R.id.imgaddemoji);
        // Emoji positions 0 and 4 each add a StickerView, in that order, as canvas children 0 and
        // 1.
        item(a.emojiRecycler, 0, R.id.img).performClick();
        item(a.emojiRecycler, 4, R.id.img).performClick();
        idle();
        StickerView first = (StickerView) a.canvasLayout.getChildAt(0);
        StickerView second = (StickerView) a.canvasLayout.getChildAt(1);
        Bitmap em4 = BitmapFactory.decodeResource(a.getResources(), R.drawable.em_4);
        assertTrue(bitmapOf(second).sameAs(em4));
        // The adapter remembers the last tapped position, 4.
        assertEquals(4, ((StickerPersonalActivity.EmojiAdapter) a.emojiRecycler.getAdapter()).selectedPosition);

        // a tapped emoji shows the emoji strip alone, even over the open backgrounds
        click(R.id.imgaddbackground);
        tap(first);
        assertEquals(first.getId(), a.selectedViewId);
        assertEquals(View.VISIBLE, first.borderView.getVisibility());
        assertEquals(View.INVISIBLE, second.borderView.getVisibility());
        assertEquals(View.VISIBLE, a.emojiRecycler.getVisibility());
        // Selecting an emoji sticker hides the background strip and its remove button, and shows
        // the border on the selected sticker only.
        assertEquals(View.GONE, a.backgroundRecycler.getVisibility());
        assertEquals(View.GONE, a.removeButton.getVisibility());
        turnQuarter(first, first.rotateButton);
        pullAcross(first, first.scaleButton);

        click(R.id.imgaddbackground);
        // Opening backgrounds again brings back the remove button.
        assertEquals(View.VISIBLE, a.removeButton.getVisibility());
        item(a.backgroundRecycler, 2, R.id.img).performClick();
        Bitmap back3 = BitmapFactory.decodeResource(a.getResources(), R.drawable.back_3);
        // Position 2 sets back_3 as the canvas background, compared pixel by pixel with the
        // decoded resource.
        assertTrue(((BitmapDrawable) a.canvasLayout.getBackground()).getBitmap().sameAs(back3));
        a.removeButton.performClick();
        assertNull(a.canvasLayout.getBackground());
    }

    @Test
    public void imageFromMySticker_Gallery_MyStickers_Share() throws IOException {
        File red = image("red.png", 120, 80, Color.RED);
        // This name has no extension; the bitmap is still decoded from the file's bytes.
        File green = image("IMG_0042", 90, 60, Color.GREEN);
        // shared on first use: the image comes once storage access is granted
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, contentUri(green)));
        // Without storage permission nothing is added on start; the shared image waits for the
        // permission result with request code 3.
        assertEquals(0, a.canvasLayout.getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Called directly, as the system would call it after the grant; the sticker then appears
        // selected and backed by a non-empty file.
        a.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        StickerView shared = (StickerView) a.canvasLayout.getChildAt(0);
        assertEquals(shared.getId(), a.selectedViewId);
        assertTrue(new File(shared.getImagePath()).length() > 0);
        assertEquals(Color.GREEN, bitmapOf(shared).getPixel(5, 5));

        // Starting from home builds a new activity in a; the direct sticker is child 0, selected,
        // with image controls showing and its width of 120 unchanged.
        startFromHome(red);
        StickerView direct = (StickerView) a.canvasLayout.getChildAt(0);
        assertEquals(direct.getId(), a.selectedViewId);
        assertEquals(View.VISIBLE, a.imageControlLayout.getVisibility());
        assertEquals(120, bitmapOf(direct).getWidth());

        click(R.id.imggallery);
        // Item 0 of the source dialog opens the system picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Action and request code are joined into one string, android.intent.action.PICK0, so one
        // assert checks both.
        assertEquals(Intent.ACTION_PICK + 0, pick.intent.getAction() + pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contentUri(green)));
        StickerView picked = (StickerView) a.canvasLayout.getChildAt(1);
        assertEquals(picked.getId(), a.selectedViewId);
        // The test.images row's _data column supplies the path, so the sticker keeps the picked
        // file itself.
        assertEquals(green.getPath(), picked.getImagePath());
        assertEquals(Color.GREEN, bitmapOf(picked).getPixel(5, 5));
        // a picked document with no file path is kept as a copy, which crop and removal can open
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.docs" + green)));
        assertTrue(new File(((StickerView) a.canvasLayout.getChildAt(2)).getImagePath()).length() > 0);
        // Removing the copy keeps the child count at 2 for the My Stickers checks below.
        a.canvasLayout.removeViewAt(2);

        click(R.id.imggallery);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult mine = shadowOf(a).getNextStartedActivityForResult();
        // Item 1 opens PickFromOwnSticker with request code 6, checked in the same joined way.
        assertEquals(PickFromOwnSticker.class.getName() + 6, mine.intent.getComponent().getClassName() + mine.requestCode);
        shadowOf(a).receiveResult(mine.intent, Activity.RESULT_OK,
                new Intent().putExtra("IMAGES", red.getPath()).putExtra("type", "back"));
        shadowOf(a).receiveResult(mine.intent, Activity.RESULT_CANCELED, null);
        // A result of type back and a cancelled result with no data both add nothing; only type
        // done adds a sticker, which becomes child 2 and is selected.
        assertEquals(2, a.canvasLayout.getChildCount());
        shadowOf(a).receiveResult(mine.intent, Activity.RESULT_OK,
                new Intent().putExtra("IMAGES", red.getPath()).putExtra("type", "done"));
        assertEquals(3, a.canvasLayout.getChildCount());
        assertEquals(a.canvasLayout.getChildAt(2).getId(), a.selectedViewId);

        tap(direct);
        // Tapping the first sticker moves the selection back to it.
        assertEquals(direct.getId(), a.selectedViewId);
    }

    @Test
    public void squareCrop() throws IOException {
        // a red square on a transparent field, as a sticker from My Stickers
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red square spans 40 to 80 on each axis, leaving a 40-pixel transparent margin all
        // round.
        new Canvas(b).drawRect(40, 40, 80, 80, red);
        File sticker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        startFromHome(sticker);
        click(R.id.img_square_crop);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop starts with request code 69 and the sticker's file as uCrop's input URI.
        assertEquals(69, crop.requestCode);
        assertEquals(sticker.getPath(), ((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());

        // backed out of uCrop: the sticker stays as it was
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(120, bitmapOf((StickerView) a.canvasLayout.getChildAt(0)).getWidth());

        // uCrop itself: zoom in twice, so that the middle half is cut, and crop
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UCropActivity u = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        idle();
        GestureCropImageView view = ((UCropView) u.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        view.zoomInImage(view.getCurrentScale() * 2);
        shadowOf(u).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        idle();
        // The crop screen's result code and intent are handed back as the sticker screen's
        // activity result.
        shadowOf(a).receiveResult(crop.intent, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        Bitmap shown = bitmapOf((StickerView) a.canvasLayout.getChildAt(0));
        // Doubling the zoom halves the visible side, 120 / 2 = 60, give or take 1. The kept middle
        // square spans about 30 to 90 in the source, so pixel (2, 2) comes from source (32, 32),
        // which is transparent, and the centre (30, 30) comes from (60, 60), which is red.
        assertEquals(60, shown.getWidth(), 1);
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void freehandCrop() throws IOException {
        File red = image("red.png", 200, 100, Color.RED);
        startFromHome(red);
        click(R.id.img_freehand_crop);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The crop screen is built from the intent the sticker screen started.
        CropFreeHandActivity crop = Robolectric.buildActivity(CropFreeHandActivity.class, started.intent).setup().get();
        idle();
        // the crop screen's own gallery, through a provider with no file path
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        crop.findViewById(R.id.cardGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.docs" + image("green.png", 200, 100, Color.GREEN))));
        View view = crop.findViewById(R.id.our_imageview_second);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // One draw pass into a throwaway bitmap runs before the trace, so the view has been drawn
        // at its laid-out size when the touches arrive.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // An outline 120 by 80 around the view's centre.
        trace(view, cx - 60, cy - 40, cx + 60, cy + 40);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save).performClick();
        idle();
        assertTrue(crop.isFinishing());

        // The result replaces the sticker's image: 512 wide, transparent at (3, 3) outside the
        // outline, and green at the centre inside it.
        shadowOf(a).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap shown = bitmapOf((StickerView) a.canvasLayout.getChildAt(0));
        assertEquals(512, shown.getWidth());
        assertEquals(0, Color.alpha(shown.getPixel(3, 3)));
        assertEquals(Color.GREEN, shown.getPixel(256, 256));
    }

    @Test
    public void save() {
        startFromHome(null);
        addText("Hello");
        click(R.id.imgsave);
        // save writes temp.webp at 512 by 512 into the external Downloads directory and starts
        // StickeraddActivity.
        File saved = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp");
        Bitmap b = BitmapFactory.decodeFile(saved.getPath());
        assertEquals("512x512", b.getWidth() + "x" + b.getHeight());
        assertEquals(StickeraddActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCanvasIsNotSaved_emptyTextIsAppName_imageToolsNeedAnImage() {
        startFromHome(null);
        click(R.id.imgsave);
        assertEquals("First,create the sticker.", ShadowToast.getTextOfLatestToast());
        // No activity starts for an empty canvas.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Confirming an empty text makes a sticker that shows the app name.
        assertEquals(a.getString(R.string.app_name), addText("").getText());
        for (int tool : new int[]{R.id.img_square_crop, R.id.img_freehand_crop, R.id.img_bg_remove}) {
            // Reset so each tool's own toast is read, not the one before it.
            ShadowToast.reset();
            click(tool);
            assertEquals("Not found", ShadowToast.getTextOfLatestToast());
        }
        // None of the image tools starts an activity when there is no image sticker.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
