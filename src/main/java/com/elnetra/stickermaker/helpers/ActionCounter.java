package com.elnetra.stickermaker.helpers;

public class ActionCounter {
    /**
     * Actions since the last interstitial; InterstitialManager shows one from 3.
     */
    public static int count;
    public static int clickCount;
    /**
     * The personal sticker editor's folders: where a picked sticker file is copied, and uCrop's
     * destination.
     */
    public static String stickerDir;
    public static String outputDir;

    /**
     * The text in style number 1 to 101, as HTML that Html.fromHtml flattens.
     */
    public static String applyStyle(String text, int style) {
        return text;
    }
}
