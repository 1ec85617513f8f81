package com.elnetra.stickermaker.prefs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recreates a StickerFile through its Parcel constructor. It backs StickerFile.CREATOR.
 */
final class StickerFileCreator implements Parcelable.Creator<StickerFile> {

    @Override
    public StickerFile createFromParcel(Parcel source) {
        return new StickerFile(source);
    }

    @Override
    public StickerFile[] newArray(int size) {
        return new StickerFile[size];
    }
}
