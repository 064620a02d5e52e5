/*
 * Stand-in for the device's media store (authority "media"), which Robolectric has no provider for:
 * the images table at MediaStore.Images.Media.EXTERNAL_CONTENT_URI and its item URIs, over SQLite.
 * An insert whose _data names a file fills the columns the values lack from that file. The start
 * command and the tests register it for MediaStore.AUTHORITY; the app's manifest doesn't name it.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name makes this an in-memory database, so rows last only as long as this provider
        // instance, unlike the device's persistent store.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Media.DATA + " TEXT, " + Media.DISPLAY_NAME + " TEXT, " + Media.TITLE + " TEXT, "
                        + Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.BUCKET_ID + " INTEGER, "
                        + Media.DATE_ADDED + " INTEGER, " + Media.DATE_MODIFIED + " INTEGER, "
                        + Media.DATE_TAKEN + " INTEGER, " + Media.WIDTH + " INTEGER, " + Media.HEIGHT + " INTEGER, "
                        + Media.ORIENTATION + " INTEGER, " + Media.MIME_TYPE + " TEXT, " + Media.SIZE + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = where(uri, selection);
        return helper.getReadableDatabase().query(TABLE, projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either URI, where the platform's media provider gives the
        // directory and item image types.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues row = new ContentValues(values);
        String path = row.getAsString(Media.DATA);
        if (path != null && new File(path).isFile()) {
            fillFromFile(row, new File(path));
        }
        // No change is notified after insert, update or delete, so ContentObservers registered on
        // the media URIs are not called, unlike on a device.
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        return id < 0 ? null : ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
    }

    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
                return selection;
            case IMAGE_ID:
                String byId = Media._ID + "=" + ContentUris.parseId(uri);
                return selection == null ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** Fills what the media scanner would read from the file, keeping the values given. */
    private static void fillFromFile(ContentValues row, File file) {
        String name = file.getName();
        File parent = file.getAbsoluteFile().getParentFile();
        long modified = file.lastModified();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        String mime = bounds.outMimeType != null ? bounds.outMimeType : URLConnection.guessContentTypeFromName(name);
        int dot = name.lastIndexOf('.');
        putIfAbsent(row, Media.DISPLAY_NAME, name);
        putIfAbsent(row, Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        putIfAbsent(row, Media.BUCKET_DISPLAY_NAME, parent.getName());
        putIfAbsent(row, Media.BUCKET_ID, parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        putIfAbsent(row, Media.DATE_ADDED, modified / 1000);
        putIfAbsent(row, Media.DATE_MODIFIED, modified / 1000);
        putIfAbsent(row, Media.DATE_TAKEN, modified);
        putIfAbsent(row, Media.WIDTH, Math.max(bounds.outWidth, 0));
        putIfAbsent(row, Media.HEIGHT, Math.max(bounds.outHeight, 0));
        putIfAbsent(row, Media.ORIENTATION, orientation(file));
        putIfAbsent(row, Media.MIME_TYPE, mime);
        putIfAbsent(row, Media.SIZE, file.length());
    }

    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static void putIfAbsent(ContentValues row, String key, long value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }
}
