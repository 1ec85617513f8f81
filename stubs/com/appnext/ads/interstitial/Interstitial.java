// Stand-in for the ad network's interstitial: it never loads an ad (see com.appnext.core.Ad).
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
