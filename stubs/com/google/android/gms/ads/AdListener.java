// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads, the RewardedVideoAd era): ads
// are not rebuilt here, and no registry serves it. The callbacks of an interstitial or banner,
// empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
