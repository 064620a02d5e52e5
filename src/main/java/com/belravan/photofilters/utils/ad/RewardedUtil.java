/*
 * Drives one Google Mobile Ads RewardedVideoAd through static state shared by all callers. init
 * must run first because it sets mContext, which is used for fetching the instance and for
 * lifecycle calls. loadRewardedVideo requests an ad. showRewardVideo shows the ad if it is ready;
 * otherwise it keeps the caller's listener, so the ad is shown automatically when it loads. On a
 * reward, the current time is stored under the caller's type through PreData. Closing the ad
 * starts a new load.
 */
package com.belravan.photofilters.utils.ad;

import android.content.Context;
import android.util.Log;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.utils.PreData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedUtil {

    private static Context mContext;
    private static RewardedVideoAd mRewardedVideoAd;

    private static AdRequest adRequest;
    private static AdListemer adListemer;
    private static String mType;
    private static String mAdmobId;
    /**
     * Set to true when a load fails and reset when a new load starts. This lets showRewardVideo
     * retry only after a failure, not while a load is pending.
     */
    private static boolean isLoadFailed;

    public static void init() {
        mContext = BaseApp.getInstance();
        // The instance and listener are set up only once; a repeat call only makes sure the
        // request exists.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
        }
        initAdRequest();
    }

    private static void initAdRequest() {
        if (adRequest == null)
            adRequest = new AdRequest.Builder().build();
    }

    public static void loadRewardedVideo(boolean isReload, String admobId) {
        mAdmobId = admobId;
        // isReload forces a fresh instance and a new request even if an ad is already loaded.
        if (mRewardedVideoAd == null || isReload) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
        }
        initAdRequest();
        if (!mRewardedVideoAd.isLoaded() || isReload) {
            isLoadFailed = false;
            mRewardedVideoAd.loadAd(mAdmobId, adRequest);
        }
    }


    /**
     * Returns true only if the ad was shown now. The listener and type are stored in either case,
     * so a later successful load can still show the ad and notify the caller.
     */
    public static boolean showRewardVideo(String type, AdListemer isCountDown) {
        adListemer = isCountDown;
        mType = type;
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            return true;
        } else {
            // Retries with the id from the last loadRewardedVideo call.
            if (isLoadFailed)
                loadRewardedVideo(false, mAdmobId);
            return false;
        }
    }

    private static RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.e("jfy", "=====onRewardedVideoAdLoaded");
            // A caller is still waiting: showing now succeeds because the ad has just loaded.
            // onLoadSuccess fires after show has been called.
            if (adListemer != null) {
                showRewardVideo(mType, adListemer);
                adListemer.onLoadSuccess();
            }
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
            // The listener is dropped so the next load does not show an ad by itself; the reload
            // below gets one ready for the next request.
            if (adListemer != null) {
                adListemer = null;
            }
            Log.e("jfy", "=====onRewardedVideoAdClosed");
            loadRewardedVideo(false, mAdmobId);
        }

        @Override
        public void onRewarded(RewardItem reward) {
            //保存奖励时间
            PreData.putDB(mContext, mType, System.currentTimeMillis());
            // Each listener is notified once and then cleared, so a later close or load cannot
            // reach it.
            if (adListemer != null) {
                adListemer.onRewarded();
                adListemer = null;
            }
            Log.e("jfy", "=====onRewardedtype:" + reward.getType() + ",amount:" + reward.getAmount());
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.e("jfy", "=====onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            Log.e("jfy", "=====onRewardedVideoAdFailedToLoad" + i);
            // The error code goes to the listener, which is then dropped; the next showRewardVideo
            // call retries the load.
            isLoadFailed = true;
            if (adListemer != null) {
                adListemer.onLoadFaild(i);
                adListemer = null;
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.e("jfy", "=====onRewardedVideoCompleted");
        }
    };

    public interface AdListemer {

        void onLoadSuccess();

        void onLoadFaild(int i);

        void onRewarded();
    }

    public static void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(mContext);
        }
    }

    public static void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(mContext);
        }
    }

    /**
     * Dropping the listener stops a pending load from showing the ad when it arrives.
     */
    public static void cancelShow() {
        if (adListemer != null)
            adListemer = null;
    }

    /**
     * Clears the listener and destroys the ad with the stored application context.
     */
    public static void onDestroy() {
        if (adListemer != null)
            adListemer = null;
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(mContext);
    }
}
