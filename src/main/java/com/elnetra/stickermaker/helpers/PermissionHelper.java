/*
 * Checks WRITE_EXTERNAL_STORAGE at runtime on API 23 and above and requests it when it is missing.
 * It returns true only when the permission is already held or the device is below API 23, where
 * the permission is granted at install. A false result means a request was just sent; the answer
 * arrives later in the activity's onRequestPermissionsResult with request code 123.
 */
package com.elnetra.stickermaker.helpers;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean  checkOrRequestStoragePermission(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The context must be an Activity here, because it is cast for both the rationale
            // check and the request.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);

                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);

                    // app-defined int constant. The callback method gets the
                    // result of the request.
                }
                return false;
            }
            else {
                return true;
            }
        }else{
            return true;
        }
    }
}
