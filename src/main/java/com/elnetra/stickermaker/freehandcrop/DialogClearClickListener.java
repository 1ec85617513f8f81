/*
 * On a click, dismisses the held AlertDialog first and then calls reset() on the held
 * ImageStickerView, so its selection can start over.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DialogClearClickListener implements View.OnClickListener {
	final ImageStickerView stickerView;
	final AlertDialog dialog;
	
	DialogClearClickListener(ImageStickerView stickerView, AlertDialog dialog) {
		this.stickerView = stickerView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.stickerView.reset();
	}
}
