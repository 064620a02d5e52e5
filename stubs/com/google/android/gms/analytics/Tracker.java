// Plain stand-in for Google Analytics (com.google.android.gms.analytics), which no registry serves:
// not a rebuild; nothing is sent anywhere. The tracker records every hit it is sent, in order;
// tests read (and may clear) them through getSentHits(). A hit is the map HitBuilders built, e.g.
// "&ec" the category, "&ea" the action.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> mSentHits = Collections.synchronizedList(new ArrayList<>());

    Tracker() {
    }

    public void send(Map<String, String> params) {
        // Stored as passed; the real Tracker merges in its own fields and dispatches.
        mSentHits.add(params);
    }

    /** Every hit sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return mSentHits;
    }
}
