/*
 * Registered as the preview dialog's dismiss listener, so closing the preview by any means calls
 * reset() and tracing starts over.
 */
package com.elnetra.stickermaker.freehandcrop;

import android.content.DialogInterface;

class SecondClearDismissListener implements DialogInterface.OnDismissListener {
	final ImageStickerViewSecond stickerView;
	
	SecondClearDismissListener(ImageStickerViewSecond stickerView) {
		this.stickerView = stickerView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.stickerView.reset();
	}
}
