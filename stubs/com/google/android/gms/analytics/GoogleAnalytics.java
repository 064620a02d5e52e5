// Plain stand-in for Google Analytics (com.google.android.gms.analytics), which no registry serves:
// not a rebuild; nothing is sent anywhere. One instance per process; each newTracker is a new
// Tracker.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * The tracking id is ignored here.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
