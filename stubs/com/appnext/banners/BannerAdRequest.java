// Stand-in for the ad network's banner request (no ads are served here).
package com.appnext.banners;

public class BannerAdRequest {
}
