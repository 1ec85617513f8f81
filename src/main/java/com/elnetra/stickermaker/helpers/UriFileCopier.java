package com.elnetra.stickermaker.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple class that copies the file represented by a passed in URI into a
 * temporary file.
 */
public class UriFileCopier {

    /**
     * Copies the content at the passed in URI to a temporary file
     */
    public static File copyToTempFile(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);

        String displayName = getDisplayName(context, uri);
        String[] nameParts = splitExtension(displayName);


        // The name is the temp file's prefix and the extension its suffix. The temp file is then
        // renamed to the display name, so the copy keeps the original file name.
        File tempFile = renameFileTo(File.createTempFile(nameParts[0], nameParts[1]), displayName);

        // The file is removed only when the JVM exits, not when the caller is done with it.
        tempFile.deleteOnExit();

        // If the file cannot be opened, out stays null and an empty file is returned.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null stream from the resolver also leaves the file empty.
        if (input != null) {
            copyStream(input, out);
            input.close();
        }
        if(out != null) {
            out.close();
        }

        return tempFile;
    }

    /**
     * Get the media's display name, if available
     */
    private static String getDisplayName(Context context, Uri uri) {
        String displayName = null;
        // Only content URIs are queried for DISPLAY_NAME; any other URI, or a failed query, falls
        // back to the URI path.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                if(cursor != null)
                    cursor.close();
            }
        }
        if (displayName == null) {
            displayName = uri.getPath();
        }
        // Keeps only the last path segment, for example "/storage/a/b.png" becomes "b.png".
        int lastSeparator = displayName.lastIndexOf(File.separator);

        if (lastSeparator != -1) {
            displayName = displayName.substring(lastSeparator + 1);
        }
        return displayName;
    }

    /**
     * Splits file name and extension
     */
    private static String[] splitExtension(String file) {
        String name = file;
        String extension = "";

        // The last dot is used, so "x.tar.gz" splits into "x.tar" and ".gz"; the extension keeps
        // its dot.
        int indexOfDot = file.lastIndexOf(".");

        if (indexOfDot != -1) {
            name = file.substring(0, indexOfDot);
            extension = file.substring(indexOfDot);
        }
        return new String[] {name, extension};
    }

    /**
     * Rename the passed in file
     */
    private static File renameFileTo(File file, String newName) {
        String name = new File(newName).getName();
        // Empty, "." and ".." would not name a file inside the temp folder, so the file keeps its
        // temp name.
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return file;
        }
        File newFile = new File(file.getParent(), name);
        if (!newFile.equals(file)) {
            // An existing file with the target name is deleted first so that renameTo can succeed.
            if (newFile.exists() && newFile.delete()) {  }
            if (file.renameTo(newFile)) {  }
        }
        return newFile;
    }

    /**
     * Copy an InputStream to an OutputStream
     */
    private static long copyStream(InputStream is, OutputStream os) throws IOException {
        // Copies in 4096-byte chunks until end of stream and returns the byte count. Neither
        // stream is closed here.
        final int buff_size = 4096;
        byte[] bytes = new byte[buff_size];
        long count = 0;
        while (true) {
            int n = is.read(bytes);
            if (-1 == n) {
                break;
            }
            os.write(bytes, 0, n);
            count += n;
        }
        return count;
    }
}
