/*
 * Previews a sticker decoded from temp.webp in the app's external downloads folder and, when the
 * WhatsApp button is tapped, saves it off the UI thread as a 512x512 WebP in the current numbered
 * pack. Pack numbers and per-pack sticker counts live in StickerPackStore, under the key
 * "identifier" and under each pack number, and incrementStickerCount advances both after a
 * confirmed add. A pack that is not yet whitelisted is sent to WhatsApp with request code 200, and
 * onActivityResult counts it only on RESULT_OK. When stickerCounter reads 5, a rewarded-video
 * prompt replaces sending; onCreate sets up the banner and the rewarded video.
 */
package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.AppPaths;
import com.elnetra.stickermaker.helpers.AssetExtractor;
import com.elnetra.stickermaker.helpers.InterstitialManager;
import com.elnetra.stickermaker.helpers.Logs;
import com.elnetra.stickermaker.prefs.PackInstallChecker;
import com.elnetra.stickermaker.prefs.StickerPackStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import common.StickerCounter;

public class StickeraddActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    ImageView previewImage;
    Bitmap stickerBitmap;
    /**
     * Its count goes up once for each counted add, and onClick checks it for exactly 5.
     */
    StickerCounter stickerCounter;
    LinearLayout buttonLayout;
    boolean adPending = false;
    /**
     * Body text of the video-ad dialog built in showVideoAdDialog.
     */
    String adMessage = "Hi, you have added more than 5 sticker into WhatsApp please watch full video \n advertisement after you can add new sticker into WhatsApp";
    TextView adMessageText;
    /**
     * Created in onCreate, and loadVideoAd shows it, so loadVideoAd must not run before onCreate.
     */
    ProgressDialog loadingDialog;
    BannerView bannerView;
    RewardedVideo rewardedVideo;

    /**
     * Shows the waiting dialog and then asks the rewarded video to load; the callbacks registered
     * in onCreate receive the outcome.
     */
    final void loadVideoAd() {
        loadingDialog.show();
        rewardedVideo.loadAd();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Sticker Preview");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new StickerAddBackListener(this));
    }

    /**
     * The dialog is not cancelable, so the back key and outside touches do not close it by
     * default. Only the yes text gets a click listener, and key presses go to
     * StickeraddDialogBackListener.
     */
    final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_no_internert, null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        TextView exitTextView = dialogLayout.findViewById(R.id.txtno);
        TextView retryTextView = dialogLayout.findViewById(R.id.txtyes);
        ((TextView) dialogLayout.findViewById(R.id.textdesc)).setText("You are not connected to the Internet.\n\n PLEASE TURN ON");
        retryTextView.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new StickeraddDialogBackListener(this, dialog));
        dialog.show();
    }

    /**
     * Uses the same non-cancelable pattern as showNoInternetDialog, with adMessage as the body;
     * the yes text and key presses go to listeners built from this activity and the dialog.
     */
    private void showVideoAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_video_ads, null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        TextView exitTextView = dialogLayout.findViewById(R.id.txtno);
        TextView retryTextView = dialogLayout.findViewById(R.id.txtyes);
        ((TextView) dialogLayout.findViewById(R.id.textdesc)).setText(adMessage + "");


        retryTextView.setOnClickListener(new StickerAddAdDialogListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new StickeraddDialogKeyListener(this, dialog));
        dialog.show();
    }


    /**
     * Counts one added sticker: the current pack number (default 1) selects a per-pack count
     * (default 1), which is raised and saved. Example: pack 2 stored at 30 becomes 31, identifier
     * is saved as 3, and the next save starts pack 3, whose count defaults to 1. stickerCounter is
     * raised as well.
     */
    void incrementStickerCount() {
        int identifier = StickerPackStore.getInt("identifier", 1);
        int numberOfStickers = StickerPackStore.getInt(String.valueOf(identifier), 1);
        numberOfStickers = numberOfStickers + 1;
        StickerPackStore.saveInt(String.valueOf(identifier), numberOfStickers);
        // A pack holds at most 30 stickers; continue with the next pack after that
        if (numberOfStickers > 30) {
            StickerPackStore.saveInt("identifier", identifier + 1);
        }
        stickerCounter.setCount(stickerCounter.getCount() + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used in SendStickerTask.onPostExecute when asking WhatsApp to
        // enable the pack.
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                // A cancel whose extras carry validation_error is only logged; a cancel with no
                // data gets the install-WhatsApp toast.
                if (data != null) {
                    String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Logs.logEvent("Validation failed", "Validation failed:" + validationError);
                    }
                } else {

                    Toast.makeText(this, "Error!, Could not add this sticker pack. Please install the latest version of WhatsApp before adding sticker pack.", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_OK) {
                // The sticker is counted only after WhatsApp confirms, so after a cancelled add
                // the next save reuses the same file name.
                incrementStickerCount();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_wa_buttom) {
            // Only exactly 5 triggers the video prompt; at 4 or 6 the sticker is sent directly.
            if (stickerCounter.getCount() == 5) {
                showVideoAdDialog();
            } else {
                // Passes the bitmap decoded in onCreate, which is null when temp.webp is missing
                // or unreadable; the task then returns "Error".
                new SendStickerTask(stickerBitmap).execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_add);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupToolbar();
        InterstitialManager.showInterstitial(this, false);
        adMessageText = findViewById(R.id.txtMessageAds);
        bannerView = findViewById(R.id.banner);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new StickeraddBannerListener(this));

        rewardedVideo = new RewardedVideo(StickeraddActivity.this, getResources().getString(R.string.Rewarded_video_placementID));
        loadingDialog = new ProgressDialog(StickeraddActivity.this);
        loadingDialog.setMessage("Please wait video advertisement is loading...");
        loadingDialog.setCanceledOnTouchOutside(false);
        rewardedVideo.setOnAdLoadedCallback(new StickeraddAdLoadedListener(this));
        rewardedVideo.setOnAdOpenedCallback(new StickerAddAdOpenedListener(this));
        rewardedVideo.setOnAdClickedCallback(new StickerAddAdClickedListener(this));
        rewardedVideo.setOnAdClosedCallback(new StickerAddAdClosedListener(this));
        rewardedVideo.setOnAdErrorCallback(new StickerAddAdErrorListener(this));
        rewardedVideo.setOnVideoEndedCallback(new StickerAddVideoEndedListener(this));
        stickerCounter = new StickerCounter(this);
        previewImage = findViewById(R.id.img_preview);
        buttonLayout = findViewById(R.id.ll_wa_buttom);
        buttonLayout.setOnClickListener(this);
        try {
            // decodeFile returns null rather than throwing when it cannot decode the file, so
            // stickerBitmap can end up null without reaching the catch.
            File paths = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String path = new File(paths, "temp.webp").getAbsolutePath();
            this.stickerBitmap = BitmapFactory.decodeFile(path);
            previewImage.setImageBitmap(this.stickerBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Scales the image to 512x512 and re-encodes it as WebP, dropping the quality by 10 on each
     * pass until it is under 100,000 bytes. Example: 140,000 bytes at quality 100, then 95,000 at
     * 90, so the quality-90 bytes are written. Returns false when the file can't be written.
     */
    private static boolean saveStickerAsWebp(String path, Bitmap image) {
        // If the target cannot be opened, nothing is encoded and the method returns false.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, 512, 512, true);
        // Starting at 100000 makes the loop test true (100000 / 1000 = 100), so at least one pass
        // runs and bos is set before it is written.
        int curSize = 100000;
        int quality = 100;
        ByteArrayOutputStream bos = null;
        // Lower the WebP quality step by step until the sticker is under 100 KB
        while (curSize / 1000 >= 100) {
            bos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, quality, bos);
            byte[] byteArray = bos.toByteArray();
            // Because of integer division, 100,999 bytes (100) loops again while 99,999 bytes (99)
            // stops, so the loop ends at the first encoding below 100,000 bytes.
            curSize = byteArray.length;
            // Quality is lowered after each encoding, so the bytes written come from the last
            // encoding, made at the quality before this decrement.
            quality -= 10;
            Log.w("IMAGE SIZE IS NOW", curSize + "");
        }
        try {
            fileOutputStream.write(bos.toByteArray());
            fileOutputStream.close();
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
            // A failure while closing is ignored, and the method still returns false.
            try {
                fileOutputStream.close();
            } catch (IOException e2) {
            }
            return false;
        }
    }

    /**
     * Saves the sticker off the UI thread and returns "Executed" or "Error"; onPostExecute then
     * either hands the pack to WhatsApp or counts the sticker directly.
     */
    private class SendStickerTask extends AsyncTask<String, Void, String> {
        Bitmap bitmap = null;
        private ProgressDialog progressDialog;

        public SendStickerTask(Bitmap bm) {
            this.bitmap = bm;
        }

        @Override
        protected String doInBackground(String... params) {
            // If the current pack is not whitelisted and its stored count is already 2 or more,
            // the next pack number is used. Example: pack 1 at count 3, not whitelisted, moves
            // identifier to 2, whose count defaults to 1.
            int identifier = StickerPackStore.getInt("identifier", 1);
            int numberOfStickers = StickerPackStore.getInt(String.valueOf(identifier), 1);
            if (!PackInstallChecker.isWhitelisted(StickeraddActivity.this, String.valueOf(StickerPackStore.getInt("identifier", 1))) && numberOfStickers >= 2) {
                StickerPackStore.saveInt("identifier", identifier + 1);
            }
            if (this.bitmap != null) {
                // copyAssets runs only while hasTrayIcon reports false.
                if (!AssetExtractor.hasTrayIcon(StickeraddActivity.this)) {
                    AssetExtractor.copyAssets(StickeraddActivity.this);
                }
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // Read again because the step above may have switched to a new pack.
                identifier = StickerPackStore.getInt("identifier", 1);
                numberOfStickers = StickerPackStore.getInt(String.valueOf(identifier), 1);
                // Files are named pack-count, so pack 2 at count 4 gives 2-4.webp. The count is
                // raised only after a confirmed add, so the next sticker gets the next number.
                File file = new File(AppPaths.dataDir, identifier + "-" + numberOfStickers + ".webp");
                // A file with the same name, left by an add that was never counted, is replaced.
                if (file.exists()) {
                    file.delete();
                }
                return StickeraddActivity.saveStickerAsWebp(file.toString(), this.bitmap) ? "Executed" : "Error";
            }
            return "Error";
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(StickeraddActivity.this);
            this.progressDialog.setMessage("Sending to WhatsApp.");
            this.progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (result.equals("Executed")) {
                // A pack that is not whitelisted goes to WhatsApp's enable-pack screen, and
                // counting waits for onActivityResult with request code 200.
                if (!PackInstallChecker.isWhitelisted(StickeraddActivity.this, String.valueOf(StickerPackStore.getInt("identifier", 1)))) {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", String.valueOf(StickerPackStore.getInt("identifier", 1)));
                    intent.putExtra("sticker_pack_authority", "com.elnetra.stickermaker.sp.StickerContentProvider");
                    intent.putExtra("sticker_pack_name", "Sticker");
                    try {
                        StickeraddActivity.this.startActivityForResult(intent, 200);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(StickeraddActivity.this, "Error!, Could not add this sticker pack. Please install the latest version of WhatsApp before adding sticker pack.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // A whitelisted pack is counted at once, with no round trip to WhatsApp.
                StickeraddActivity.this.incrementStickerCount();
                // The provider's metadata URI is queried, and the cursor is closed without being
                // read.
                Cursor metadata = StickeraddActivity.this.getContentResolver().query(Uri.parse("content://com.elnetra.stickermaker.sp.StickerContentProvider/metadata/"), null, null, null, null);
                if (metadata != null) metadata.close();
                Toast.makeText(StickeraddActivity.this, "Added to your sticker pack into WhatsApp.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached when the task returned "Error": there was no bitmap, or the file could not
            // be opened or written.
            Toast.makeText(StickeraddActivity.this, "Error Finish", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
