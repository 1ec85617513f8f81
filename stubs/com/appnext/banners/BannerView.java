// Stand-in for the ad network's banner view: ads are not rebuilt here and no ad server is
// reachable, so a banner never loads; a load reports an error to the listener set at that moment.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.appnext.core.AppnextError;

public class BannerView extends View {
    private BannerListener listener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored here; the SDK sends it to its ad server.
     */
    public void loadAd(BannerAdRequest request) {
        if (listener != null) {
            listener.onError(new AppnextError(AppnextError.NO_ADS));
        }
    }

    public void destroy() {
        listener = null;
    }
}
