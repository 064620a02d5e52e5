/*
 * Device and package lookups: whether a navigation bar shows, read from a platform resource; the
 * first install time from PackageManager; and an Intent for the app's system details page.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

public class Util {

    /**
     * True when the device shows an on-screen navigation bar, as the system's own
     * config_showNavigationBar says.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, and such devices report
        // no navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * When the app was first installed, in milliseconds; 0 if unknown.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is always installed, so this branch mainly keeps callers
            // free of the checked exception.
            return 0;
        }
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // The caller must start the Intent itself; the "package" Uri names whose details page
        // opens.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
