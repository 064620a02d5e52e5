/*
 * Checks three utils against a Robolectric app whose asset host serves a banner catalogue that
 * differs from the bundled one only in its first colour. The catalogue test reads banners twice
 * through EntityUtils, before and after the queued refresh ends, and tells the bundled copy from
 * the served one by that colour. The setting test stores a flag with PreData before launching a
 * screen. The pictures test creates dated pictures on external storage, scans them with
 * ScanFileUtil, then saves a bitmap with FileUtils and finds it in the media store and in a second
 * scan.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.belravan.photofilters.activity.SettingActivity;
import com.belravan.photofilters.bean.BannerEntity;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.EntityUtils;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.PreData;
import com.belravan.photofilters.utils.ScanFileUtil;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rules of the utils that the jobs rest on (catalogues, shared settings, the pictures
 * on storage).
 */
@RunWith(HostRunner.class)
public class UtilsTest {

    /** The served banner catalogue differs from the bundled one in its first page's colour. */
    private static final String SERVED_COLOR = "#123456";

    /**
     * Used twice: as the path on the asset host whose content the rule replaces, and under
     * stubs/content, where servedBanner reads the text it changes.
     */
    private static final String BANNER = "assets.example/camera/json/banner.json";

    /**
     * JUnit builds a new instance, and so a new rule, for each test, so every test starts with the
     * served banner catalogue in place.
     */
    @Rule
    public Host host = new Host(Host.content(BANNER, servedBanner()));

    @Test
    public void catalogueIsBundledUntilTheQueuedRefreshIsCached() {
        // Filled by the download callback and polled by the wait below; a copy-on-write list lets
        // the two touch it without locking.
        List<String> ended = new CopyOnWriteArrayList<>();
        DownloadSerialQueue queue = new DownloadSerialQueue(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // An entry reads as the URL, a space, then the cause, so a finished refresh gives
                // exactly the string the wait below looks for; any other end cause never matches,
                // and the wait runs out after 10 s and fails.
                ended.add(task.getUrl() + " " + cause);
            }
        });
        // Nothing cached: the bundled catalogue, and a refresh on the caller's queue.
        assertEquals("#EF6C00", banners(queue).get(0).getColor());
        assertTrue(Host.waitFor(() -> ended.contains(Constants.JSON_BANNER_URL + " " + EndCause.COMPLETED), 10000));
        // The next read takes the served copy from the JSON folder.
        assertTrue(new File(Constants.JSON_PATH_BANNER).isFile());
        // The same call as the first read; the only thing that changed between the two reads is
        // the cached file checked above.
        assertEquals(SERVED_COLOR, banners(queue).get(0).getColor());
    }

    @Test
    public void actionBarSettingWrittenByPreDataMakesScreensFull() {
        Application app = RuntimeEnvironment.getApplication();
        // What BaseApp stores on a device with a navigation bar.
        PreData.putDB(app, Constants.IS_ACTION_BAR, true);
        SettingActivity setting = Host.launch(new Intent(app, SettingActivity.class));
        // Only the hide-navigation bit is compared, so other UI flags the screen sets don't
        // matter.
        int flags = setting.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void picturesAreGroupedByFolderAndSavedIntoCamdak() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File storage = Environment.getExternalStorageDirectory();
        File camera = new File(storage, "DCIM/Camera");
        long day = Constants.ONE_DAY;
        // The fifth argument is the date the scan reports, as checked below: older at 10 days, own
        // at 11, newer at 12.
        String older = Host.picture(new File(camera, "older.jpg"), Color.RED, 120, 90, 10 * day, true);
        String newer = Host.picture(new File(camera, "newer.jpg"), Color.RED, 120, 90, 12 * day, true);
        String own = Host.picture(new File(storage, "Camdak/own.jpg"), Color.RED, 120, 90, 11 * day, true);

        Map<String, ArrayList<PictureEntity>> all = ScanFileUtil.getAllPictureList(app);
        // Two folders, DCIM/Camera and Camdak, each keyed by its absolute path.
        assertEquals(2, all.size());
        List<PictureEntity> inCamera = all.get(camera.getAbsolutePath());
        // Newest first: newer (12 days) comes before older (10 days).
        assertEquals(newer, inCamera.get(0).getPath());
        assertEquals(older, inCamera.get(1).getPath());
        assertEquals(12 * day, inCamera.get(0).getDate());
        assertEquals(camera.getAbsolutePath(), inCamera.get(0).getBucket_path());

        // A saved edit lands in Camdak and the media store, and the Camdak scan lists it.
        Bitmap edit = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        edit.eraseColor(Color.GREEN);
        String saved = FileUtils.saveBitmap(app, edit);
        File camdak = new File(storage, Constants.SELF_PICTURE_PATH);
        assertEquals(camdak, new File(saved).getParentFile());
        // Height 48 shows the file holds the 64 by 48 edit and not another picture.
        assertEquals(48, BitmapFactory.decodeFile(saved).getHeight());
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{saved}, null)) {
            // Exactly one row whose DATA column is the saved path, so the save added one
            // media-store entry.
            assertEquals(1, cursor.getCount());
        }
        // Limited to SELF_PICTURE_PATH, the scan yields the Camdak folder only, holding both the
        // earlier picture and the saved edit.
        Map<String, ArrayList<PictureEntity>> mine = ScanFileUtil.getAllPictureList(app, Constants.SELF_PICTURE_PATH);
        assertEquals(1, mine.size());
        List<String> paths = new ArrayList<>();
        for (PictureEntity entity : mine.get(camdak.getAbsolutePath())) {
            paths.add(entity.getPath());
        }
        assertEquals(2, paths.size());
        assertTrue(paths.contains(saved) && paths.contains(own));
    }

    private static List<BannerEntity> banners(DownloadSerialQueue queue) {
        return EntityUtils.getJsonEntity(queue, RuntimeEnvironment.getApplication(), Constants.JSON_PATH_BANNER,
                Constants.JSON_BANNER_URL, Constants.JSON_PATH_PARENT, Constants.BANNER_JSON_NAME).getData();
    }

    /** stubs/content's banner catalogue with another first colour. */
    private static String servedBanner() {
        try {
            String json = new String(Files.readAllBytes(new File("stubs/content", BANNER).toPath()), StandardCharsets.UTF_8);
            // replaceFirst changes only the first match, the first page's colour; the pattern is a
            // regex but holds no special characters.
            return json.replaceFirst("#EF6C00", SERVED_COLOR);
        } catch (IOException e) {
            // Called from the rule's field initializer, which can't throw a checked exception, so
            // the IOException is wrapped.
            throw new UncheckedIOException(e);
        }
    }
}
