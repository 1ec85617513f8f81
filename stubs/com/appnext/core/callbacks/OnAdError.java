// Stand-in for the ad network's callback interface (no ads are served here).
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
