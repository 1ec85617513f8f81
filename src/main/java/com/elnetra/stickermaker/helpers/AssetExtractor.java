/*
 * Copies the bundled assets tray.png and 0.webp into AppPaths.dataDir, checks whether the tray
 * icon copy exists, and copies one file to another. copyAssets lists the asset root and skips
 * every other name. Failures to list or copy are swallowed, so callers learn whether the icon
 * arrived only through hasTrayIcon.
 */
package com.elnetra.stickermaker.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetExtractor {
    /**
     * The result depends only on whether tray.png exists under AppPaths.dataDir, not on its size
     * or contents.
     */
    public static boolean hasTrayIcon(Context context){
        File file=new File(AppPaths.dataDir,"tray.png");
        if(file.exists()){
            return true;
        }
        return false;
    }
    public static void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            // If listing fails, files stays null and the loop below is skipped, so nothing is
            // copied.
            files = assetManager.list("");
        } catch (IOException e) {
        }
        if(files!=null )for(String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            if(filename.equals("tray.png") || filename.equals("0.webp")){
                try {
                    in = assetManager.open(filename);
                    File outFile = new File(AppPaths.dataDir,filename);
                    out = new FileOutputStream(outFile);
                    copyStream(in, out);
                } catch(IOException e) {
                    // A partial copy is removed, so hasTrayIcon does not take it for a whole one.
                    new File(AppPaths.dataDir,filename).delete();
                }
                finally {
                    // Each stream is closed in its own try, so a failing close on one does not
                    // skip the other.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                }
            }
        }
    }
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at end of stream; each chunk of up to 1024 bytes is written as it
        // is read.
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
    public static boolean copyFile(File sourceFile,File outputFile) throws IOException{

        // Opening the output stream truncates the file, so copying a file onto itself would empty
        // it; identical paths return true at once.
        if(sourceFile.getAbsolutePath().equals(outputFile.getAbsolutePath())){
            return true;
        }
        FileInputStream in = new FileInputStream(sourceFile);
        FileOutputStream out = new FileOutputStream(outputFile);

        int k=0;
        byte[] buf = new byte[1024];
        while(true){
            k = in.read(buf);
            // A read of zero or -1 ends the copy.
            if(k<=0){
                break;
            }
            out.write(buf , 0 , k);
        }
        in.close();
        out.close();
        return true;
    }
}
