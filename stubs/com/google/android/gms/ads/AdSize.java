// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads, the RewardedVideoAd era): ads
// are not rebuilt here, and no registry serves it. A banner size.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no width or height here, unlike the SDK's 468×60 full banner.
     */
    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
