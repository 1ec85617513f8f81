/*
 * Keeps one shared Appnext interstitial and the counters that the listener classes update. On a
 * call with no ad, showInterstitial creates one and loads it. On a later call after it has loaded,
 * it shows the ad once ActionCounter.count reaches three and attaches the listeners. When a
 * listener clears the interstitial, the next call loads a new one.
 */
package com.elnetra.stickermaker.helpers;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.elnetra.stickermaker.R;

public class InterstitialManager {
    static Interstitial interstitial;
    static int shownCount;
    static int failCount;
    public static AdDismissCallback closeCallback;

    public static void setCloseCallback(AdDismissCallback callback) {
        closeCallback = callback;
    }

    public static boolean showInterstitial(Context context, boolean showAd) {
        if (failCount == 4) {
            // Stop trying after four failed loads.
            return false;
        }
        if (interstitial != null && interstitial.isAdLoaded()) {
            // Below three counted actions the ad stays loaded but unshown, and the method still
            // returns true.
            if (ActionCounter.count >= 3) {
                interstitial.showAd();
            }
            interstitial.setOnAdLoadedCallback(new AdLoadedListener());
            interstitial.setOnAdOpenedCallback(new AdOpenedListener());
            interstitial.setOnAdClickedCallback(new AdClickedListener());
            interstitial.setOnAdClosedCallback(new AdClosedListener(showAd, context));
            interstitial.setOnAdErrorCallback(new AdErrorListener());
            return true;
        } else if (interstitial == null) {
            interstitial = new Interstitial(context, context.getResources().getString(R.string.Interstitial_placementID));
            // A failed load clears the interstitial, so a later call loads again.
            interstitial.setOnAdErrorCallback(new AdErrorListener());
            interstitial.loadAd();
        }
        return false;
    }
}
