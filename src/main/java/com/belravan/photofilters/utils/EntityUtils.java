/*
 * Each public getter binds one catalogue to its TypeToken and to its version from version.json,
 * then hands off to getJsonData. version.json and the ad switch go through getEntity, which has no
 * envelope and no version check. Reading and downloading are decoupled: downloads go into a
 * DownloadSerialQueue and write the file that the next read sees, so a fresh catalogue only shows
 * up on a later call. All parsing uses one shared Gson and the read helper, which always closes
 * its stream.
 */
package com.belravan.photofilters.utils;

import android.content.Context;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.bean.AdSwitchEntity;
import com.belravan.photofilters.bean.BannerEntity;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.FilterEntity;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.bean.PatternEntity;
import com.belravan.photofilters.bean.VersionEntity;
import com.belravan.photofilters.bean.WallpaperBean;
import com.belravan.photofilters.bean.api.JsonData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the JSON catalogues. Each read takes the copy cached under localPath when it is there and
 * parses, else the copy bundled in the assets under fileName, so the result is never null. A fresh
 * copy is downloaded from url into localDir, for the next read, when the cached one is missing or
 * broken or its version is below the one version.json gives for that catalogue.
 */
public class EntityUtils {

    /**
     * One Gson reused for every read; it keeps no per-call state.
     */
    private static final Gson GSON = new Gson();

    public static JsonData<List<BannerEntity>> getJsonEntity(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        // The anonymous TypeToken subclass keeps the full generic type, a JsonData of a List of
        // BannerEntity, which Gson needs to build the list elements.
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<List<BannerEntity>>>() {}.getType(), getVersion().getBannerVersion());
    }

    public static JsonData<FilterEntity> getFilterEntity(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<FilterEntity>>() {}.getType(), getVersion().getFilterVersion());
    }

    public static JsonData<List<ColorEntity>> getEffectEntity(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<List<ColorEntity>>>() {}.getType(), getVersion().getEffectVersion());
    }

    public static JsonData<List<FlareEntity>> getFlareEntity(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<List<FlareEntity>>>() {}.getType(), getVersion().getFlareVersion());
    }

    public static JsonData<PatternEntity> getSplicePattern(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<PatternEntity>>() {}.getType(), getVersion().getPattern());
    }

    public static JsonData<WallpaperBean> getFeaturedWallpeper(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<WallpaperBean>>() {}.getType(), getVersion().getFeaturedWallpaperVersion());
    }

    public static JsonData<List<WallpaperBean>> getMagazineWallpeper(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName) {
        return getJsonData(queue, context, localPath, url, localDir, fileName,
                new TypeToken<JsonData<List<WallpaperBean>>>() {}.getType(), getVersion().getMagazineWallpaperVersion());
    }

    /**
     * version.json has no envelope. It is downloaded again on every start, so the next start
     * knows the newest versions.
     */
    public static VersionEntity getVersionEntity(Context context, String localPath, String url, String localDir, String fileName) {
        return getEntity(context, localPath, url, localDir, fileName, VersionEntity.class);
    }

    public static AdSwitchEntity getADSwitchEntity(Context context, String localPath, String url, String localDir, String fileName) {
        return getEntity(context, localPath, url, localDir, fileName, AdSwitchEntity.class);
    }

    /**
     * Example: the cached banner file has version 3 and version.json says 4. Since 3 < 4, a
     * download is queued, but the cached version 3 data is still returned now. With a cached
     * version 4, nothing is queued.
     */
    private static <T> JsonData<T> getJsonData(DownloadSerialQueue queue, Context context, String localPath, String url, String localDir, String fileName, Type type, int version) {
        JsonData<T> jsonData = readFile(localPath, type);
        // A file that parses but has no data key counts as broken, the same as a missing one, so
        // the bundled asset is used this time.
        if (jsonData == null || jsonData.getData() == null) {
            queue.enqueue(refreshTask(url, localDir, fileName));
            // The asset's version is not checked; the queued download is what brings the newer
            // file.
            return readAsset(context, fileName, type);
        }
        // The test is strictly below: equal versions keep the cache with no download, and a cache
        // newer than version.json is kept too.
        if (jsonData.getVersion() < version) {
            queue.enqueue(refreshTask(url, localDir, fileName));
        }
        return jsonData;
    }

    /**
     * Unlike getJsonData, this always queues a download, whether or not the cached file parsed. It
     * takes the queue from BaseApp rather than from a parameter.
     */
    private static <T> T getEntity(Context context, String localPath, String url, String localDir, String fileName, Type type) {
        T entity = readFile(localPath, type);
        // Queued after the read, so the download never rewrites the file while it is read. The
        // application's shared queue is used, as no screen is there yet.
        BaseApp.getInstance().getApplicationComponent().getdownloadSerialQueue()
                .enqueue(refreshTask(url, localDir, fileName));
        return entity != null ? entity : EntityUtils.<T>readAsset(context, fileName, type);
    }

    /**
     * The versions of the catalogues, as the version.json read at start says; all 0 without one.
     */
    private static VersionEntity getVersion() {
        // Depends on BaseApp already holding the version read at start. Until it does, every
        // catalogue is compared against a freshly made VersionEntity.
        VersionEntity versionEntity = BaseApp.getInstance().getVersion();
        return versionEntity != null ? versionEntity : new VersionEntity();
    }

    /**
     * setPassIfAlreadyCompleted(false): a file downloaded before is fetched again, not reported
     * as done.
     */
    private static DownloadTask refreshTask(String url, String localDir, String fileName) {
        // localPath is expected to be localDir plus fileName, so that this download replaces the
        // file readFile looks at.
        return new DownloadTask.Builder(url, localDir, fileName).setPassIfAlreadyCompleted(false).build();
    }

    /**
     * Null when the file is missing, empty, half written or not valid JSON.
     */
    private static <T> T readFile(String path, Type type) {
        File file = new File(path);
        // A missing file is the normal first-run case, and it falls back without an exception.
        if (!file.exists()) {
            return null;
        }
        try {
            // read closes the stream, on success and on error, through its try-with-resources.
            return read(new FileInputStream(file), type);
        } catch (IOException | JsonParseException e) {
            // Gson's JsonSyntaxException and JsonIOException both extend JsonParseException, so a
            // truncated download ends up here.
            return null;
        }
    }

    private static <T> T readAsset(Context context, String fileName, Type type) {
        try {
            return read(context.getAssets().open(fileName), type);
        } catch (IOException e) {
            // With no usable cache and no asset there is nothing to return, so the read fails
            // instead of giving null.
            throw new IllegalStateException("No bundled " + fileName, e);
        }
    }

    private static <T> T read(InputStream in, Type type) throws IOException {
        // UTF-8 is fixed so parsing does not depend on the device's default charset. Closing the
        // reader also closes the stream.
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // fromJson returns null for an empty stream, which readFile's callers treat the same
            // as a missing file.
            return GSON.fromJson(reader, type);
        }
    }
}
