// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads, the RewardedVideoAd era): ads
// are not rebuilt here, and no registry serves it. loadAd answers
// onAdFailedToLoad(ERROR_CODE_NO_FILL), posted to the main looper; isLoading() is true until then;
// nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener mListener;
    private boolean mLoading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * isLoading() is true only between this call and the posted no-fill answer; show() does
     * nothing afterwards, since nothing ever loads.
     */
    public void loadAd(AdRequest adRequest) {
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            if (mListener != null) {
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void show() {
    }
}
