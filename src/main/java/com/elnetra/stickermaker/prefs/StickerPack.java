/*
 * Holds one sticker pack's descriptive fields and its sticker list, and can be written to and
 * rebuilt from a Parcel. setStickers stores the list and recomputes totalSize from the stickers'
 * sizes. The Parcel constructor restores totalSize as it was written instead of recomputing it.
 */
package com.elnetra.stickermaker.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StickerPack implements Parcelable {
    final String publisherEmail;
    final String publisherWebsite;
    final String privacyPolicyWebsite;
    final String licenseAgreementWebsite;
    public String identifier;
    String name;
    String publisher;
    String trayIconFile;
    /**
     * The main constructor sets neither iosAppDownloadLink nor playStoreLink;
     * StickerPackStore.getPacks fills in playStoreLink afterwards.
     */
    String iosAppDownloadLink;
    /**
     * Null until setStickers is called, so getStickers returns null on a freshly constructed pack.
     */
    private List<StickerFile> stickers;
    private long totalSize;
    /**
     * The main constructor leaves this false; it is only written to and read from the Parcel.
     */
    private boolean enabled;
    String playStoreLink;

    StickerPack(String identifier, String name, String publisher, String trayIconFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayIconFile = trayIconFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /**
     * Sums the stickers' sizes into totalSize, e.g. three entries of size 0 give 0; a null list
     * throws NullPointerException.
     */
    void setStickers(List<StickerFile> stickers) {
        this.stickers = stickers;
        totalSize = 0;
        for (StickerFile sticker : stickers) {
            totalSize += sticker.size;
        }
    }

    public List<StickerFile> getStickers() {
        return stickers;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one to one, so adding
     * or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        dest.writeString(this.publisher);
        dest.writeString(this.trayIconFile);
        dest.writeString(this.publisherEmail);
        dest.writeString(this.publisherWebsite);
        dest.writeString(this.privacyPolicyWebsite);
        dest.writeString(this.licenseAgreementWebsite);
        dest.writeString(this.iosAppDownloadLink);
        dest.writeTypedList(this.stickers);
        dest.writeLong(this.totalSize);
        dest.writeString(this.playStoreLink);
        // The boolean is written as a single byte, 1 or 0.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected StickerPack(Parcel in) {
        this.identifier = in.readString();
        this.name = in.readString();
        this.publisher = in.readString();
        this.trayIconFile = in.readString();
        this.publisherEmail = in.readString();
        this.publisherWebsite = in.readString();
        this.privacyPolicyWebsite = in.readString();
        this.licenseAgreementWebsite = in.readString();
        this.iosAppDownloadLink = in.readString();
        // Rebuilt through StickerFile.CREATOR, the counterpart of writeTypedList above.
        this.stickers = in.createTypedArrayList(StickerFile.CREATOR);
        this.totalSize = in.readLong();
        this.playStoreLink = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StickerPack> CREATOR = new StickerPackCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
