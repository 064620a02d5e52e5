/*
 * Manages four full-screen interstitial slots (loading, main, success and wallpaper), plus AdMob
 * banner creation and Google Analytics event helpers. For each slot, a load method builds the
 * AdMob ad once and requests it; a Facebook ads interstitial is created as a fallback only after
 * AdMob reports a load failure. The matching show method displays whichever of the AdMob or
 * Facebook ad is ready, and otherwise starts a new AdMob request. All state lives in static fields
 * shared across the process, so a slot's load method must run before its show method, which uses
 * the AdMob instance without a null check. Closing any interstitial calls the load method again,
 * so the next ad is preloaded.
 */
package com.belravan.photofilters.utils.ad;

import android.content.Context;
import android.util.Log;

import com.belravan.photofilters.base.BaseApp;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FullAdUtils {
    /**
     * AdMob interstitials, one per slot. Each is created once by its load method and reused for
     * the rest of the process, keeping the Context and listener from that first call.
     */
    private static InterstitialAd mInterstitialAdWallpaper;
    private static InterstitialAd mInterstitialAdMain;
    private static InterstitialAd mInterstitialAdSuccess;
    private static InterstitialAd mInterstitialAdLoading;
    /**
     * Facebook fallbacks stay null until the matching AdMob slot reports a load failure, which is
     * why the show methods null-check them before use.
     */
    private static com.facebook.ads.InterstitialAd mInterstitialAdWallpaperFb;
    private static com.facebook.ads.InterstitialAd mInterstitialAdLoadingFb;
    private static com.facebook.ads.InterstitialAd mInterstitialAdMainFb;
    private static com.facebook.ads.InterstitialAd mInterstitialAdSuccessFb;
    /**
     * A single request object is shared by all four AdMob slots. initAdRequest builds it lazily
     * and every interstitial loadAd call reuses it.
     */
    private static AdRequest adRequest;

    /**
     * Builds the shared request only on first use. Every interstitial loadAd call in this class
     * runs this first, so adRequest is never null when passed there.
     */
    private static void initAdRequest() {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
    }

    public static void loadLoading(final Context context) {
        // Returns only when the switch object exists and turns this slot off. If getAdSwitch()
        // returns null, the slot stays enabled.
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isLoading_full()){
            return;
        }

        // Sends the analytics event on every enabled load call. The other three slots send theirs
        // from their show methods instead.
        track(BaseApp.getInstance(), "广告调用展示", "loading大屏调用展示");
        // The ad and its listener are built only once. The context captured by the callbacks is
        // the one from this first call, even if later calls pass a different context.
        if (mInterstitialAdLoading == null) {
            mInterstitialAdLoading = new InterstitialAd(context);
            mInterstitialAdLoading.setAdUnitId("YOUR_ADMOB_LOADING_UNIT_ID");
            mInterstitialAdLoading.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("AdDebug","onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Maps the AdMob error code to a log message. Only the logging depends on the
                    // code; the fallback below runs for every failure code.
                    if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"从广告服务器收到无效响应");
                    } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告单元ID不正确");
                    } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"由于网络错误");
                    } else  if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
                    }else {
                        Log.e("AdDebug","onAdFailedToLoad"+"未知"+errorCode);
                    }
                    // Fall back to the Facebook interstitial when AdMob fails
                    if (mInterstitialAdLoadingFb==null){
                        // Created at most once. Its dismiss callback reruns loadLoading, which
                        // requests AdMob again, so the Facebook ad is reloaded only after another
                        // AdMob failure.
                        mInterstitialAdLoadingFb = new com.facebook.ads.InterstitialAd(
                                context, "YOUR_FB_LOADING_PLACEMENT_ID");
                        mInterstitialAdLoadingFb.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad,AdError fbAdError) {
                                super.onError(ad,fbAdError);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                loadLoading(context);
                            }
                        });
                    }
                    if(mInterstitialAdLoadingFb==null){
                        return;
                    }
                    // Requests a Facebook ad only when none is usable: either not loaded yet, or
                    // loaded but invalidated. A valid loaded ad is kept for showLoadingFull. Any
                    // exception from loadAd is swallowed, so this AdMob callback always completes.
                    if(!mInterstitialAdLoadingFb.isAdLoaded()||mInterstitialAdLoadingFb.isAdInvalidated()){
                        try {
                            mInterstitialAdLoadingFb.loadAd();
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.e("AdDebug","onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Log.e("AdDebug","onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.e("AdDebug","onAdClosed");
                    // Preloads the next ad as soon as this one closes, so the next show call can
                    // find it ready.
                    loadLoading(context);
                }
            });
        }
        initAdRequest();
        // Skips the request when an ad is already waiting or a request is in flight, so repeated
        // load calls do not stack up requests.
        if (!mInterstitialAdLoading.isLoaded() && !mInterstitialAdLoading.isLoading()) {
            mInterstitialAdLoading.loadAd(adRequest);
        }
    }

    /**
     * Shows the AdMob ad if loaded, otherwise a valid loaded Facebook ad. If neither is ready,
     * nothing is shown on this call and an AdMob request starts unless one is already in flight.
     * loadLoading must have run first.
     */
    public static void showLoadingFull() {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isLoading_full()){
            return;
        }
        if (mInterstitialAdLoading.isLoaded()) {
            Log.e("AdDebug","isLoaded");
            mInterstitialAdLoading.show();
        } else {
            // The Facebook ad counts as ready only when it is non-null, loaded and not
            // invalidated; all three checks are needed because it may never have been created.
            if(mInterstitialAdLoadingFb!=null&&mInterstitialAdLoadingFb.isAdLoaded()&&!mInterstitialAdLoadingFb.isAdInvalidated()){
                mInterstitialAdLoadingFb.show();
            }else {
                // This reload goes only to AdMob. The Facebook ad is refreshed only through the
                // failure callback set up in loadLoading.
                if (!mInterstitialAdLoading.isLoading()){
                    initAdRequest();
                    mInterstitialAdLoading.loadAd(adRequest);
                }
            }
        }
    }


    /**
     * Same flow as loadLoading, but for the main slot: gated by isMain_full and with no analytics
     * call, since showMainFull makes that call.
     */
    public static void loadMain(final Context context) {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isMain_full()){
            return;
        }
        if (mInterstitialAdMain == null) {
            mInterstitialAdMain = new InterstitialAd(context);
            mInterstitialAdMain.setAdUnitId("YOUR_ADMOB_MAIN_UNIT_ID");
            mInterstitialAdMain.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("AdDebug","onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"从广告服务器收到无效响应");
                    } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告单元ID不正确");
                    } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"由于网络错误");
                    } else  if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
                    }else {
                        Log.e("AdDebug","onAdFailedToLoad"+"未知"+errorCode);
                    }
                    if (mInterstitialAdMainFb==null){
                        mInterstitialAdMainFb = new com.facebook.ads.InterstitialAd(
                                context, "YOUR_FB_MAIN_PLACEMENT_ID");
                        mInterstitialAdMainFb.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad,AdError fbAdError) {
                                super.onError(ad,fbAdError);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                              // Dismissing the Facebook ad restarts the main slot through AdMob
                              // first, the same way onAdClosed does for the AdMob ad.
                              loadMain(context);
                            }
                        });
                    }
                    if(mInterstitialAdMainFb==null){
                        return;
                    }
                    if(!mInterstitialAdMainFb.isAdLoaded()||mInterstitialAdMainFb.isAdInvalidated()){
                        try {
                            mInterstitialAdMainFb.loadAd();
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.e("AdDebug","onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Log.e("AdDebug","onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.e("AdDebug","onAdClosed");
                    // Preloads the next main ad after this one closes.
                    loadMain(context);
                }
            });
        }
        initAdRequest();
        // Only one request at a time: an ad already loaded or still loading is left as is.
        if (mInterstitialAdMain!=null&&!mInterstitialAdMain.isLoaded() && !mInterstitialAdMain.isLoading()) {
            mInterstitialAdMain.loadAd(adRequest);
        }
    }
    /**
     * Counts calls to showMainFull that pass the switch gate. It is never reset, so the
     * one-in-three pattern continues across screens for the life of the process.
     */
    private static int mainClickCount;
    public static void showMainFull() {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isMain_full()){
            return;
        }
        // The event is sent before the frequency check, so it counts every show request, including
        // those the counter then skips.
        track(BaseApp.getInstance(), "广告调用展示", "main大屏调用展示");
        // Only every third call actually shows an ad
          if (mainClickCount%3!=0){
              mainClickCount++;
              return;
          }
        // The count is incremented on both paths, so it advances on every call. Example: counts 0,
        // 1, 2, 3 on the first four calls give remainders 0, 1, 2, 0, so calls one and four reach
        // the display logic below.
        mainClickCount++;
        // Same order as the other show methods: AdMob ad, then a valid Facebook ad, then a fresh
        // AdMob request. loadMain must have run first.
        if (mInterstitialAdMain.isLoaded()) {
            Log.e("AdDebug","isLoaded");
            mInterstitialAdMain.show();
        } else {
            if(mInterstitialAdMainFb!=null&&mInterstitialAdMainFb.isAdLoaded()&&!mInterstitialAdMainFb.isAdInvalidated()){
                mInterstitialAdMainFb.show();
            }else {
               if (!mInterstitialAdMain.isLoading()){
                   initAdRequest();
                   mInterstitialAdMain.loadAd(adRequest);
               }
            }
        }
    }

    /**
     * Same flow as loadLoading for the success slot, gated by isSuccess_full. The analytics call
     * lives in showSuccessFull.
     */
    public static void loadSuccess(final Context context) {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isSuccess_full()){
            return;
        }
        if (mInterstitialAdSuccess == null) {
            mInterstitialAdSuccess = new InterstitialAd(context);
            mInterstitialAdSuccess.setAdUnitId("YOUR_ADMOB_SUCCESS_UNIT_ID");
            mInterstitialAdSuccess.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("AdDebug","onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"从广告服务器收到无效响应");
                    } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告单元ID不正确");
                    } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"由于网络错误");
                    } else  if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
                    }else {
                        Log.e("AdDebug","onAdFailedToLoad"+"未知"+errorCode);
                    }
                    if (mInterstitialAdSuccessFb==null){
                        mInterstitialAdSuccessFb = new com.facebook.ads.InterstitialAd(
                                context, "YOUR_FB_SUCCESS_PLACEMENT_ID");
                        mInterstitialAdSuccessFb.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad,AdError fbAdError) {
                                super.onError(ad,fbAdError);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // Dismissing the Facebook fallback goes back through loadSuccess,
                                // so AdMob is tried again first.
                                loadSuccess(context);
                            }
                        });
                    }
                    if(mInterstitialAdSuccessFb==null){
                        return;
                    }
                    if(!mInterstitialAdSuccessFb.isAdLoaded()||mInterstitialAdSuccessFb.isAdInvalidated()){
                        try {
                            mInterstitialAdSuccessFb.loadAd();
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.e("AdDebug","onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Log.e("AdDebug","onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.e("AdDebug","onAdClosed");
                    // Preloads the next success ad as soon as this one closes.
                    loadSuccess(context);
                }
            });
        }
        initAdRequest();
        if (!mInterstitialAdSuccess.isLoaded() && !mInterstitialAdSuccess.isLoading()) {
            mInterstitialAdSuccess.loadAd(adRequest);
        }
    }

    /**
     * This slot has no frequency cap: each enabled call tries to show an ad. loadSuccess must have
     * run first, because mInterstitialAdSuccess is used without a null check.
     */
    public static void showSuccessFull() {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isSuccess_full()){
            return;
        }
        track(BaseApp.getInstance(), "广告调用展示", "success大屏调用展示");
        if (mInterstitialAdSuccess.isLoaded()) {
            Log.e("AdDebug","isLoaded");
            mInterstitialAdSuccess.show();
        } else {
            if(mInterstitialAdSuccessFb!=null&&mInterstitialAdSuccessFb.isAdLoaded()&&!mInterstitialAdSuccessFb.isAdInvalidated()){
                mInterstitialAdSuccessFb.show();
            }else {
                // If no ad is ready, nothing is shown now; the new AdMob request only serves a
                // later call.
                if (!mInterstitialAdSuccess.isLoading()){
                    initAdRequest();
                    mInterstitialAdSuccess.loadAd(adRequest);
                }
            }
        }
    }


    /**
     * Same flow as loadLoading for the wallpaper slot, gated by isWallpaper_full.
     */
    public static void loadWallpaper(final Context context) {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isWallpaper_full()){
            return;
        }
        if (mInterstitialAdWallpaper == null) {
            mInterstitialAdWallpaper = new InterstitialAd(context);
            mInterstitialAdWallpaper.setAdUnitId("YOUR_ADMOB_WALLPAPER_UNIT_ID");
            mInterstitialAdWallpaper.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("AdDebug","onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"从广告服务器收到无效响应");
                    } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告单元ID不正确");
                    } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                        Log.e("AdDebug","onAdFailedToLoad"+"由于网络错误");
                    } else  if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        Log.e("AdDebug","onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
                    }else {
                        Log.e("AdDebug","onAdFailedToLoad"+"未知"+errorCode);
                    }
                    if (mInterstitialAdWallpaperFb==null){
                        mInterstitialAdWallpaperFb = new com.facebook.ads.InterstitialAd(
                                context, "YOUR_FB_WALLPAPER_PLACEMENT_ID");
                        mInterstitialAdWallpaperFb.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad,AdError fbAdError) {
                                super.onError(ad,fbAdError);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // Reruns loadWallpaper after the Facebook ad closes, so AdMob is
                                // tried first for the next wallpaper ad.
                                loadWallpaper(context);
                            }
                        });
                    }
                    if(mInterstitialAdWallpaperFb==null){
                        return;
                    }
                    if(!mInterstitialAdWallpaperFb.isAdLoaded()||mInterstitialAdWallpaperFb.isAdInvalidated()){
                        try {
                            mInterstitialAdWallpaperFb.loadAd();
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.e("AdDebug","onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Log.e("AdDebug","onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.e("AdDebug","onAdClosed");
                    // Preloads the next wallpaper ad right after this one closes.
                    loadWallpaper(context);
                }
            });
        }
        initAdRequest();
        if (!mInterstitialAdWallpaper.isLoaded() && !mInterstitialAdWallpaper.isLoading()) {
            mInterstitialAdWallpaper.loadAd(adRequest);
        }
    }
    /**
     * Scroll-triggered and click-triggered calls are counted separately, and neither counter is
     * ever reset.
     */
    private static int wallpaperScrollCount;
    private static int wallpaperClickCount;
    public static void showWallpaperFull(boolean isScroll) {
        if(BaseApp.getInstance().getAdSwitch()!=null&&!BaseApp.getInstance().getAdSwitch().isWallpaper_full()){
            return;
        }
        track(BaseApp.getInstance(), "广告调用展示", "wallpaper大屏调用展示");
        // Scrolls and clicks are counted separately; an ad is shown every fifth one
        if (isScroll) {
            // Scrolls increment before the test, so an ad is attempted on the 5th, 10th and 15th
            // scroll and never on the first.
            wallpaperScrollCount++;
            if (wallpaperScrollCount % 5 != 0) {
                return;
            }
        }else {
            // Clicks test before incrementing, so the first click attempts an ad. Counts 1 to 4
            // then return, and the 6th, 11th and later clicks pass.
            if (wallpaperClickCount%5!=0){
                wallpaperClickCount++;
                return;
            }
            wallpaperClickCount++;
        }

        // Same order as the other show methods: AdMob ad, then a valid Facebook ad, then a fresh
        // AdMob request. loadWallpaper must have run first.
        if (mInterstitialAdWallpaper.isLoaded()) {
            Log.e("AdDebug","isLoaded");
            mInterstitialAdWallpaper.show();
        } else {
            if(mInterstitialAdWallpaperFb!=null&&mInterstitialAdWallpaperFb.isAdLoaded()&&!mInterstitialAdWallpaperFb.isAdInvalidated()){
                mInterstitialAdWallpaperFb.show();
            }else {
                if (!mInterstitialAdWallpaper.isLoading()){
                    initAdRequest();
                    mInterstitialAdWallpaper.loadAd(adRequest);
                }
            }
        }
    }
    /**
     * Creates and starts loading a new banner on every call; nothing is cached, and the caller
     * must attach the returned view to a layout for it to appear. Banners have no Facebook
     * fallback.
     */
    public static AdView showBanner(Context context,AdSize adSize) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        // Uses a fresh local request that shadows the shared adRequest field, so banners never
        // touch the interstitials' request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener only logs. None of its callbacks retries or reloads the banner.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("AdDebug","onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR){
                    Log.e("AdDebug","onAdFailedToLoad"+"从广告服务器收到无效响应");
                } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
                    Log.e("AdDebug","onAdFailedToLoad"+"广告单元ID不正确");
                } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
                    Log.e("AdDebug","onAdFailedToLoad"+"由于网络错误");
                } else  if (errorCode == AdRequest.ERROR_CODE_NO_FILL){
                    Log.e("AdDebug","onAdFailedToLoad"+"广告请求已成功，但由于缺少广告资源");
                }else {
                    Log.e("AdDebug","onAdFailedToLoad"+"未知"+errorCode);
                }
            }
            @Override
            public void onAdOpened() {
                Log.e("AdDebug","onAdOpened");
            }
            @Override
            public void onAdLeftApplication() {
                Log.e("AdDebug","onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e("AdDebug","onAdClosed");
            }
        });
        return mAdView;
    }

    /**
     * Convenience overload that uses AdSize.FULL_BANNER.
     */
    public static AdView showBanner(Context context) {
        return  showBanner(context,AdSize.FULL_BANNER);
    }


    /**
     * Sends a Google Analytics event with category, action and label through the application's
     * default tracker. The application context must be a BaseApp, or the cast throws
     * ClassCastException.
     */
    public static void track(Context context, String category, String action, String label) {
        Tracker tracker = ((BaseApp)context.getApplicationContext()).getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * The same event without a label. Every tracking call in this class uses this form, with
     * BaseApp.getInstance() as the context.
     */
    public static void track(Context context, String category, String action) {
        Tracker tracker = ((BaseApp)context.getApplicationContext()).getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
    /**
     * Category-only event. It has the same BaseApp cast requirement as the other overloads.
     */
    public static void track(Context context, String category) {
        Tracker tracker = ((BaseApp)context.getApplicationContext()).getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .build());
    }
 }
