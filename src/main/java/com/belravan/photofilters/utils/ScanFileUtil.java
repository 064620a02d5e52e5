/*
 * Queries MediaStore images and builds PictureEntity objects grouped by parent folder. The
 * one-argument getAllPictureList delegates with no filter; with a folder name, a SQL LIKE narrows
 * the query and an exact parent-name check then drops rows whose folder name only appears higher
 * up the path. Groups keep the query's newest-first order because the map is a LinkedHashMap.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belravan.photofilters.bean.PictureEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScanFileUtil {

    /**
     * Only these columns are fetched; each getColumnIndex below looks one of them up by name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * Every picture in MediaStore, newest first, grouped by the folder that holds it. The keys are
     * the folders' paths and no group is empty.
     */
    public static Map<String, ArrayList<PictureEntity>> getAllPictureList(Context context) {
        return getAllPictureList(context, null);
    }

    /**
     * Only the pictures directly inside folders named folderName, for example "Camdak"; null
     * means every folder.
     */
    public static Map<String, ArrayList<PictureEntity>> getAllPictureList(Context context, String folderName) {
        // LinkedHashMap keeps folders in the order their first, newest picture was met, so the
        // folder with the latest picture comes first.
        Map<String, ArrayList<PictureEntity>> map = new LinkedHashMap<>();
        String selection = null;
        String[] selectionArgs = null;
        if (folderName != null) {
            selection = MediaStore.Images.Media.DATA + " like ?";
            // The pattern matches the name as any path segment: "Pics" gives "%/Pics/%", which
            // also matches "/a/Pics/sub/b.jpg", and '_' or '%' in the name act as wildcards; the
            // equals check below rejects such rows.
            selectionArgs = new String[]{"%" + File.separator + folderName + File.separator + "%"};
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " desc");
        // When query returns null the caller gets an empty map rather than an exception.
        if (cursor == null) {
            return map;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows with no path, or a path with no parent folder, are skipped.
                File parent = TextUtils.isEmpty(path) ? null : new File(path).getParentFile();
                if (parent == null || (folderName != null && !folderName.equals(parent.getName()))) {
                    continue;
                }
                PictureEntity entity = new PictureEntity();
                entity.setImageId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                entity.setPath(path);
                entity.setBucket_path(parent.getAbsolutePath());
                entity.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                entity.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)));
                entity.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)));
                entity.setOrientation(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)));
                // date_taken is in milliseconds, date_added in seconds.
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                // A zero or negative DATE_TAKEN counts as missing: 0 with DATE_ADDED 1500 gives
                // date 1500000 ms.
                if (date <= 0) {
                    date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000;
                }
                entity.setDate(date);
                // Each folder's list is made when its first picture arrives, and later pictures
                // append in query order.
                ArrayList<PictureEntity> list = map.get(entity.getBucket_path());
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(entity.getBucket_path(), list);
                }
                list.add(entity);
            }
        } finally {
            // finally closes the cursor even when a getter throws mid-loop.
            cursor.close();
        }
        return map;
    }
}
