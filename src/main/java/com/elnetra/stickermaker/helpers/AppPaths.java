/*
 * Shared mutable paths: an image source, empty by default, and the app data directory.
 */
package com.elnetra.stickermaker.helpers;

public class AppPaths {
    public static String imageSource="";
    public static String dataDir="/data/user/0/com.elnetra.stickermaker";
}
