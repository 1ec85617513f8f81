/*
 * Calls reset() on the held ImageStickerView whenever the dialog it is registered on is dismissed,
 * however that dismissal happens.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.content.DialogInterface;

class ClearDismissListener implements DialogInterface.OnDismissListener {
	final ImageStickerView stickerView;
	
	ClearDismissListener(ImageStickerView stickerView) {
		this.stickerView = stickerView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.stickerView.reset();
	}
}
