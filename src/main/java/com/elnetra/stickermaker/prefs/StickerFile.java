/*
 * Parcelable record of one sticker: its file name, emoji list and size.
 */
package com.elnetra.stickermaker.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StickerFile implements Parcelable {
    StickerFile(String fileName, List<String> emojis){
        this.fileName = fileName; this.emojis = emojis;
    }
    /**
     * size starts at 0, and the constructor that takes a name and emojis does not set it.
     */
    public String fileName; List<String> emojis; long size = 0;

    /**
     * The field order here must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeStringList(this.emojis);
        dest.writeLong(this.size);
    }

    protected StickerFile(Parcel in) {
        this.fileName = in.readString();
        this.emojis = in.createStringArrayList();
        this.size = in.readLong();
    }

    public static final Parcelable.Creator<StickerFile> CREATOR = new StickerFileCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
