// Stand-in for WhatsApp's handler of com.whatsapp.intent.action.ENABLE_STICKER_PACK. It reads the
// pack through the sticker app's provider (metadata, stickers, then opens every file), adds it to
// StickerWhitelistProvider and answers RESULT_OK, or RESULT_CANCELED with "validation_error" when
// something cannot be read. Not in the app's manifest: tests start it under Robolectric.
package com.whatsapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EnableStickerPackActivity extends Activity {
    public static final String ACTION = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("sticker_pack_id");
        String authority = getIntent().getStringExtra("sticker_pack_authority");
        String base = "content://" + authority + "/";
        try {
            List<String> files = new ArrayList<>();
            Cursor metadata = getContentResolver().query(Uri.parse(base + "metadata/" + id), null, null, null, null);
            if (!metadata.moveToFirst()) {
                throw new IllegalStateException("no pack " + id);
            }
            files.add(metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
            metadata.close();
            Cursor stickers = getContentResolver().query(Uri.parse(base + "stickers/" + id), null, null, null, null);
            while (stickers.moveToNext()) {
                files.add(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            }
            stickers.close();
            for (String file : files) {
                InputStream in = getContentResolver().openInputStream(Uri.parse(base + "stickers_asset/" + id + "/" + file));
                // Each file is only opened and closed and never read, so no image is checked,
                // unlike WhatsApp, which also checks the sticker images.
                in.close();
            }
            ContentValues values = new ContentValues();
            values.put("authority", authority);
            values.put("identifier", id);
            getContentResolver().insert(Uri.parse("content://" + StickerWhitelistProvider.AUTHORITY + "/is_whitelisted"), values);
            // Answers at once with no prompt, unlike WhatsApp, which asks the user to confirm
            // adding the pack.
            setResult(RESULT_OK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("validation_error", String.valueOf(e.getMessage())));
        }
        finish();
    }
}
