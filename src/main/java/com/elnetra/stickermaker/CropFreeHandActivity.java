/*
 * Screen that loads an image, places it centred on a transparent square canvas and hands it to an
 * ImageStickerViewSecond for free-hand cropping. The first image comes from a file path in the
 * launching intent; the gallery card can replace it, after storage permission is granted. The
 * bitmap field is shared state: each load, and each 90-degree turn done by RotateTask, replaces it
 * and sends it to stickerView again. The move card switches the sticker view's move mode. A banner
 * ad is loaded in onCreate and destroyed in onDestroy.
 */
package com.elnetra.stickermaker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.freehandcrop.ImageStickerViewSecond;
import com.elnetra.stickermaker.helpers.InterstitialManager;

import java.io.IOException;

import android.support.v4.content.ContextCompat;

public class CropFreeHandActivity extends AppCompatActivity
  implements View.OnClickListener
{

  //Button card view
  CardView backCard;
  CardView galleryCard;
  CardView moveCard;
  CardView rotateCard;

  // text views
  TextView adMessageText;
  TextView moveText;

  // Image views
  ImageView moveIcon;

  //Bitmap and path to image
  Bitmap bitmap;
  /**
   * Set from the gallery query's _data column when that column has a value; onCreate reads the
   * extra into a separate local variable of the same name.
   */
  String picturePath;

  //Boolean flags
  boolean moveEnabled = false;

  // Sticker
  ImageStickerViewSecond stickerView;
  BannerView bannerView;


  /**
   * Returns a new maxLength square bitmap that stays transparent except where the sticker is
   * drawn, centred. A side longer than maxLength is first scaled down, keeping the aspect ratio.
   * Example: 400x300 with maxLength 400 needs no scaling and is drawn at (0, 50); integer division
   * drops half a pixel when the difference is odd.
   */
  private Bitmap makeSquared(Bitmap sticker, int maxLength)
  {
    Bitmap out =
      Bitmap.createBitmap(maxLength, maxLength, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(out);
    // Width is fitted first, and the height check then sees the already scaled height, so both
    // sides end up within maxLength.
    if (sticker.getWidth() > maxLength)
      sticker = scaleToWidth(sticker, maxLength);
    if (sticker.getHeight() > maxLength)
      sticker = scaleToHeight(sticker, maxLength);
    canvas.drawBitmap(
      sticker,
      (maxLength - sticker.getWidth()) / 2,
      (maxLength - sticker.getHeight()) / 2,
      null
    );
    return out;
  }

  /**
   * Height follows the original aspect ratio, rounded: 800x600 scaled to width 400 gives 400x300.
   */
  public Bitmap scaleToWidth(Bitmap bitmap, int width)
  {
    return Bitmap.createScaledBitmap(
      bitmap,
      width,
      Math
        .round(((float) bitmap.getHeight() / bitmap.getWidth()) * width),
      true
    );
  }

  /**
   * Mirror of scaleToWidth: 600x800 scaled to height 400 gives 300x400.
   */
  public Bitmap scaleToHeight(Bitmap bitmap, int height)
  {
    return Bitmap.createScaledBitmap(
      bitmap,
      Math
        .round(((float) bitmap.getWidth() / bitmap.getHeight()) * height),
      height,
      true
    );
  }

  /**
   * Switches the move card between its dark look, with move on in stickerView, and its light look,
   * with move off, then flips moveEnabled.
   */
  void toggleMoveMode()
  {
    if (moveEnabled)
      {
        moveCard.setBackgroundColor(Color.parseColor("#5A5A5A"));
        moveText.setTextColor(Color.parseColor("#FFFFFF"));
        moveIcon.setColorFilter(
          ContextCompat.getColor(
            CropFreeHandActivity.this,
            R.color.colorWhite
          ),
          PorterDuff.Mode.SRC_IN
        );
        stickerView.setImageMove(true);
        moveEnabled = false;
      }
    else
      {
        moveCard.setBackgroundColor(Color.parseColor("#FFFFFF"));
        moveText.setTextColor(Color.parseColor("#5A5A5A"));
        moveIcon.setColorFilter(
          ContextCompat.getColor(
            CropFreeHandActivity.this,
            R.color.colorblack
          ),
          PorterDuff.Mode.SRC_IN
        );
        stickerView.setImageMove(false);
        moveEnabled = true;
      }
  }

  /**
   * Handles the gallery pick started from onClick with request code 0.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 0 && resultCode == RESULT_OK && data != null)
      {
        Uri selectedImage = data.getData();
        // _data is the MediaStore column holding the file path; picturePath keeps its old value if
        // there is no row or the column is missing.
        String[] filePathColumn = { "_data" };
        Cursor cursor = getContentResolver()
          .query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null)
          {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0)
              picturePath = cursor.getString(columnIndex);
            cursor.close();
          }

        try
          {
            // Decodes the full image from the content URI; on IOException the previous bitmap and
            // view stay as they were and a toast is shown.
            bitmap = MediaStore.Images.Media
              .getBitmap(getContentResolver(), selectedImage);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Takes the larger side, so makeSquared only pads the shorter side and never scales: a
            // 300x500 image sits at x = 100 on a 500x500 canvas.
            int maxLength = w <= h ? h : w;
            bitmap = makeSquared(bitmap, maxLength);
            stickerView.setBitmap(bitmap);
            stickerView.setClickable(true);
            stickerView.setEnabled(true);
          } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(this, "Image can't be loaded.", Toast.LENGTH_SHORT).show();
        }
      }
  }

  public void onClick(View view)
  {
    switch (view.getId())
      {
        case R.id.cardRotate:
          // Rotation is started only when a bitmap is present.
          if (bitmap == null)
            Toast.makeText(this, "Add image first.", Toast.LENGTH_SHORT).show();
          else
            new RotateTask().execute();
          break;
        case R.id.cardMove:
          toggleMoveMode();
          break;
        case R.id.cardGallery:
          // Without storage permission, this tap only requests it with request code 3; the picker
          // opens on a later tap that finds the permission granted.
          if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          ) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
              this,
              new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE },
              3
            );
          else
            {
              Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
              );
              startActivityForResult(intent, 0);
            }
          break;
        case R.id.cardBack:
          finish();
          break;
      }
  }

  /**
   * stickerView stays disabled until a bitmap is set. toggleMoveMode must run after the move card,
   * text and icon are found, since it recolours them.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_hand_crop);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    InterstitialManager.showInterstitial(this, false);

    adMessageText = findViewById(R.id.txtMessageAds);

    bannerView = findViewById(R.id.banner);
    bannerView.loadAd(new BannerAdRequest());
    bannerView.setBannerListener(new CropFreeHandBannerListener(this));

    moveText = findViewById(R.id.txtMove);
    moveIcon = findViewById(R.id.imgMove);

    moveCard = findViewById(R.id.cardMove);
    moveCard.setOnClickListener(this);
    galleryCard = findViewById(R.id.cardGallery);
    galleryCard.setOnClickListener(this);
    backCard = findViewById(R.id.cardBack);
    backCard.setOnClickListener(this);
    rotateCard = findViewById(R.id.cardRotate);
    rotateCard.setOnClickListener(this);

    stickerView = findViewById(
      R.id.our_imageview_second
    );
    stickerView.setClickable(false);
    stickerView.setEnabled(false);

    // Toggling from false gives the light look, turns move off in stickerView and sets moveEnabled
    // to true.
    toggleMoveMode();

    // The image path comes from the launching intent's "picname" extra.
    String picturePath = getIntent().getStringExtra("picname");
    bitmap = BitmapFactory.decodeFile(picturePath);

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int maxLength = w <= h ? h : w;
    bitmap = makeSquared(bitmap, maxLength);
    stickerView.setBitmap(bitmap);
    stickerView.setClickable(true);
    stickerView.setEnabled(true);
    stickerView.setBitmap(bitmap);
  }

  protected void onDestroy()
  {
    // The banner is released before the base class tears down the activity.
    if (bannerView != null)
      bannerView.destroy();

    super.onDestroy();
  }

  /**
   * The Back key is consumed and routed through onBackPressed instead of the default key handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        onBackPressed();
        return true;
      }
    else
      return super.onKeyDown(keyCode, event);
  }

  /**
   * Rotates about the origin. createBitmap sizes the result to the rotated bounds, so at 90
   * degrees width and height swap, and a square stays square. The filter flag smooths the
   * resampled pixels.
   */
  public static Bitmap rotateBitmap(Bitmap original, float degrees)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    Bitmap rotatedBitmap = Bitmap.createBitmap(
      original,
      0,
      0,
      original.getWidth(),
      original.getHeight(),
      matrix,
      true
    );
    return rotatedBitmap;
  }

  /**
   * Moves rotation off the UI thread. onPreExecute shows a progress dialog, doInBackground
   * replaces bitmap with a 90-degree turn, and onPostExecute, back on the UI thread, hands the
   * result to stickerView and dismisses the dialog.
   */
  class RotateTask extends AsyncTask<Void, Integer, String>
  {
    private ProgressDialog progressDialog;

    @Override
    protected String doInBackground(Void... values)
    {
      bitmap = rotateBitmap(bitmap, 90F);
      return "You are at PostExecute";
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      progressDialog = new ProgressDialog(CropFreeHandActivity.this);
      progressDialog.setMessage("Please wait.");
      progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      stickerView.invalidate();
      stickerView.setBitmap(bitmap);
      stickerView.setClickable(true);
      stickerView.setEnabled(true);
      if (progressDialog.isShowing())
        progressDialog.dismiss();
    }
  }

}
