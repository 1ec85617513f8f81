/*
 * Handles the preview's Again button: dismisses the dialog, then calls reset() on the
 * ImageStickerViewSecond so a new outline can be traced.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.support.v7.app.AlertDialog;
import android.view.View;

class SecondClearClickListener implements View.OnClickListener {
	final ImageStickerViewSecond stickerView;
	final AlertDialog dialog;

	SecondClearClickListener(ImageStickerViewSecond stickerView, AlertDialog dialog) {
		this.stickerView = stickerView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.stickerView.reset();
	}
}
