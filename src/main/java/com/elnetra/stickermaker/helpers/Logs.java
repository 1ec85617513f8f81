package com.elnetra.stickermaker.helpers;

public class Logs {

    // Event logging is disabled; this does nothing.
    public static void logEvent(String eventName,String value){
    }
}
