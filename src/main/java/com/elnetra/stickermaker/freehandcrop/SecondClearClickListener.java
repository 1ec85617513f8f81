package com.elnetra.stickermaker.freehandcrop;

import android.support.v7.app.l;
import android.view.View;

/**
 * Closes the preview and clears this view's outline so tracing can restart.
 */
class SecondClearClickListener implements View.OnClickListener {
	final ImageStickerViewSecond stickerView;
	final l dialog;

	SecondClearClickListener(ImageStickerViewSecond stickerView, l dialog) {
		this.stickerView = stickerView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.stickerView.reset();
	}
}
