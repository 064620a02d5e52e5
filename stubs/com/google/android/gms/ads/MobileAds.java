// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads, the RewardedVideoAd era): ads
// are not rebuilt here, and no registry serves it. Initialising does nothing; each rewarded video
// instance is new.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context) {
    }

    /**
     * Gives a fresh instance per call, while the SDK hands back one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
