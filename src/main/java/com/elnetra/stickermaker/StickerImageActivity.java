/*
 * Lets the user pick a gallery image and place it in an ImageStickerView, which stays disabled
 * until then. Picking requires the storage permission. The chosen picture is decoded, padded into
 * a transparent square the size of its longer side, and handed to the view. The bitmap field holds
 * the current image; the rotate button replaces it with a copy turned 90 degrees on a background
 * task. The move button toggles whether the view lets the image be moved.
 */
package com.elnetra.stickermaker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.freehandcrop.ImageStickerView;
import com.elnetra.stickermaker.helpers.InterstitialManager;

import java.io.IOException;

import android.support.v4.content.ContextCompat;

public class StickerImageActivity extends android.support.v7.app.AppCompatActivity
		implements View.OnClickListener {
    TextView messageAdsText;
    BannerView bannerView;
	TextView moveLabel;
	ImageView moveIcon;
	CardView moveCard;
	CardView galleryCard;
	CardView backCard;
	CardView rotateCard;
	ImageStickerView imageSticker;
	String imagePath;
	Bitmap bitmap;
	boolean moveMode = false;

	/**
	 * Draws src centred on a new transparent size-by-size bitmap, first shrinking it when a side
	 * exceeds size. Example: 400x300 into 400 is drawn unscaled at (0, 50).
	 */
	private Bitmap fitToSquare(Bitmap src, int size) {
		Bitmap dst = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		if(src.getWidth() > size)
			src = scaleToWidth(src, size);
		if(src.getHeight() > size)
			src = scaleToHeight(src, size);
		canvas.drawBitmap(src, (size - src.getWidth()) / 2 , (size - src.getHeight()) / 2 , null);
		return dst;
	}


	/**
	 * Scale the bitmap, to the target width, keeping the aspect ratio
	 */
	public Bitmap scaleToWidth(Bitmap bitmap, int width) {
		// The height follows the ratio: 800x600 scaled to width 400 becomes 400x300.
		return Bitmap.createScaledBitmap(bitmap, width, Math.round((float)bitmap.getHeight() / bitmap.getWidth() * width), true);
	}

	/**
	 * Scale the bitmap, to the target height, keeping the aspect ratio
	 */
	public Bitmap scaleToHeight(Bitmap bitmap, int height) {
		return Bitmap.createScaledBitmap(bitmap, Math.round((float)bitmap.getWidth() / bitmap.getHeight() * height), height, true);
	}


	/**
	 * moveMode holds the opposite of what was last passed to setImageMove, so the next call flips
	 * it. onCreate calls this once with moveMode false, which starts with moving off.
	 */
	void toggleMoveMode(){
		if(moveMode){
			moveCard.setBackgroundColor(Color.parseColor("#5A5A5A"));
			moveLabel.setTextColor(Color.parseColor("#FFFFFF"));
			moveIcon.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.SRC_IN);
			imageSticker.setImageMove(true);
			moveMode = false;
		}else{
			moveCard.setBackgroundColor(Color.parseColor("#FFFFFF"));
			moveLabel.setTextColor(Color.parseColor("#5A5A5A"));
			moveIcon.setColorFilter(ContextCompat.getColor(this,R.color.colorblack), PorterDuff.Mode.SRC_IN);
			imageSticker.setImageMove(false);
			moveMode = true;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 matches the picker started from onClick; cancelled or empty results are
		// ignored.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = new String[]{"_data"};
			Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null) {
				// imagePath is set only when the provider has the _data column and a row; the
				// bitmap below is loaded from the URI either way.
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0)
					this.imagePath = cursor.getString(columnIndex);
				cursor.close();
			}
			try {
				bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				// The square side is the longer dimension, so a 1200x800 image becomes a 1200x1200
				// bitmap with 200 px transparent bands above and below.
				int square = w > h ? w : h;

				bitmap =  fitToSquare(bitmap, square);

				imageSticker.setBitmap(bitmap);
				imageSticker.setClickable(true);
				imageSticker.setEnabled(true);


			} catch (IOException e) {
				// On failure the field is not reassigned, so any previous image stays.
				e.printStackTrace();
				Toast.makeText(this, "Image can't be loaded.", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cardMove:
				toggleMoveMode();
				break;
			case R.id.cardGallery:
				int permission = ContextCompat.checkSelfPermission(StickerImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				// When the permission is missing, this tap only requests it, with request code 3;
				// the picker opens on a later tap once the permission is granted.
				if(permission != PackageManager.PERMISSION_GRANTED) {
					android.support.v4.app.ActivityCompat.requestPermissions(StickerImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
				} else {
					Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					this.startActivityForResult(intent, 0 );
				}
				break;
			case R.id.cardBack:
				finish();
				break;
			case R.id.cardRotate:
				// Rotation needs an image; without one, only a toast is shown.
				if (bitmap == null) {
					Toast.makeText(StickerImageActivity.this,
							"Add image first.", Toast.LENGTH_SHORT).show();
				} else {
					new RotateImageTask().execute();
				}

				break;
		}
	}

	/**
	 * Rotates the shared bitmap field off the main thread behind a progress dialog, then hands it
	 * to the view on the main thread.
	 */
	class RotateImageTask extends AsyncTask<Void, Integer, String> {

		private ProgressDialog progressDialog;

		@Override
		protected String doInBackground(Void... params) {
			// Each run turns the current image a further 90 degrees clockwise.
			bitmap = rotateBitmap(bitmap, 90);
			return "You are at PostExecute";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(StickerImageActivity.this);
			progressDialog.setMessage("Please wait.");
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			imageSticker.invalidate();
			imageSticker.setBitmap(bitmap);
			imageSticker.setClickable(true);
			imageSticker.setEnabled(true);
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Returns a new rotated bitmap. At 90 degrees the width and height swap, which leaves the
	 * square images from fitToSquare the same size.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_image_sticker);
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		InterstitialManager.showInterstitial(StickerImageActivity.this, false);
		this.messageAdsText = this.findViewById(R.id.txtMessageAds);
		this.bannerView = this.findViewById(R.id.banner);

		this.bannerView.loadAd(new BannerAdRequest());
		this.bannerView.setBannerListener(new StickerImageBannerListener(this));
		this.moveLabel = this.findViewById(R.id.txtMove);
		this.moveIcon = this.findViewById(R.id.imgMove);
		this.moveCard = this.findViewById(R.id.cardMove);
		this.moveCard.setOnClickListener(this);
		this.galleryCard = this.findViewById(R.id.cardGallery);
		this.galleryCard.setOnClickListener(this);
		this.backCard = this.findViewById(R.id.cardBack);
		this.backCard.setOnClickListener(this);
		this.rotateCard = this.findViewById(R.id.cardRotate);
		this.rotateCard.setOnClickListener(this);
		this.imageSticker = this.findViewById(R.id.our_imageview_second);
		// The view stays disabled until onActivityResult or the rotate task supplies a bitmap.
		this.imageSticker.setClickable(false);
		this.imageSticker.setEnabled(false);
		// Must come after the move views and imageSticker are found, since toggleMoveMode uses
		// them.
		this.toggleMoveMode();
	}

	protected void onDestroy() {
		if (this.bannerView != null) {
			this.bannerView.destroy();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed and consumed; other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
