/*
 * Smoke-tests the app's screens under Robolectric. One test opens every activity in turn with the
 * extras its callers pass, checks that its content view inflated, and takes a screenshot named
 * after the class. The other test waits until the main screen's arc matches the colour of the
 * banner page on show, then samples pixels of a screenshot. The extras are built from real app
 * data first: seeded pictures scanned through ScanFileUtil, and wallpaper catalogues read through
 * EntityUtils with the app component's download queue.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.activity.FlareActivity;
import com.belravan.photofilters.activity.LoadingActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.MinePictureActivity;
import com.belravan.photofilters.activity.MinePictureBigActivity;
import com.belravan.photofilters.activity.PictureSelectActivity;
import com.belravan.photofilters.activity.PrivacyActivity;
import com.belravan.photofilters.activity.SettingActivity;
import com.belravan.photofilters.activity.SpliceActivity;
import com.belravan.photofilters.activity.WallpaperActivity;
import com.belravan.photofilters.activity.WallpaperMagazineActivity;
import com.belravan.photofilters.activity.WallpaperPagerActivity;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.bean.BannerEntity;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.belravan.photofilters.utils.ScanFileUtil;
import com.liulishuo.okdownload.DownloadSerialQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/**
 * Every activity of the manifest opens with its layout and the extras its callers send,
 * and the main screen shows its placeholders.
 */
@RunWith(HostRunner.class)
public class ScreensTest {

    @Rule
    public Host host = new Host();

    @Test
    public void everyActivityOpensWithItsCallersExtras() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Grants everything Constants.PERMISSION lists before any screen opens.
        shadowOf(app).grantPermissions(Constants.PERMISSION);
        File storage = Environment.getExternalStorageDirectory();
        // Two pictures in different folders, DCIM/Camera and Camdak; the editing screens receive
        // edit, and FilterActivity receives photo.
        String photo = Host.picture(new File(storage, "DCIM/Camera/photo.jpg"), Color.RED, 120, 90, System.currentTimeMillis(), true);
        String edit = Host.picture(new File(storage, "Camdak/edit.jpg"), Color.BLUE, 120, 90, System.currentTimeMillis(), true);
        // The pictures of the selection screen, as PictureSelectActivity hands them to the splice.
        ArrayList<PictureEntity> checked = new ArrayList<>();
        // getAllPictureList groups pictures by folder; flattening its values yields every picture
        // it found, in the form the splice screen receives.
        for (ArrayList<PictureEntity> group : ScanFileUtil.getAllPictureList(app).values()) {
            checked.addAll(group);
        }
        // Exactly two means the scan saw both seeded pictures and nothing else.
        assertEquals(2, checked.size());
        // The download queue is taken from the app's component and passed to each EntityUtils call
        // below.
        DownloadSerialQueue queue = BaseApp.getInstance().getApplicationComponent().getdownloadSerialQueue();
        WallpaperBean featured = EntityUtils.getFeaturedWallpeper(queue, app, Constants.JSON_PATH_FEATURED,
                Constants.JSON_FEATURED_URL, Constants.JSON_PATH_PARENT, Constants.FEATURED_JSON_NAME).getData();
        // getData's list is cast to ArrayList because putParcelableArrayListExtra only takes that
        // type; any other List implementation would throw a ClassCastException here.
        ArrayList<WallpaperBean> magazine = (ArrayList<WallpaperBean>) EntityUtils.getMagazineWallpeper(queue, app,
                Constants.JSON_PATH_MAGAZINE, Constants.JSON_MAGAZINE_URL, Constants.JSON_PATH_PARENT,
                Constants.MAGAZINE_JSON_NAME).getData();

        List<Intent> intents = new ArrayList<>();
        intents.add(intent(LoadingActivity.class));
        intents.add(intent(MainActivity.class));
        intents.add(intent(PictureSelectActivity.class));
        intents.add(intent(FilterActivity.class).putExtra("intent_key", photo));
        intents.add(intent(FlareActivity.class));
        intents.add(intent(SpliceActivity.class).putParcelableArrayListExtra("intent_key", checked));
        intents.add(intent(EditSuccessActivity.class).putExtra("intent_key", edit));
        intents.add(intent(MinePictureActivity.class));
        intents.add(intent(MinePictureBigActivity.class).putExtra("intent_key", edit));
        intents.add(intent(WallpaperActivity.class));
        intents.add(intent(WallpaperMagazineActivity.class).putExtra("intent_key", 1)
                .putParcelableArrayListExtra("intent_key2", magazine));
        intents.add(intent(WallpaperPagerActivity.class).putExtra("intent_key", 1).putExtra("wallpaperBean", featured));
        intents.add(intent(SettingActivity.class));
        intents.add(intent(PrivacyActivity.class));
        // Screens open one after another in list order; the first failure stops the loop, and its
        // message names the screen.
        for (Intent intent : intents) {
            Activity activity = Host.launch(intent);
            // Host.idle(300) lets the new screen settle before its content is inspected.
            Host.idle(300);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // android.R.id.content holds the layout passed to setContentView, so no children means
            // nothing was inflated.
            assertTrue(intent.getComponent().getShortClassName(), content.getChildCount() > 0);
            // The regex drops everything up to the last dot:
            // com.belravan.photofilters.activity.MainActivity becomes MainActivity.
            Host.screenshot(activity, intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void mainScreenShowsItsPlaceholders() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Host.launch(intent(MainActivity.class));
        // The arc takes the colour of the banner page shown, from the catalogue; pages turn by
        // themselves, so the screen is taken once the arc has the shown page's colour.
        DownloadSerialQueue queue = BaseApp.getInstance().getApplicationComponent().getdownloadSerialQueue();
        // The catalogue the banner is built from; the expected colour of each page is read from
        // it.
        List<BannerEntity> banners = EntityUtils.getJsonEntity(queue, app, Constants.JSON_PATH_BANNER,
                Constants.JSON_BANNER_URL, Constants.JSON_PATH_PARENT, Constants.BANNER_JSON_NAME).getData();
        View arc = main.findViewById(R.id.arc_view);
        ViewGroup banner = main.findViewById(R.id.bgabanner);
        // The banner's first child is its ViewPager; pageColor maps the pager's current index
        // straight onto the catalogue list.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        IntSupplier pageColor = () -> Color.parseColor(banners.get(pages.getCurrentItem()).getColor());
        // Pages turn on their own, so the test polls for up to 5 s; the arc's background has to be
        // a ColorDrawable or the cast throws.
        assertTrue(Host.waitFor(() -> ((ColorDrawable) arc.getBackground()).getColor() == pageColor.getAsInt(), 5000));
        Bitmap shot = Host.screenshot(main, "MainScreen");
        // Sampled 4 px in from the arc's left edge, at half its height.
        int arcColor = pixel(shot, arc, 4, arc.getHeight() / 2);
        assertEquals(pageColor.getAsInt(), arcColor);
        // The banner's picture shows over the arc.
        assertNotEquals(arcColor, pixel(shot, banner, banner.getWidth() / 2, banner.getHeight() / 2));
        // Each entry is a block of its own colour, its word on it.
        int[] entries = {R.id.iv_camera, R.id.iv_filter, R.id.iv_joint, R.id.iv_wallpaper, R.id.iv_picture};
        // entries and colors are paired by index; both arrays must keep the same order and length.
        int[] colors = {R.color.main_camera, R.color.main_filter, R.color.main_joint, R.color.main_wallpaper, R.color.main_picture};
        for (int i = 0; i < entries.length; i++) {
            View entry = main.findViewById(entries[i]);
            // Each entry is sampled 4 px in from its top-left corner and must match its colour
            // resource exactly.
            assertEquals(ContextCompat.getColor(app, colors[i]), pixel(shot, entry, 4, 4));
        }
    }

    /** The screenshot's colour at a point of the view. */
    private static int pixel(Bitmap shot, View view, int x, int y) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left corner in window pixels; a view at (0,
        // 600) sampled at (4, 4) reads screenshot pixel (4, 604).
        view.getLocationInWindow(at);
        return shot.getPixel(at[0] + x, at[1] + y);
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent for the class, built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
