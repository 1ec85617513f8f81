/*
 * Drives the image sticker screen under Robolectric with native graphics. setUp registers the test
 * providers, runs async tasks inline and keeps the screen's image view. pick feeds a gallery
 * result back through request 0, shown reads back the pixels as drawn, and savedSticker presses
 * save in the outline preview and returns the file that save writes. One test picks, rotates,
 * moves, outlines and saves an image, then outlines a second; the other covers the no-image and
 * no-permission paths.
 */
package com.elnetra.stickermaker;

import static android.view.MotionEvent.*;
import static com.elnetra.stickermaker.StickerPersonalActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StickerPersonalActivityTest.RealMediaBitmap.class)
public class StickerImageActivityTest {
    StickerImageActivity a;
    View view;

    @Before
    public void setUp() {
        startApp();
        // Async tasks run inline on the calling thread, so the work started by a pick or a save
        // has finished before the following idle and asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = Robolectric.buildActivity(StickerImageActivity.class).setup().get();
        idle();
        view = a.findViewById(R.id.our_imageview_second);
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    void pick(Uri uri) {
        click(R.id.cardGallery);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The colour the view shows at (x, y), as drawn on the screen. */
    int shown(float x, float y) {
        // The whole view is drawn into a fresh bitmap, so the colour reflects the view's own
        // drawing, padding and transform included, not the pixels of the picked file.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    File savedSticker() {
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.rl_save).performClick();
        idle();
        assertFalse(preview.isShowing());
        assertEquals(StickeraddActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The path is built here, not read from the started intent, so the test relies on save
        // writing temp.webp into the external Downloads directory.
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp");
    }

    @Test
    public void imageSticker_twoImages() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(contentUri(image("wide.png", 300, 150, Color.RED)));
        // With the square scaled to the view's width, the 300x150 image covers half the height,
        // red from cy - 0.25w to cy + 0.25w, so cy - 0.4w falls in a band.
        float w = view.getWidth(), cx = w / 2, cy = view.getHeight() / 2f;
        // padded to a square: bands above and below the wide image
        assertEquals(Color.RED, shown(cx, cy));
        assertEquals(0xFF5A5A5A, shown(cx, cy - 0.4f * w));

        // A quarter turn makes the image tall: red then spans cx ± 0.25w over the full height, so
        // the point 0.4w above centre turns red and 0.1w from the left edge lies in a side band.
        click(R.id.cardRotate);
        assertEquals(Color.RED, shown(cx, cy - 0.4f * w));
        assertEquals(0xFF5A5A5A, shown(0.1f * w, cy));

        click(R.id.cardMove);
        touch(view, ACTION_DOWN, 100, 100);
        touch(view, ACTION_MOVE, 100 + 0.25f * w, 100);
        touch(view, ACTION_UP, 100 + 0.25f * w, 100);
        // Dragged right by 0.25w, the red strip's centre moves from 0.5w to 0.75w, so it spans
        // 0.5w to w; 0.3w shows the band and 0.9w shows red.
        assertEquals(0xFF5A5A5A, shown(0.3f * w, cy));
        assertEquals(Color.RED, shown(0.9f * w, cy));

        // cardMove is clicked again before tracing, and the outline drawn next lies wholly inside
        // the moved red strip, 0.55w to 0.85w, so the 512x512 sticker is red at its centre and
        // transparent at its corner.
        click(R.id.cardMove);
        trace(view, 0.55f * w, cy - 60, 0.85f * w, cy + 60);
        Bitmap first = BitmapFactory.decodeFile(savedSticker().getPath());
        assertEquals("512x512", first.getWidth() + "x" + first.getHeight());
        assertEquals(0, Color.alpha(first.getPixel(3, 3)));
        assertEquals(Color.RED, first.getPixel(256, 256));

        // a second image (still moved right), from a provider with no file path; the preview's
        // clear button starts the outline again
        pick(Uri.parse("content://test.docs" + image("tall.png", 100, 200, Color.GREEN)));
        trace(view, 0.6f * w, cy - 40, 0.8f * w, cy + 40);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing()); // the first preview's dismissal reset the outline
        preview.findViewById(R.id.rl_again).performClick();
        idle();
        assertFalse(preview.isShowing());
        trace(view, 0.6f * w, cy - 40, 0.8f * w, cy + 40);
        assertNotSame(preview, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noImageRotateToast_noPermissionGalleryOnlyAsks() {
        click(R.id.cardRotate);
        assertEquals("Add image first.", ShadowToast.getTextOfLatestToast());
        click(R.id.cardGallery);
        // Without storage permission the gallery card only asks for it, with request code 3; the
        // permission request is the only activity started, so no picker opens.
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
