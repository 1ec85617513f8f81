/*
 * On a click, dismisses the dialog, then writes the held ImageStickerView's croppedBitmap as WEBP
 * at quality 100 to temp.webp in the app's external Downloads files directory. It then opens
 * StickeraddActivity from the view's context. Any exception other than the write's IOException is
 * only logged and printed.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elnetra.stickermaker.StickeraddActivity;
import com.elnetra.stickermaker.helpers.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveStickerClickListener implements View.OnClickListener {
	final ImageStickerView stickerView;
	final AlertDialog dialog;

	SaveStickerClickListener(ImageStickerView stickerView, AlertDialog dialog) {
		this.stickerView = stickerView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			File dir = this.stickerView.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			File file = new File(dir, "temp.webp");
			// Deleting first means the exists() check below reflects only this write.
			if (file.exists()) {
				file.delete();
			}

			Bitmap finalImage = Bitmap.createBitmap(stickerView.croppedBitmap.getWidth(), stickerView.croppedBitmap.getWidth(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(finalImage);

			canvas.drawBitmap(stickerView.croppedBitmap, 0, 0, null);
			FileOutputStream out = null;

			try {

				out = new FileOutputStream(file.toString());
				// Stretched to exactly 512x512 whatever the crop's aspect ratio, so a 400x300 crop
				// is scaled 1.28x wide and about 1.71x tall.
				Bitmap scaleBitmap = Bitmap.createScaledBitmap(stickerView.croppedBitmap, 512, 512, true);
				scaleBitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
				out.close();

			} catch (IOException e) {
				file.delete();
			}
			// The sticker screen opens only if the file exists. A write IOException deletes the
			// file, so the screen does not open.
			if (file.exists()) {
				Intent intent = new Intent(stickerView.context, StickeraddActivity.class);
				stickerView.context.startActivity(intent);
			}
		} catch (Exception e) {
			Logs.logEvent("Log", "ERROR " + e.getMessage());
			e.printStackTrace();
		}
	}
}
