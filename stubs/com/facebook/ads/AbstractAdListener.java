// Plain stand-in for Facebook Audience Network 5.x (com.facebook.ads): ads are not rebuilt here.
// The SDK is served on Maven Central (audience-network-sdk), but this stand-in is used instead: a
// listener with empty callbacks, for interstitials.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
