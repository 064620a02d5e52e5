/*
 * Drives the wallpaper screens through their UI in Robolectric: a click on the main screen starts
 * WallpaperActivity, a tap on a featured cell starts the pager, and the pager's save and set
 * buttons fetch pictures through a DownloadSerialQueue and report by toast. Each step takes the
 * intent the previous screen started from Host.nextStarted and launches it with Host.launch, and
 * the tests wait on toast text because downloads end later than the click. A WallpaperManager
 * shadow keeps a copy of the set bitmap so the wallpaper can be compared with the saved file. The
 * magazine test writes the cached catalogue itself, so the screens show a known seven magazines.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.WallpaperActivity;
import com.belravan.photofilters.activity.WallpaperMagazineActivity;
import com.belravan.photofilters.activity.WallpaperPagerActivity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.utils.Constants;
import com.liulishuo.okdownload.DownloadSerialQueue;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.Duration;

/**
 * Browsing the wallpapers from the main screen, saving one and setting one as the wallpaper; the
 * magazine strip, its "more" tile and the magazine list. The wallpaper host serves a copy of
 * stubs/content without the sixth featured picture, so that download fails.
 */
@RunWith(HostRunner.class)
@Config(shadows = WallpaperTest.CopyingWallpaperManager.class)
public class WallpaperTest {

    /**
     * A null content takes featured/5.jpg out of the served copy. Pictures are named from 0, so
     * 5.jpg is the sixth picture, pager item 5, the save that fails below.
     */
    @Rule
    public Host host = new Host(Host.content("photo-assets.example/camera/wallpaper/featured/5.jpg", null));

    /** Robolectric's record of the wallpaper keeps the bitmap that the app recycles: keep a copy too. */
    @Implements(WallpaperManager.class)
    public static class CopyingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Static because Robolectric, not the test, creates the shadow, and wallpaperIs reads it
         * without one; it holds the last bitmap set.
         */
        static Bitmap copy;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Copied before the call goes on, so the pixels are kept whatever the app does to its
            // bitmap afterwards.
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            return super.setBitmap(bitmap, visibleCropHint, allowBackup, which);
        }

        /**
         * Robolectric runs resetters between tests, so a previous test's wallpaper can't make
         * wallpaperIs true.
         */
        @Resetter
        public static void reset() {
            copy = null;
            ShadowWallpaperManager.reset();
        }
    }

    /** True when the system wallpaper that Robolectric records is the picture in the file. */
    static boolean wallpaperIs(File picture) {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        Bitmap expected = BitmapFactory.decodeFile(picture.getAbsolutePath());
        // Both records must exist; sameAs then compares size, config and every pixel, and the copy
        // is ARGB_8888 like a default BitmapFactory decode, so only size and pixels can differ.
        return shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && CopyingWallpaperManager.copy != null && CopyingWallpaperManager.copy.sameAs(expected);
    }

    @Test
    public void saveOneFeaturedPictureAndSetAnotherAsWallpaper() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.iv_wallpaper).performClick();
        // Holds the intent the wait saw, since a lambda can't assign a local and the test needs
        // that same intent afterwards.
        Intent[] started = new Intent[1];
        assertTrue(Host.waitFor(() -> (started[0] = Host.nextStarted()) != null, 5000));
        WallpaperActivity wallpapers = Host.launch(started[0]);
        RecyclerView featured = wallpapers.findViewById(R.id.rv_featured);
        // The header and one cell for each of the 12 featured pictures.
        assertEquals(13, featured.getAdapter().getItemCount());
        // Position 0 is the header, so position 3 is the third picture, which the pager shows as
        // 3/12.
        featured.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_preview).performClick();
        WallpaperPagerActivity pager = Host.launch(Host.nextStarted());
        TextView counter = pager.findViewById(R.id.tv_selete);
        assertEquals("3/12", counter.getText().toString());

        File folder = new File(Constants.WALLPAPER_PATH, "featured");
        // Named from 0, the third picture is 2.jpg.
        File saved = new File(folder, "2.jpg");
        String savedText = pager.getString(R.string.wallpaper_resave);
        pager.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(() -> savedText.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A non-empty file, not just the toast, shows the download wrote it.
        assertTrue(saved.length() > 0);
        // Saved again, the picture is there already: no download, and it says so.
        ShadowToast.reset();
        pager.findViewById(R.id.tv_save).performClick();
        assertEquals(savedText, ShadowToast.getTextOfLatestToast());
        // ButterKnife takes the next click once the main looper has run.
        Host.idle(0);

        ((ViewPager) pager.findViewById(R.id.vp_wallpaper)).setCurrentItem(3);
        // Item 3 is the fourth picture, 3.jpg, whose file is compared with the wallpaper below.
        assertEquals("4/12", counter.getText().toString());
        pager.findViewById(R.id.tv_setwallpaper).performClick();
        String setText = pager.getString(R.string.wallpaper_set_success);
        assertTrue(Host.waitFor(() -> setText.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(wallpaperIs(new File(folder, "3.jpg")));

        // One picture saved, then one that the host lacks while the first is still queued: the
        // first one's download, ending first, doesn't report the second as saved.
        Host.idle(0);
        // Paused so the save of 6.jpg, item 6, stays queued while the save of 5.jpg, which the
        // host lacks, is clicked.
        DownloadSerialQueue downloads = Host.downloads(pager);
        downloads.pause();
        ShadowToast.reset();
        ((ViewPager) pager.findViewById(R.id.vp_wallpaper)).setCurrentItem(6);
        pager.findViewById(R.id.tv_save).performClick();
        // As before the set click, this lets the next save click through.
        Host.idle(0);
        ((ViewPager) pager.findViewById(R.id.vp_wallpaper)).setCurrentItem(5);
        pager.findViewById(R.id.tv_save).performClick();
        // Resumed, the serial queue runs 6.jpg first, then fails on 5.jpg.
        downloads.resume();
        String networkBad = pager.getString(R.string.network_bad);
        assertTrue(Host.waitFor(() -> networkBad.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(new File(folder, "6.jpg").length() > 0);
        // That toast alone, no "saved" before it.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void magazineStripEndsOnMoreTileThatListsAllMagazines() throws Exception {
        // The cached catalogue, as a refresh leaves it in the JSON folder: seven magazines.
        String[] paths = {"sea", "city", "forest"};
        StringBuilder json = new StringBuilder("{\"version\": 1, \"data\": [");
        for (int i = 0; i < 7; i++) {
            // Paths repeat every three: magazine 4 gets path city, name Mag 4 and volume Vol.4.
            json.append(i > 0 ? "," : "").append("{\"path\": \"").append(paths[i % 3])
                    .append("\", \"pictureNum\": 6, \"name\": \"Mag ").append(i).append("\", \"volume\": \"Vol.").append(i).append("\"}");
        }
        // The JSON folder may not exist yet on fresh storage, and FileWriter doesn't create
        // missing folders.
        new File(Constants.JSON_PATH_PARENT).mkdirs();
        try (Writer out = new FileWriter(Constants.JSON_PATH_MAGAZINE)) {
            out.write(json.append("]}").toString());
        }

        WallpaperActivity wallpapers = Host.launch(new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class));
        RecyclerView strip = wallpapers.findViewById(R.id.rv_magazine);
        // Six items for seven magazines: the sixth shows the more label in place of its name.
        assertEquals(6, strip.getAdapter().getItemCount());
        strip.scrollToPosition(5);
        // Lets the scroll lay out position 5; without it the view holder lookup below gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View more = strip.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.tv_name).getVisibility());
        View fifth = strip.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.INVISIBLE, fifth.findViewById(R.id.tv_more).getVisibility());

        more.performClick();
        WallpaperMagazineActivity magazines = Host.launch(Host.nextStarted());
        RecyclerView list = magazines.findViewById(R.id.rv_magazine);
        assertEquals(7, list.getAdapter().getItemCount());
        // The list scrolls to the magazine tapped, here the sixth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each list row holds its own picture strip under the same id as the outer list.
        RecyclerView row = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rv_magazine);
        // Picture 2 of Mag 5; the pager counts from 1, so it shows 3/6 for the six pictures.
        row.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_preview).performClick();
        Intent pagerIntent = Host.nextStarted();
        WallpaperBean magazine = pagerIntent.getParcelableExtra("wallpaperBean");
        assertEquals("Mag 5", magazine.getName());
        WallpaperPagerActivity pager = Host.launch(pagerIntent);
        assertEquals("3/6", ((TextView) pager.findViewById(R.id.tv_selete)).getText().toString());
    }
}
