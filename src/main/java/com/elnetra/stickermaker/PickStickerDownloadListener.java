/*
 * Saves one sticker from the PickFromOwnSticker adapter's list to a "Stylish Text" folder under
 * the public Pictures directory. It then starts a media scan of the copy so galleries can show it.
 * When PermissionHelper.checkOrRequestStoragePermission returns false, only the click animation
 * happens.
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

class PickStickerDownloadListener implements View.OnClickListener {
    final PickFromOwnSticker.PickStickerAdapter adapter;
    /**
     * Adapter index fixed when the row was bound; the list is read at this index when the click
     * arrives.
     */
    final int position;

    PickStickerDownloadListener(PickFromOwnSticker.PickStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.image_click));
        if (PermissionHelper.checkOrRequestStoragePermission(adapter.activity)) {

            try {

                File file = adapter.files.get(position);

                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Stylish Text/";
                File direct = new File(dirPath);

                if (!direct.exists()) {
                    // mkdirs also creates missing parents, so the first save builds the whole
                    // folder path.
                    direct.mkdirs();
                }

                // The destination reuses the source file name, so saving one sticker twice writes
                // to the same path.
                File destinationFile = new File(direct, file.getName());

                // If copying throws an IOException, the scan and snackbar below are skipped and a
                // failure snackbar is shown.
                AssetExtractor.copyFile(file, destinationFile);

                if(destinationFile.exists())
                {

                    MediaScanListener scanner = new MediaScanListener(destinationFile.toString());
                    MediaScannerConnection connection = new MediaScannerConnection(adapter.activity, scanner);
                    // The scan listener receives its connection before connect(), so it already
                    // holds it when the scanner calls back.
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
