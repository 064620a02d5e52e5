// Plain stand-in for Google Mobile Ads (com.google.android.gms.ads, the RewardedVideoAd era): ads
// are not rebuilt here, and no registry serves it. A rewarded video never loads and never rewards:
// loadAd answers onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL), posted to the main looper, so
// paid items stay locked. Only a test's own call changes that:
// RewardedVideoAd.fillNextLoadForTest(type, amount) makes the next loadAd (on any instance) answer
// onRewardedVideoAdLoaded, and show() of that loaded ad then delivers, posted in turn,
// onRewardedVideoAdOpened, onRewardedVideoStarted, onRewardedVideoCompleted, onRewarded(type,
// amount) and onRewardedVideoAdClosed. Nothing in the app calls it.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /**
     * Static, so one fill is shared by all instances and taken by whichever loadAd runs next, then
     * cleared.
     */
    private static RewardItem sNextFill;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private RewardItem mLoaded;

    /** Test hook: the next loadAd succeeds, and showing that ad rewards this type and amount. */
    public static void fillNextLoadForTest(String type, int amount) {
        sNextFill = new RewardItem() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public int getAmount() {
                return amount;
            }
        };
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    /**
     * The fill is taken now, not when the post runs, so a fill set after this call waits for the
     * following load.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        RewardItem fill = sNextFill;
        sNextFill = null;
        mHandler.post(() -> {
            if (fill != null) {
                mLoaded = fill;
            }
            if (mListener != null && fill != null) {
                mListener.onRewardedVideoAdLoaded();
            } else if (mListener != null) {
                mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded != null;
    }

    public void show() {
        RewardItem reward = mLoaded;
        if (reward == null) {
            return;
        }
        mLoaded = null;
        // All five callbacks run back to back in one post, with no video shown, and only once per
        // loaded fill.
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(reward);
                mListener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        mListener = null;
    }
}
