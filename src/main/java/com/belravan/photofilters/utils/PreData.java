/*
 * Typed boolean and long reads and writes against one private SharedPreferences file, fetched
 * afresh on every call.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings by key, in the same "camdak_file" preferences that PreferencesHelper reads, so a value
 * written here (IS_ACTION_BAR) is seen there.
 */
public class PreData {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHARED_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The default comes back when the key is missing; getBoolean throws ClassCastException if the
     * key holds another type.
     */
    public static boolean getDB(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putDB(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the in-memory value is seen by the next
        // getDB at once.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static long getDB(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putDB(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
