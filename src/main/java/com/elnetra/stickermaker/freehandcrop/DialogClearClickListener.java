package com.elnetra.stickermaker.freehandcrop;

import android.support.v7.app.l;
import android.view.View;

/**
 * Closes the preview and clears the tracing so the user can draw again.
 */
class DialogClearClickListener implements View.OnClickListener {
	final ImageStickerView stickerView;
	final l dialog;
	
	DialogClearClickListener(ImageStickerView stickerView, l dialog) {
		this.stickerView = stickerView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.stickerView.reset();
	}
}
