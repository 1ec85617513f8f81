/*
 * Serves sticker pack metadata, sticker lists and sticker image files to other apps through a
 * read-only content provider. onCreate points AppPaths at the app's data folder, initialises
 * StickerPackStore and registers URI patterns. These include one exact asset path for each tray
 * icon and sticker file of the packs present at that moment. query and getType dispatch on the
 * match code, while openFile checks the path against the current packs and opens the file of that
 * name from the data folder. All pack data comes from StickerPackStore.getPacks.
 */
package com.elnetra.stickermaker.prefs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnetra.stickermaker.helpers.AppPaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {


    /**
     * Match codes for the URIs served by this provider.
     */
    private static final int METADATA = 1;
    private static final int METADATA_FOR_ONE_STICKER_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final int STICKER_PACK_TRAY_ICON = 5;
    /**
     * Shared static matcher that only onCreate fills; before that, every URI yields NO_MATCH.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String METADATA_ = "metadata";

    static {
        new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.elnetra.stickermaker.sp.StickerContentProvider").appendPath(METADATA_).build();
    }

    @Override
    public boolean onCreate() {
        // The provider is created before any screen, so the app's data folder is known from here on.
        AppPaths.dataDir = getContext().getFilesDir().getParent();

        // The same string is repeated inside the MIME types that getType returns.
        final String authority = "com.elnetra.stickermaker.sp.StickerContentProvider";

        // Must run before getPacks below, which reads the preferences set up here.
        StickerPackStore.initPrefs(getContext());

        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())){
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        //the call to get the metadata for the sticker packs.


        uriMatcher.addURI(authority, METADATA_, METADATA);

        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher.addURI(authority, METADATA_ + "/*", METADATA_FOR_ONE_STICKER_PACK);

        //gets the list of stickers for a sticker pack, * respresent the identifier.
        uriMatcher.addURI(authority, "stickers" + "/*", STICKERS);

        // Asset paths are fixed at creation, so getType recognises only files of packs that
        // existed then. openFile instead checks the current packs through isPackAsset.
        for (StickerPack stickerPack : StickerPackStore.getPacks()) {


            String identifier = stickerPack.identifier;
            String trayIconFile = stickerPack.trayIconFile;

            // For example, pack "1" with tray file tray.png registers stickers_asset/1/tray.png.
            uriMatcher.addURI(authority, "stickers_asset" + "/" + identifier + "/" + trayIconFile, STICKER_PACK_TRAY_ICON);

            for (StickerFile sticker : stickerPack.getStickers()) {
                String fileName = sticker.fileName;
                // Each sticker file gets its own exact path, e.g. stickers_asset/1/1-2.webp,
                // matched as STICKERS_ASSET.
                uriMatcher.addURI(authority, "stickers_asset" + "/" + identifier + "/" + fileName, STICKERS_ASSET);
            }
        }
        return true;
    }

    @NonNull
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<StickerPack> packListToReturn = new ArrayList<>();

        // Only the metadata and sticker-list codes are answered here; asset codes fall to the
        // default branch and throw.
        int match = uriMatcher.match(uri);
        switch (match) {
            case METADATA: {
                packListToReturn = StickerPackStore.getPacks();
                return queryPacks(uri, packListToReturn);
            }
            // The last segment is the pack identifier; an unknown identifier yields an empty
            // cursor rather than an error.
            case METADATA_FOR_ONE_STICKER_PACK: {
                String argument = uri.getLastPathSegment();
                List<StickerPack> packList;
                packList = StickerPackStore.getPacks();
                for (StickerPack stickerPack : packList) {
                    if (argument.equals(stickerPack.identifier)) {
                        packListToReturn.add(stickerPack);

                        return queryPacks(uri, packListToReturn);
                    }
                }
                return queryPacks(uri, packListToReturn);
            }
            case STICKERS: {
                return queryStickers(uri);
            }

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Adds one row per pack with values in the same order as the column names, so the two lists
     * must change together.
     */
    private Cursor queryPacks(Uri uri, List<StickerPack> packList) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"});
        for (StickerPack stickerPack : packList) {
            cursor.newRow().add(stickerPack.identifier).add(stickerPack.name).add(stickerPack.publisher).add(stickerPack.trayIconFile).add(stickerPack.playStoreLink).add(stickerPack.iosAppDownloadLink).add(stickerPack.publisherEmail).add(stickerPack.publisherWebsite).add(stickerPack.privacyPolicyWebsite).add(stickerPack.licenseAgreementWebsite);
        }
        // Makes the cursor watch this URI for change notifications.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Lists the stickers of the pack named by the last path segment, one row per file with its
     * emojis joined by commas. An unknown identifier gives an empty cursor.
     */
    private Cursor queryStickers(Uri uri) {
        String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (StickerPack stickerPack : StickerPackStore.getPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                for (StickerFile sticker : stickerPack.getStickers()) {
                    cursor.addRow(new Object[]{sticker.fileName, TextUtils.join(",", sticker.emojis)});
                }
            }
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns a read-only descriptor whatever mode is requested.
     */
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {

        Objects.requireNonNull(getContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        String path = uri.getPath();
        Objects.requireNonNull(path);
        if (!isPackAsset(uri)) {
            throw new FileNotFoundException("Unknown sticker file: " + uri);
        }
        // only the last path segment is used, so files are always served from the app's data directory
        String fileName = path.split("/")[uri.getPath().split("/").length - 1];

        // AppPaths.dataDir is set in onCreate; for example, stickers_asset/1/1-2.webp opens
        // <dataDir>/1-2.webp.
        return ParcelFileDescriptor.open(new File(AppPaths.dataDir, fileName), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * True only for a three-segment path under stickers_asset whose pack identifier exists and
     * whose file is that pack's tray icon or one of its stickers.
     */
    private static boolean isPackAsset(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 3 || !"stickers_asset".equals(segments.get(0))) {
            return false;
        }
        String identifier = segments.get(1);
        String fileName = segments.get(2);
        for (StickerPack stickerPack : StickerPackStore.getPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                if (fileName.equals(stickerPack.trayIconFile)) {
                    return true;
                }
                for (StickerFile sticker : stickerPack.getStickers()) {
                    if (fileName.equals(sticker.fileName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Asset types depend only on the match code: stickers are reported as WebP and tray icons
        // as PNG.
        final int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd.com.elnetra.stickermaker.sp.StickerContentProvider." + METADATA_;
            case METADATA_FOR_ONE_STICKER_PACK:
                return "vnd.android.cursor.item/vnd.com.elnetra.stickermaker.sp.StickerContentProvider." + METADATA_;
            case STICKERS:
                return "vnd.android.cursor.dir/vnd.com.elnetra.stickermaker.sp.StickerContentProvider.stickers";
            case STICKERS_ASSET:
                return "image/webp";
            case STICKER_PACK_TRAY_ICON:
                return "image/png";
        }
        // Reached for any unmatched URI, including assets of packs added after onCreate.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    /**
     * The provider is read-only; update, delete and insert all throw.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

}
