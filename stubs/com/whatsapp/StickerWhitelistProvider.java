// Stand-in for WhatsApp's sticker whitelist-check provider
// (content://com.whatsapp.provider.sticker_whitelist_check/is_whitelisted?authority=..&identifier=..).
// It answers result 1 for the packs that EnableStickerPackActivity has added (through insert), 0
// otherwise. Not in the app's manifest: tests register it under Robolectric.
package com.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class StickerWhitelistProvider extends ContentProvider {
    public static final String AUTHORITY = "com.whatsapp.provider.sticker_whitelist_check";
    /**
     * Held only in memory, so added packs are lost when the provider is recreated, unlike
     * WhatsApp, which remembers added packs.
     */
    private final Set<String> addedPacks = new HashSet<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        cursor.addRow(new Object[]{addedPacks.contains(key) ? 1 : 0});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        addedPacks.add(values.getAsString("authority") + "/" + values.getAsString("identifier"));
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
