// Stand-in for the ad network's error value (no ads are served here).
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
