/*
 * Copies one sticker from the OwnStickerActivity adapter's list into a "Stylish Text" folder under
 * the public Pictures directory. It then asks the media scanner to index the copy so galleries can
 * list it. Nothing beyond the click animation happens when
 * PermissionHelper.checkOrRequestStoragePermission returns false.
 */
package com.elnetra.stickermaker;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elnetra.stickermaker.helpers.AssetExtractor;
import com.elnetra.stickermaker.helpers.MediaScanListener;
import com.elnetra.stickermaker.helpers.PermissionHelper;

import java.io.File;
import java.io.IOException;

class OwnStickerDownloadListener implements View.OnClickListener {
    final OwnStickerActivity.OwnStickerAdapter adapter;
    /**
     * Index into adapter.files captured when the row was bound; it is read only at click time.
     */
    final int position;

    OwnStickerDownloadListener(OwnStickerActivity.OwnStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.image_click));

        // The copy only runs when this returns true; a false result ends the click silently.
        if (PermissionHelper.checkOrRequestStoragePermission(adapter.activity)) {

            try {

                File file = adapter.files.get(position);

                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Stylish Text/";
                File direct = new File(dirPath);

                if (!direct.exists()) {
                    // Creates the folder and any missing parents the first time a sticker is
                    // saved.
                    direct.mkdirs();
                }

                // The copy keeps the source file name, so saving the same sticker again targets
                // the same path.
                File destinationFile = new File(direct, file.getName());

                // An IOException here skips both the scan and this snackbar, and shows a failure
                // one.
                AssetExtractor.copyFile(file, destinationFile);

                if(destinationFile.exists())
                {

                    MediaScanListener scanner = new MediaScanListener(destinationFile.toString());
                    MediaScannerConnection connection = new MediaScannerConnection(adapter.activity, scanner);
                    // The listener is handed its connection before connect() starts it, so it
                    // already holds the connection when the scanner reports back.
                    scanner.setConnection(connection);
                    connection.connect();

                }
                Snackbar snackbar = Snackbar.make(v, "Image Download, You can view into gallery.", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();

            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(v, "Image not downloaded.", Snackbar.LENGTH_LONG).show();
            }

        }

    }
}
