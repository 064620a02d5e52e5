/*
 * Path and save helpers over the device's storage. saveBitmap builds its folder from getSDPath,
 * writes a full-quality JPEG named after the current time, then records the file in MediaStore so
 * gallery queries list it. getFilePath reads the private files folder through BaseApp's instance,
 * and fileExists treats a null or empty path as absent.
 */
package com.belravan.photofilters.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belravan.photofilters.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The root of external storage, ending with a separator, for example "/storage/emulated/0/".
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * The app's own files folder, where the catalogues, LUTs, flares and patterns are kept. Needs
     * BaseApp.onCreate to have run.
     */
    public static String getFilePath() {
        return BaseApp.getInstance().getFilesDir().getAbsolutePath();
    }

    public static boolean fileExists(String path) {
        // A null or empty path returns false before any File is built.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Writes the picture as a JPEG into the Camdak folder of external storage, adds it to
     * MediaStore and returns its path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(getSDPath() + Constants.SELF_PICTURE_PATH);
        // mkdirs returns false when the folder cannot be made; failing here stops the save before
        // the stream below would fail on a missing folder.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // One timestamp serves the file name and both dates: time 5123 gives "5123.jpg",
        // DATE_ADDED 5 in seconds and DATE_TAKEN 5123 in milliseconds.
        long time = System.currentTimeMillis();
        File file = new File(dir, time + ".jpg");
        // try-with-resources closes the stream even when compress throws; quality 100 is the
        // highest JPEG setting.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        // The Uri that insert returns is not used; the caller gets the file path instead.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
