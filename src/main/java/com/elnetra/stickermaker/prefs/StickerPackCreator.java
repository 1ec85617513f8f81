/*
 * Builds StickerPack objects by calling its Parcel constructor, and supplies sized arrays for
 * Parcelable array handling.
 */
package com.elnetra.stickermaker.prefs;

import android.os.Parcel;
import android.os.Parcelable;

final class StickerPackCreator implements Parcelable.Creator<StickerPack>{

                @Override
                public StickerPack createFromParcel(Parcel source) {
        return new StickerPack(source);
        }

        @Override
        public StickerPack[] newArray(int size) {
        return new StickerPack[size];
        }
        }
