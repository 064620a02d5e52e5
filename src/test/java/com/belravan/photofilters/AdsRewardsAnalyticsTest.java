/*
 * Drives the app's ad, unlock and tracking paths inside Robolectric. It covers a paid filter's
 * unlock popup and rewarded video, the main interstitial placement turning from AdMob to Facebook,
 * the once-only start event, and the Firebase services in the manifest. The paid-filter test
 * reuses FilterAdjustSaveTest's helpers to open the editor and tap list items. It reads the unlock
 * time that PreData stores under the group's key. Ad answers arrive asynchronously, so each check
 * after a tap polls with Host.waitFor rather than asserting at once.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.firebase.MyFirebaseInstanceIDService;
import com.belravan.photofilters.firebase.MyFirebaseMessagingService;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.ad.FullAdUtils;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Ads, rewarded unlocks and analytics through their stand-ins, which answer "no fill"
 * unless a test's own call fills a rewarded video.
 */
@RunWith(HostRunner.class)
public class AdsRewardsAnalyticsTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000. An unlock lasts this long, and the tracking
     * test installs the app 1.5 DAY back.
     */
    private static final long DAY = 86400000L;

    @Rule
    public Host host = new Host();

    @Test
    public void paidFilterOpensForADayOnlyAfterARewardedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FilterActivity activity = FilterAdjustSaveTest.openPicture();
        RecyclerView list = activity.findViewById(R.id.rv_filter);
        // mono/gray: a paid filter shows the popup.
        FilterAdjustSaveTest.tapItem(list, 4);
        // getLatestPopupWindow gives the last popup the application showed; here that is the
        // unlock offer opened by the tap.
        PopupWindow paid = shadowOf(app).getLatestPopupWindow();
        assertTrue(paid.isShowing());

        // No video fills: the network toast, and the filter stays locked.
        FilterAdjustSaveTest.click(paid.getContentView().findViewById(R.id.tv_ad_show));
        String networkBad = app.getString(R.string.network_bad);
        assertTrue(Host.waitFor(() -> networkBad.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(paid.isShowing());
        // Zero, the default passed in, means the group has never been unlocked.
        assertEquals(0L, PreData.getDB(app, "mono", 0L));

        // The video loads after the tap; its reward unlocks the tapped item's group. The next
        // video, preloaded when this one closes, fills too.
        RewardedVideoAd.fillNextLoadForTest("unlock", 1);
        FilterAdjustSaveTest.click(paid.getContentView().findViewById(R.id.tv_ad_show));
        // Queued before the popup closes, so the video preloaded on close also fills; the last
        // part of the test depends on it.
        RewardedVideoAd.fillNextLoadForTest("unlock", 1);
        assertTrue(Host.waitFor(() -> !paid.isShowing(), 5000));
        long unlocked = PreData.getDB(app, "mono", 0L);
        // The stored value is the unlock time in epoch milliseconds, so it must lie within the
        // last minute.
        assertTrue(System.currentTimeMillis() - unlocked < 60000);
        // mono/sepia opens with no popup within the day.
        FilterAdjustSaveTest.tapItem(list, 5);
        assertFalse(paid.isShowing());

        // A day later it is locked again; the preloaded video unlocks it at once.
        PreData.putDB(app, "mono", unlocked - DAY - 1);
        FilterAdjustSaveTest.tapItem(list, 4);
        assertTrue(paid.isShowing());
        FilterAdjustSaveTest.click(paid.getContentView().findViewById(R.id.tv_ad_show));
        assertTrue(Host.waitFor(() -> !paid.isShowing(), 5000));
        // The new unlock time is later, so it is never less than the first one.
        assertTrue(PreData.getDB(app, "mono", 0L) >= unlocked);
    }

    @Test
    public void failedAdmobInterstitialFallsBackToFacebook() throws Exception {
        // The Facebook interstitial sits in a private static field, read and reset through
        // reflection.
        Field facebook = FullAdUtils.class.getDeclaredField("mInterstitialAdMainFb");
        facebook.setAccessible(true);
        // The start's own loads have had their answers; the main placement starts over.
        Host.idle(200);
        // Clearing it first means a non-null value later can only come from this load.
        facebook.set(null, null);
        FullAdUtils.loadMain(RuntimeEnvironment.getApplication());
        // Loading is asynchronous, so right after loadMain the fallback has not been reached.
        assertNull(facebook.get(null));
        // AdMob answers "no fill"; the placement turns to its Facebook interstitial.
        assertTrue(Host.waitFor(() -> get(facebook) != null, 5000));
    }

    @Test
    public void secondDayStartIsTrackedOnce() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        List<Map<String, String>> hits = app.getDefaultTracker().getSentHits();
        // Clears the tracker's recorded hits so that only this test's two starts are counted.
        hits.clear();
        // Installed a day and a half ago; the app starts twice.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - DAY * 3 / 2;
        app.onCreate();
        // The second start must add no second hit for the first category.
        app.onCreate();
        assertEquals(1, hits.stream().filter(hit -> "次日启动".equals(hit.get("&ec"))).count());
        // After 1.5 days the other category must not appear at all.
        assertEquals(0, hits.stream().filter(hit -> "七日启动".equals(hit.get("&ec"))).count());
        assertTrue(PreData.getDB(app, Constants.SECONDARY, false));
    }

    @Test
    public void firebaseServicesAreDeclaredForTheirEventsAndStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row pairs an intent action with the service class the manifest must route it to.
        String[][] services = {
                {"com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseInstanceIDService.class.getName()},
                {"com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService.class.getName()}};
        for (String[] service : services) {
            // setPackage limits resolution to this app's own manifest.
            Intent event = new Intent(service[0]).setPackage(app.getPackageName());
            ResolveInfo declared = app.getPackageManager().resolveService(event, 0);
            assertEquals(service[1], declared.serviceInfo.name);
            // startService returns null when no service answers the intent, so a non-null name
            // shows the service starts.
            assertTrue(app.startService(event) != null);
        }
        // Running create and destroy on each service checks that its lifecycle callbacks complete
        // without throwing.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().destroy();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().destroy();
    }

    /**
     * Wraps the checked exception so the field can be read inside a waitFor lambda.
     */
    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
