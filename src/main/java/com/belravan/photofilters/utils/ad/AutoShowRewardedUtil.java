/*
 * Wraps one Mobile Ads RewardedVideoAd per helper: the constructor fetches the instance and
 * attaches the listener, loadRewardedVideo requests an ad, and the listener's load callback calls
 * showRewardVideo. The owner must forward its onResume, onPause and onDestroy to the matching
 * methods so the ad follows the screen's lifecycle. Every other callback only logs under the "jfy"
 * tag.
 */
package com.belravan.photofilters.utils.ad;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * A per-object rewarded video helper. Every loaded ad shows at once, and rewards are only logged.
 */
public class AutoShowRewardedUtil {

    private Context context;
    private RewardedVideoAd mRewardedVideoAd;

    public AutoShowRewardedUtil(Context context) {
        this.context = context;
        // The field is always null here, so the constructor always creates the instance.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
        }
    }

    public void loadRewardedVideo() {
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
        }
        // An ad that is already loaded is not requested again.
        if (!mRewardedVideoAd.isLoaded()) {
            // The ad unit is a fixed string, and the plain AdRequest adds no targeting.
            mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build());
        }
    }

    public void showRewardVideo() {
        // Calling this before a load finishes does nothing; the load callback shows the ad once it
        // arrives.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * A field initializer runs before the constructor body, so the listener already exists when
     * the constructor registers it.
     */
    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.e("jfy", "=====onRewardedVideoAdLoaded");
            // Any finished load shows the ad immediately, so loadRewardedVideo alone is enough to
            // display one.
            showRewardVideo();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.e("jfy", "=====onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.e("jfy", "=====onRewardedVideoStarted");

        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.e("jfy", "=====onRewardedVideoAdClosed");
        }

        @Override
        public void onRewarded(RewardItem reward) {
            // The reward's type and amount are written to the log; nothing else is done with them.
            Log.e("jfy", "=====onRewardedtype:" + reward.getType() + ",amount:" + reward.getAmount());
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.e("jfy", "=====onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            // The error code i is dropped and no retry follows, so only another loadRewardedVideo
            // call tries again.
            Log.e("jfy", "=====onRewardedVideoAdFailedToLoad");
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.e("jfy", "=====onRewardedVideoCompleted");
        }
    };

    /**
     * resume and pause pass the context the helper was built with.
     */
    public void onResume() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.resume(context);
    }

    public void onPause() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(context);
    }

    public void onDestroy() {
        if (mRewardedVideoAd != null) {
            // Detaching the listener first means later callbacks no longer reach this object.
            mRewardedVideoAd.setRewardedVideoAdListener(null);
            mRewardedVideoAd.destroy(context);
        }
    }

}
