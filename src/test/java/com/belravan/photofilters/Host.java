/*
 * A JUnit rule that puts each test on a fresh device and a live asset host, plus static helpers
 * the tests call between app steps. before() registers a media store that records inserts, reports
 * storage with free room, turns ButterKnife clicks back on, empties the app's folders and starts
 * the AssetServer on the content folder with the proxy pointed at it; after() stops the server and
 * then clears the proxy. The helpers build content copies and pictures, start activities and read
 * the intents the app starts. waitFor and idle pump the main looper while the app's own threads
 * run.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import com.belravan.photofilters.utils.Constants;
import com.liulishuo.okdownload.DownloadSerialQueue;

import butterknife.internal.DebouncingOnClickListener;

import host.AssetServer;
import host.MediaStoreProvider;

/**
 * The device and network around the app: the media store, storage with room on it, and the asset
 * hosts (the stand-in server, reached through the JVM's https proxy setting). It starts activities as
 * the system does and runs the main looper in real time while the app's own threads work.
 */
public class Host extends ExternalResource {

    private final File content;
    private AssetServer server;

    /** Hosts serving stubs/content. */
    public Host() {
        this(new File("stubs/content"));
    }

    /** Hosts serving another content folder, laid out as stubs/content is. */
    public Host(File content) {
        this.content = content;
    }

    @Override
    protected void before() throws IOException {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Creating the provider with this ProviderInfo registers it under the media store
        // authority, so every ContentResolver call on MediaStore URIs in the test reaches
        // RecordingMediaStore.
        Robolectric.buildContentProvider(RecordingMediaStore.class).create(media);
        // The root reports the same total, free and available block counts (1 << 20 = 1,048,576
        // each), so storage reads as holding room.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // Constants fixes the app's folders once per JVM, in the first test's storage: each test
        // starts on a fresh install, with none of the files that an earlier one downloaded or saved.
        // ButterKnife takes one click a frame, through a static flag that the frame sets back: an
        // earlier test whose last frame never ran would leave it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (String folder : new String[]{Constants.JSON_PATH_PARENT, Constants.FILTER_PATH, Constants.FLARE_PATH, Constants.WALLPAPER_PATH}) {
            delete(new File(folder));
        }
        // The server starts only after the folders are emptied, so nothing it serves can land in a
        // folder that is then deleted.
        server = AssetServer.start(content, 0);
        server.setProxy();
    }

    @Override
    protected void after() {
        server.stop();
        AssetServer.clearProxy();
    }

    /**
     * Children are removed before their folder, because File.delete fails on a folder that is not
     * empty; listFiles gives null for a plain or missing file, which ends the recursion, and
     * failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** A copy of stubs/content, under target, whose file at the path holds the text, or is gone if it is null. */
    public static File content(String path, String text) {
        try {
            Path from = new File("stubs/content").toPath();
            // createTempDirectory needs target to exist, and gives each call its own folder, so
            // tests never share an edited copy.
            Path to = Files.createTempDirectory(new File("target").toPath(), "content");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // Files.walk visits a folder before its contents, so each parent is copied
                    // before its files; the first path is the root itself, which maps onto the
                    // empty folder just made.
                    Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // When text is null the file must exist, or Files.delete throws and the call fails
            // with UncheckedIOException.
            if (text == null) {
                Files.delete(to.resolve(path));
            } else {
                // Files.write creates or truncates the file, but its parent folders must already
                // exist in the copy.
                Files.write(to.resolve(path), text.getBytes(StandardCharsets.UTF_8));
            }
            return to.toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes a one-colour JPEG taken at the given time and, if asked, adds it to the media store as
     * the scanner would; returns its path.
     */
    public static String picture(File file, int color, int width, int height, long time, boolean inMediaStore) throws IOException {
        // The file needs a parent folder; a bare name gives a null parent here.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The time is set after the stream closes, because writing the file would move its
        // modified time again.
        file.setLastModified(time);
        if (inMediaStore) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // Only the DATA path goes into the row, and the test fails at once if the store gives
            // back no URI.
            assertNotNull(RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The looper runs and the condition is checked before the deadline is, so even a zero wait
        // does at least one pass, and a condition that holds is never reported as timed out.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller can still see it, and the wait
                // counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while in real time, so that the app's threads can finish. */
    public static void idle(long millis) {
        // With a condition that never holds, the call always returns false after the time; with 0
        // it idles once, usually sleeps 20 ms because the clock hasn't passed the end yet, and
        // then idles once more.
        waitFor(() -> false, millis);
    }

    /** The media store, noting the thread that added a row last: the thread that saved a picture. */
    public static class RecordingMediaStore extends MediaStoreProvider {
        /**
         * Volatile, because it is written on whatever thread inserts and read on the test thread.
         */
        static volatile Thread lastInsert;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            lastInsert = Thread.currentThread();
            return super.insert(uri, values);
        }
    }

    /** The download queue of the screen's presenter, which runs its downloads one at a time. */
    public static DownloadSerialQueue downloads(Activity activity) {
        // Both fields are read by reflection from the activity's presenter, so the activity must
        // have created its presenter first.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mPresenter"), "downloadSerialQueue");
    }

    /** The next activity intent that the app started, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes the intent it returns, so a started intent is only seen once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates, starts and shows the activity that the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name an explicit component; the class is loaded from its name and
            // cast unchecked to the caller's type.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible; the idle after
            // it runs what those steps posted to the main looper.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG under target/screens and returns the picture. */
    public static Bitmap screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }
}
