/*
 * Static helpers only. getVersionCode reads this app's own package info and turns a
 * NameNotFoundException into 0 instead of passing it to the caller.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * The installed versionCode, compared with the one version.json reports. 0 if unknown.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
