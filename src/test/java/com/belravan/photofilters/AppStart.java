/*
 * Walks the app's start-up chain. It launches the manifest's launcher intent, lets that activity
 * run for a second and records it, then follows whichever activity it started next. It stops when
 * nothing new is started within five seconds.
 */
package com.belravan.photofilters;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (README: mvn -B test -Dtest=AppStart): the application class and
 * the launcher activity come from the manifest, and each activity that the app starts is shown in
 * turn. Prints each activity shown and writes a PNG of its screen under target/screens.
 */
@RunWith(HostRunner.class)
public class AppStart {

    @Rule
    public Host host = new Host();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Host.launch(intent);
            Host.idle(1000);
            String name = activity.getClass().getSimpleName();
            System.out.println("shown: " + name);
            Host.screenshot(activity, name);
            Intent[] next = new Intent[1];
            // The array lets the lambda hand back the intent it polled. If the wait times out,
            // next[0] stays null and the loop ends.
            Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 5000);
            intent = next[0];
        }
    }
}
