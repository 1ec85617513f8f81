/*
 * Keeps sticker counts and deletion flags in the default SharedPreferences and rebuilds the
 * sticker packs from them on every getPacks call. initPrefs must run first, because every other
 * method uses the shared prefs field. The pack count lives under "identifier", pack i's value
 * under key i, and deleted files under "deletedsticker" plus the file name. buildPack turns these
 * into file names of the form i-j.webp, padded with 0.webp.
 */
package com.elnetra.stickermaker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackStore {
    /**
     * Null until initPrefs is called.
     */
    private static SharedPreferences prefs;
    public static void initPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Read-then-write of "StickersMaker": a stored 4 becomes 5, and a missing key becomes 1.
     */
    public static void incrementStickerCount() {
        int stickerCount = StickerPackStore.getInt("StickersMaker", 0);
        prefs.edit().putInt("StickersMaker", ++stickerCount).apply();

    }

    public static void markStickerDeleted(String fname) {
        //flags the sticker file as deleted so that packs leave it out
        prefs.edit().putString("deletedsticker" + fname, "yes").apply();

    }

    public static String getDeletedFlag(String fileName) {
        //"yes" for a deleted sticker file, "no" otherwise
        return prefs.getString("deletedsticker" + fileName, "no");
    }

    public static void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The Integer default is unboxed for getInt, so passing null throws.
     */
    public static Integer getInt(String key, Integer defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    /**
     * builds one sticker pack for each stored identifier, all linking to the play store.
     **/

    public static List<StickerPack> getPacks() {
        List<StickerPack> packs = new ArrayList<>();

        // Number of packs, defaulting to 1 so a fresh install gets pack "1"; a stored 3 builds
        // packs "1" to "3", and 0 builds none.
        int stickerCount = StickerPackStore.getInt("identifier",1);
        for(int i=1;i<=stickerCount; i++)
        packs.add(buildPack(i));



        // Every pack gets the same store link, set after buildPack because the constructor does
        // not take it.
        for (StickerPack pack : packs){
            pack.playStoreLink = "https://play.google.com/store/apps/details?id=com.elnetra.stickermaker";
        }
        return packs;
    }


    /**
     * numberOfStickers - 1 is used as the count of files i-1.webp to i-(n-1).webp for pack i; the
     * default of 1 gives zero files.
     */
    private static StickerPack buildPack(int i) {
        String identifier = String.valueOf(i);
        String name = "Stylish Sticker Maker "+i;
        List<StickerFile> mStickerFiles = new ArrayList<>();
        // Two emoji entries, split on the comma, used for every sticker.
        String defaultStickers = "\u2615,\u2615";
        int numberOfStickers = StickerPackStore.getInt(String.valueOf(i),1);


        //missing or deleted stickers are filled up with "0.webp" so a pack holds at least 3 stickers
        if (numberOfStickers -1 == 0) {
            mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
            mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
            mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
        } else if (numberOfStickers - 1 == 1){
            mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            StickerFile file = new StickerFile(i+"-"+(numberOfStickers-1)+".webp",Arrays.asList(defaultStickers.split(",")));

            String delFlag = StickerPackStore.getDeletedFlag(i+"-"+1+".webp");
            if (delFlag.equals("no")){
            mStickerFiles.add(file);
            } else {
                mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
            }

        } else if (numberOfStickers - 1 == 2){
            // With two files, one placeholder leads and each deleted file is swapped for a
            // placeholder, keeping exactly three entries.
            mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            StickerFile file1 = new StickerFile(i+"-"+1+".webp",Arrays.asList(defaultStickers.split(",")));
            String delFlag = StickerPackStore.getDeletedFlag(i+"-"+1+".webp");
            if (delFlag.equals("no")){
                mStickerFiles.add(file1);
            } else {
                mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
            }

            StickerFile file2 = new StickerFile(i+"-"+2+".webp",Arrays.asList(defaultStickers.split(",")));
            delFlag = StickerPackStore.getDeletedFlag(i+"-"+2+".webp");
            if (delFlag.equals("no")){
                mStickerFiles.add(file2);
            } else {
                mStickerFiles.add(new StickerFile("0.webp", Arrays.asList(defaultStickers.split(","))));
            }

        } else {
            // Here deleted files are dropped, not replaced. A stored 6 gives 1-1 to 1-5; with 1-2
            // and 1-4 deleted, three remain and no padding is added. A stored 0 or less also lands
            // here, with an empty loop.
            for (int j = 1; j <= numberOfStickers -1 ; j++){
                StickerFile file = new StickerFile(i+"-"+j+".webp",Arrays.asList(defaultStickers.split(",")));
                String delFlag = StickerPackStore.getDeletedFlag(i+"-"+j+".webp");
                if (delFlag.equals("no")){
                    mStickerFiles.add(file);
                }

            }
            // The checks run in sequence, and each padding branch brings the list to exactly
            // three, so the later checks are then false; one surviving file gets two placeholders.
            if (mStickerFiles.size() == 0){
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            } if (mStickerFiles.size() == 1){
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            } if (mStickerFiles.size() == 2){
                mStickerFiles.add(new StickerFile("0.webp",Arrays.asList(defaultStickers.split(","))));
            }
        }


        // Publisher, tray file name and contact fields are the same for every pack; only the
        // identifier and name vary with i.
        StickerPack pack = new StickerPack(identifier, name, "Stylish Sticker Maker", "tray.png",
                "stickers@publisher.example", "", "", "");
        // totalSize comes out 0, since these StickerFile entries keep size 0.
        pack.setStickers(mStickerFiles);
        return pack;
    }

}
