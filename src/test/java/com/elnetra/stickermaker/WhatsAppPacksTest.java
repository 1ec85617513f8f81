/*
 * Drives the sticker maker's screens and content provider under Robolectric with native graphics.
 * It checks how an added sticker lands in a numbered pack and how WhatsApp's answer to the enable
 * request is counted. It also covers the ad gate after five adds, what the provider exposes, and
 * the My Sticker and picker screens. Each test builds its own files: putTempWebp writes the source
 * image that an add turns into a sticker, and twoStickersInPackOne puts two sticker files in pack
 * 1 with the store set to match. answerAsWhatsApp and whatsAppAddsPackOne both run com.whatsapp's
 * EnableStickerPackActivity: the first passes its result back to the asking activity, the second
 * makes pack 1 count as held by WhatsApp. Pending main-thread work runs only when idle() is
 * called, while AsyncTask work runs at once on the posting thread.
 */
package com.elnetra.stickermaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnetra.stickermaker.helpers.AppPaths;
import com.elnetra.stickermaker.helpers.AssetExtractor;
import com.elnetra.stickermaker.prefs.StickerContentProvider;
import com.elnetra.stickermaker.prefs.StickerPackStore;
import com.whatsapp.EnableStickerPackActivity;
import com.whatsapp.StickerWhitelistProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import common.StickerCounter;

/** Add to WhatsApp, the provider, My Sticker, pick from My Sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppPacksTest {
    /**
     * AUTH must match both the authority the provider is registered under in setUp and the one the
     * app sends as sticker_pack_authority; BASE prefixes every provider path used here, such as
     * metadata/2 or stickers_asset/1/1-2.webp.
     */
    static final String AUTH = "com.elnetra.stickermaker.sp.StickerContentProvider", BASE = "content://" + AUTH + "/";
    Application app;
    ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Android creates the manifest's provider at app start; Robolectric does so when asked.
        Robolectric.setupContentProvider(StickerContentProvider.class, AUTH);
        Robolectric.setupContentProvider(StickerWhitelistProvider.class, StickerWhitelistProvider.AUTHORITY);
        // AsyncTask work now runs inline on the calling thread, so a click's background step has
        // finished when performClick returns and only main-looper posts still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // The main looper is paused under Robolectric, so posted callbacks such as dialog results
        // and adapter updates run only when this drains it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void putTempWebp() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A 300 by 200 red image, saved at quality 100 as temp.webp in the app's external
        // Downloads folder, which is where the add flow and twoStickersInPackOne take it from.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp"))) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
        }
    }

    static StickeraddActivity clickAdd(StickeraddActivity activity) {
        // Clicks the add-to-WhatsApp row and then drains the looper; it returns the same activity
        // so the call can wrap setupActivity directly.
        activity.findViewById(R.id.ll_wa_buttom).performClick();
        idle();
        return activity;
    }

    /** Hands the app's request to the WhatsApp stand-in and its answer back to the app. */
    static ShadowActivity.IntentForResult answerAsWhatsApp(Activity activity) {
        // Takes the request the activity started; it must carry request code 200 and WhatsApp's
        // enable action, or the assertions fail.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        // Runs EnableStickerPackActivity through create() on a copy of the request, then delivers
        // its result code and result intent to the asking activity. The request is returned so
        // callers can read its extras or replay it with another result, as the refusal test does
        // with RESULT_CANCELED.
        Activity whatsApp = Robolectric.buildActivity(EnableStickerPackActivity.class, new Intent(sent.intent)).create().get();
        shadowOf(activity).receiveResult(sent.intent, shadowOf(whatsApp).getResultCode(), shadowOf(whatsApp).getResultIntent());
        return sent;
    }

    /** Pack 1 holds 1-1.webp and 1-2.webp. */
    void twoStickersInPackOne() throws Exception {
        // Assets such as tray.png are copied first; Files.copy throws if 1-1.webp or 1-2.webp
        // already exist, so this must run only once per test.
        AssetExtractor.copyAssets(app);
        putTempWebp();
        for (String name : new String[]{"1-1.webp", "1-2.webp"}) {
            Files.copy(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp").toPath(), data(name).toPath());
        }
        // The stored value is the number the next sticker in the pack gets: after two stickers it
        // is 3, just as one add in the first test leaves it at 2.
        StickerPackStore.saveInt("1", 3);
    }

    static void whatsAppAddsPackOne() {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK").putExtra("sticker_pack_id", "1")
                .putExtra("sticker_pack_authority", AUTH);
        // Only create() runs and no activity asked, so the result goes nowhere; later tests rely
        // on this run to have pack 1 treated as already in WhatsApp.
        Robolectric.buildActivity(EnableStickerPackActivity.class, intent).create();
    }

    static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        // Reads every row from the cursor's current position and then closes it; a missing column
        // makes getColumnIndexOrThrow throw IllegalArgumentException.
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    List<String> files(String pack) {
        return column(resolver.query(Uri.parse(BASE + "stickers/" + pack), null, null, null, null), "sticker_file_name");
    }

    static File data(String name) {
        // Resolved from AppPaths.dataDir at each call, so it follows the reassignment in
        // whatsAppRefusalCountsNothing.
        return new File(AppPaths.dataDir, name);
    }

    static View tile(Activity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, and that
        // would throw here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Two stickers added one after the other.
    @Test
    public void twoStickersAddedOneAfterTheOtherLandInPackOne() throws Exception {
        putTempWebp();
        // The first add writes 1-1.webp and, with pack 1 not yet in WhatsApp, asks WhatsApp to
        // enable it.
        StickeraddActivity first = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        assertTrue(data("1-1.webp").exists());
        ShadowActivity.IntentForResult sent = answerAsWhatsApp(first);
        assertEquals("1", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(AUTH, sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Sticker", sent.intent.getStringExtra("sticker_pack_name"));
        // WhatsApp's answer moves pack 1's next number from 1, the default, to 2.
        assertEquals(2, (int) StickerPackStore.getInt("1", 1));

        StickeraddActivity second = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        // The 300 by 200 source comes out 512 wide, with red at the centre point (256, 256).
        Bitmap written = BitmapFactory.decodeFile(data("1-2.webp").getPath());
        assertEquals(512, written.getWidth());
        assertEquals(Color.RED, written.getPixel(256, 256));
        // Pack 1 already went to WhatsApp, so the second add starts no request and only shows the
        // toast.
        assertEquals(null, shadowOf(second).getNextStartedActivityForResult());
        assertEquals("Added to your sticker pack into WhatsApp.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new StickerCounter(app).getCount());
        // The provider lists three entries for two stickers, with 0.webp first.
        assertEquals(List.of("0.webp", "1-1.webp", "1-2.webp"), files("1"));
    }

    @Test
    public void whatsAppRefusalCountsNothing() throws Exception {
        putTempWebp();
        StickeraddActivity activity = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        data("tray.png").delete();
        // With tray.png gone before WhatsApp answers, that answer leaves pack 1 at 1 and the
        // counter at 0, and shows no error toast.
        ShadowActivity.IntentForResult sent = answerAsWhatsApp(activity);
        assertEquals(1, (int) StickerPackStore.getInt("1", 1));
        assertEquals(0, new StickerCounter(app).getCount());
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error!"));

        // Replaying the same request as RESULT_CANCELED is what brings up the install-WhatsApp
        // error.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Error!, Could not add this sticker pack. Please install the latest version of WhatsApp before adding sticker pack.", ShadowToast.getTextOfLatestToast());

        // a pack folder that isn't there: an error, and nothing goes to WhatsApp
        AppPaths.dataDir = new File(app.getFilesDir(), "gone").getPath();
        clickAdd(activity);
        assertEquals("Error Finish", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void packNumberingMovesOnWhenWhatsAppLacksAFilledPackOrAPackIsFull() throws Exception {
        twoStickersInPackOne();
        // Pack 1 holds stickers but WhatsApp has not enabled it, so the add moves on to pack 2 and
        // writes 2-1.webp.
        StickeraddActivity activity = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        assertTrue(data("2-1.webp").exists());
        assertEquals("2", answerAsWhatsApp(activity).intent.getStringExtra("sticker_pack_id"));
        assertEquals(2, (int) StickerPackStore.getInt("2", 1));

        // pack 2, which WhatsApp has, at 29 stickers: the 30th fills it and the next pack begins
        StickerPackStore.saveInt("2", 30);
        clickAdd(activity);
        assertTrue(data("2-30.webp").exists());
        assertEquals(31, (int) StickerPackStore.getInt("2", 1));
        // A stored 31 means pack 2 now holds 30 stickers, and identifier, the current pack number,
        // has moved on to 3.
        assertEquals(3, (int) StickerPackStore.getInt("identifier", 1));
    }

    // The video-ad gate.
    @Test
    public void fifthAddShowsVideoAdDialogThenUserGoesOn() throws Exception {
        putTempWebp();
        StickeraddActivity activity = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        answerAsWhatsApp(activity);
        // Four more adds in the same activity bring the counter to 5.
        for (int i = 0; i < 4; i++) {
            clickAdd(activity);
        }
        assertEquals(5, new StickerCounter(app).getCount());
        assertTrue(data("1-5.webp").exists());

        // A sixth add from a new activity is held back: 1-6.webp is not written and the ad dialog
        // asks first.
        activity = clickAdd(Robolectric.setupActivity(StickeraddActivity.class));
        assertFalse(data("1-6.webp").exists());
        AlertDialog adDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) adDialog.findViewById(R.id.textdesc)).getText().toString().startsWith("Hi, you have added more than 5 sticker"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline case.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        adDialog.findViewById(R.id.txtyes).performClick();
        idle();
        assertEquals("You are not connected to the Internet.\n\n PLEASE TURN ON", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textdesc)).getText().toString());
        // Offline, the yes button shows the not-connected dialog and the count stays at 5.
        assertEquals(5, new StickerCounter(app).getCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        clickAdd(activity);
        // Online, the ad stubs never load a video or call its end callback, yet the yes path ends
        // with the go-on toast and the counter reset to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtyes).performClick();
        idle();
        assertEquals("You can continue to add sticker pack.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new StickerCounter(app).getCount());
        // With the counter back at 0, the next add writes 1-6.webp.
        clickAdd(activity);
        assertTrue(data("1-6.webp").exists());
    }

    // The provider.
    @Test
    public void providerAnswersForThePacksInTheStore() throws Exception {
        twoStickersInPackOne();
        // Current pack 2 with next number 5 means stickers 2-1 to 2-4; 2-2 is marked deleted and
        // must drop out of both the list and the file reads.
        StickerPackStore.saveInt("identifier", 2);
        StickerPackStore.saveInt("2", 5);
        StickerPackStore.markStickerDeleted("2-2.webp");

        Cursor metadata = resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null);
        assertEquals(List.of("1", "2"), column(metadata, "sticker_pack_identifier"));
        Cursor one = resolver.query(Uri.parse(BASE + "metadata/2"), null, null, null, null);
        assertTrue(one.moveToFirst());
        assertEquals("Stylish Sticker Maker 2", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
        assertEquals(1, one.getCount());
        // Pack 9 is past the current pack number, so it gets an empty cursor rather than an error.
        assertEquals(0, resolver.query(Uri.parse(BASE + "metadata/9"), null, null, null, null).getCount());
        assertEquals(List.of("2-1.webp", "2-3.webp", "2-4.webp"), files("2"));
        assertEquals(List.of("\u2615,\u2615"), column(resolver.query(Uri.parse(BASE + "stickers/1"), null, null, null, null), "sticker_emoji").subList(0, 1));

        try (InputStream in = resolver.openInputStream(Uri.parse(BASE + "stickers_asset/1/1-2.webp"))) {
            assertArrayEquals(Files.readAllBytes(data("1-2.webp").toPath()), in.readAllBytes());
        }
        resolver.openInputStream(Uri.parse(BASE + "stickers_asset/1/tray.png")).close();
        // These are refused: a pack-1 file asked for under pack 2, a file marked deleted, and a
        // path with an extra segment. Each must throw FileNotFoundException; fail() throws
        // AssertionError, which the catch does not take.
        for (String refused : new String[]{"stickers_asset/2/1-2.webp", "stickers_asset/2/2-2.webp", "stickers_asset/1/x/1-1.webp"}) {
            try {
                resolver.openInputStream(Uri.parse(BASE + refused));
                fail(refused);
            } catch (FileNotFoundException expected) {
            }
        }
    }

    // My Sticker.
    @Test
    public void myStickerShowsPackStickersOnceWhatsAppHasThem() throws Exception {
        twoStickersInPackOne();
        OwnStickerActivity before = Robolectric.setupActivity(OwnStickerActivity.class);
        // Stickers exist but WhatsApp has not enabled pack 1, so the empty message shows and the
        // grid is gone.
        assertEquals(View.VISIBLE, before.findViewById(R.id.txtNoSticker).getVisibility());
        assertEquals(View.GONE, before.findViewById(R.id.recycler_view).getVisibility());

        whatsAppAddsPackOne();
        OwnStickerActivity activity = Robolectric.setupActivity(OwnStickerActivity.class);
        // A key the activity does not handle, such as volume up, must not be consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        File first = data("1-1.webp");

        // Tile 0 is 1-1.webp; a tap opens StickerPersonalActivity with that file's path in
        // directaddimage.
        tile(activity, 0, R.id.squareClickableLayout).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPersonalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.toString(), open.getStringExtra("directaddimage"));

        tile(activity, 0, R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The download button needs the storage permission; it copies the file byte for byte into
        // Stylish Text under the public Pictures folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tile(activity, 0, R.id.imgDownload).performClick();
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Stylish Text/1-1.webp");
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(copy.toPath()));

        tile(activity, 0, R.id.imgDelete).performClick();
        // Delete asks first: the file goes only after the positive button and a looper drain,
        // leaving one tile and the provider listing 0.webp twice ahead of 1-2.webp.
        assertTrue(first.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(List.of("0.webp", "0.webp", "1-2.webp"), files("1"));
    }

    // Pick from My Sticker.
    @Test
    public void pickReturnsTheTappedStickerOrNothing() throws Exception {
        twoStickersInPackOne();
        whatsAppAddsPackOne();
        PickFromOwnSticker picker = Robolectric.buildActivity(PickFromOwnSticker.class).setup().get();
        // Tapping tile 1 finishes the picker with result code 6, the path of 1-2.webp in IMAGES
        // and type done.
        tile(picker, 1, R.id.squareClickableLayout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(6, shadowOf(picker).getResultCode());
        assertEquals(data("1-2.webp").toString(), shadowOf(picker).getResultIntent().getStringExtra("IMAGES"));
        assertEquals("done", shadowOf(picker).getResultIntent().getStringExtra("type"));

        picker = Robolectric.buildActivity(PickFromOwnSticker.class).setup().get();
        // Back finishes with the same code 6 but an empty IMAGES.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        assertEquals(6, shadowOf(picker).getResultCode());
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("IMAGES"));

        picker = Robolectric.buildActivity(PickFromOwnSticker.class).setup().get();
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child; clicking it finishes the picker
        // with an empty type.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("type"));

        picker = Robolectric.buildActivity(PickFromOwnSticker.class).setup().get();
        // Deleting from the picker removes the file and records the deleted flag "yes" for
        // 1-1.webp.
        tile(picker, 0, R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(data("1-1.webp").exists());
        assertEquals("yes", StickerPackStore.getDeletedFlag("1-1.webp"));
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
