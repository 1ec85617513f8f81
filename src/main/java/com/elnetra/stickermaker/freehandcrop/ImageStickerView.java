package com.elnetra.stickermaker.freehandcrop;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The image sticker screen's view: it shows, moves and traces like ImageStickerViewSecond. Only
 * the preview differs: Save writes the sticker and opens the add screen, and clear or any
 * dismissal resets the outline.
 */
public class ImageStickerView extends ImageStickerViewSecond {

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void setPreviewButtons(Button clear, Button save, AlertDialog dialog) {
        clear.setOnClickListener(new DialogClearClickListener(this, dialog));
        save.setOnClickListener(new SaveStickerClickListener(this, dialog));
        dialog.setOnDismissListener(new ClearDismissListener(this));
    }
}
