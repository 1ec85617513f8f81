package com.elnetra.stickermaker.prefs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp, through its whitelist-check provider, whether it has added one of this app's
 * packs. With no WhatsApp (no provider) the answer is false.
 */
public class PackInstallChecker {
    private static final String AUTHORITY = "com.elnetra.stickermaker.sp.StickerContentProvider";

    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = Uri.parse("content://com.whatsapp.provider.sticker_whitelist_check/is_whitelisted").buildUpon()
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } finally {
            cursor.close();
        }
    }

    public static boolean isPackInstalled(Context context, String identifier) {
        return isWhitelisted(context, identifier);
    }
}
