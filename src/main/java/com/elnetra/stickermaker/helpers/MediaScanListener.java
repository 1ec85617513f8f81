/*
 * Scans one file through MediaScannerConnection. Once connected, it requests a scan of filePath
 * and disconnects when the scan of that same path completes. setConnection must supply the
 * connection first, since both callbacks use it.
 */
package com.elnetra.stickermaker.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    MediaScannerConnection connection;

    public void setConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    String filePath;

    public MediaScanListener(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath,null); }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if(path.equals(filePath)) {
            connection.disconnect();
        }

    }
}
