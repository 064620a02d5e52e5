/*
 * Application subclass that sets up shared services once per process. The static block installs
 * default refresh header and footer factories. onCreate stores the singleton and builds the Dagger
 * application component. It then records whether the device has a navigation bar, sends one-time
 * launch events, loads the version and ad-switch entities, starts the ad SDKs and swaps the
 * monospace typeface. Activities and fragments read the component, the entities and the leak
 * watcher through getInstance, so none of these is usable before onCreate has run.
 */
package com.belravan.photofilters.base;

import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.ContextCompat;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.belravan.photofilters.R;
import com.belravan.photofilters.bean.AdSwitchEntity;
import com.belravan.photofilters.bean.VersionEntity;
import com.belravan.photofilters.dagger.component.ApplicationComponent;
import com.belravan.photofilters.dagger.component.DaggerApplicationComponent;
import com.belravan.photofilters.dagger.module.ApplicationModule;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.Util;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.belravan.photofilters.utils.ad.RewardedUtil;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.lang.reflect.Field;

public class BaseApp extends MultiDexApplication {

    static {
        // Runs when the class loads, before any SmartRefreshLayout inflates, so every refresh
        // layout gets these defaults without setup on each screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            MaterialHeader header = new MaterialHeader(context);
            // All four scheme colours are the transparent resource, so the spinner draws no
            // visible colour.
            header.setColorSchemeColors(ContextCompat.getColor(context, R.color.transparent),
                    ContextCompat.getColor(context, R.color.transparent),
                    ContextCompat.getColor(context, R.color.transparent),
                    ContextCompat.getColor(context, R.color.transparent));
            header.setShowBezierWave(false);
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    private ApplicationComponent applicationComponent;
    private VersionEntity versionEntity;
    private AdSwitchEntity adSwitchEntity;
    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    private static BaseApp baseApp;
    private RefWatcher refWatcher;

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public VersionEntity getVersion() {
        return versionEntity;
    }

    public AdSwitchEntity getAdSwitch() {
        return adSwitchEntity;
    }

    public static BaseApp getInstance() {
        return baseApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that everything started later in onCreate can already reach the
        // instance.
        baseApp = this;
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        PreData.putDB(this, Constants.IS_ACTION_BAR, Util.checkDeviceHasNavigationBar(this));
        sAnalytics = GoogleAnalytics.getInstance(this);
        long firstInstallTime = Util.getFirstInstallTime(this);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: if ONE_DAY were 100, an age of 150 falls in the open range (100, 200) and fires
        // the first event, 650 falls in (600, 700) and fires the second, and an age exactly on a
        // bound fires neither.
        long tempTime = currentTimeMillis - firstInstallTime;
        long time = Constants.ONE_DAY;

        // Once the flag is stored, the event is not sent again, even if the app starts several
        // times inside the window; a launch that misses the window never sends it.
        if (!PreData.getDB(this, Constants.SECONDARY, false) && (tempTime > time && tempTime < time * 2)) {
            FullAdUtils.track(this, "次日启动");
            PreData.putDB(this, Constants.SECONDARY, true);
        }
        if (!PreData.getDB(this, Constants.WEEKDARY, false) && (tempTime > time * 6 && tempTime < time * 7)) {
            FullAdUtils.track(this, "七日启动");
            PreData.putDB(this, Constants.WEEKDARY, true);
        }
        // A failure leaves versionEntity null, so callers of getVersion must handle null.
        try {
            versionEntity = EntityUtils.getVersionEntity(this, Constants.JSON_PATH_VERSION, Constants.JSON_VERSION_URL, Constants.JSON_PATH_PARENT, Constants.VERSION_JSON_NAME);
        } catch (Exception e) {

        }
        // As above, a failure leaves adSwitchEntity null for callers of getAdSwitch.
        try {
            adSwitchEntity = EntityUtils.getADSwitchEntity(this, Constants.JSON_PATH_AD, Constants.JSON_AD_URL, Constants.JSON_PATH_PARENT, Constants.AD_SWITCH_JSON_NAME);
        } catch (Exception e) {

        }
        initAd();
        initTextStyle();
        // Outside the LeakCanary analyzer process the watcher is the disabled one, so watch calls
        // from screens do no leak tracking.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            refWatcher = RefWatcher.DISABLED;
        }
        // Activities build their swipe-back helpers in their own onCreate, so this init has to
        // come before the first activity starts.
        BGASwipeBackHelper.init(this, null);
    }

    /**
     * Starts both ad networks and the rewarded helper, then begins loading the four full-screen ad
     * slots ahead of any screen's request.
     */
    private void initAd() {
        AudienceNetworkAds.initialize(this);
        RewardedUtil.init();
        MobileAds.initialize(this);
        FullAdUtils.loadLoading(this);
        FullAdUtils.loadMain(this);
        FullAdUtils.loadSuccess(this);
        FullAdUtils.loadWallpaper(this);
    }

    /**
     * synchronized so two threads calling at once cannot both create a tracker; the first call
     * builds it from the analytics instance set in onCreate, and later calls reuse it.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker("UA-XXXXXXXXX-X");
        }
        return sTracker;
    }

    /**
     * Overwrites the static Typeface.MONOSPACE by reflection, so views asking for the monospace
     * family get the asset font; if the asset or field is missing, the error is printed and the
     * system font stays.
     */
    private void initTextStyle() {
        try {
            Typeface newtf = Typeface.createFromAsset(getAssets(), ".ttf");
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, newtf);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static RefWatcher getRefWatcher() {
        return getInstance().refWatcher;
    }
}
