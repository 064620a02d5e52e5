/*
 * One lazily created instance holds every live activity in the order they were created.
 * getInstance is synchronized so two first callers cannot make two stacks.
 */
package com.belravan.photofilters.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. BaseActivity adds itself on create and removes itself on destroy.
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity except those of the given class, for example everything above
     * the home screen.
     */
    public void finishAllWithOutClass(Class<?> cls) {
        // Loops over a copy, so removeActivity calls from finishing activities cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // An exact class match, so subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
