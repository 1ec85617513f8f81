/*
 * On a click, writes the view's croppedBitmap through saveBitmapToDir, ignores the returned path,
 * then finishes the view's Activity with result code 2 and an empty Intent.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.content.Intent;
import android.view.View;

class SaveAndFinishClickListener implements View.OnClickListener {
	final ImageStickerViewSecond stickerView;

	SaveAndFinishClickListener(ImageStickerViewSecond stickerView) {
		this.stickerView = stickerView;
	}

	@Override
	public void onClick(View v) {
		this.stickerView.saveBitmapToDir(this.stickerView.croppedBitmap);
		Intent resultIntent = new Intent();
		this.stickerView.activity.setResult(2, resultIntent);
		this.stickerView.activity.finish();
	}
}
