/*
 * Tests of opening the app from its launcher intent. The loading screen must hold for about three
 * seconds before it starts the main screen and finishes. The main screen's banner tips come from
 * the bundled banner.json, and the permission popup shows on a first start. The Host rule serves a
 * copy of the content whose banner.json is replaced, so the test can wait for that file to
 * download into the JSON folder. Launching the main screen again must then show the new tips and
 * no popup.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravan.photofilters.activity.LoadingActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.dialog.PermissPopup;
import com.belravan.photofilters.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The job "open the app": the start as AppStart does it, the main screen's banner from the bundled
 * banner.json, the first-install permission popup, and a changed banner.json on the hosts that is
 * downloaded into the JSON folder and shown on the next start.
 */
@RunWith(HostRunner.class)
public class OpenAppTest {

    /**
     * All ASCII, so its length in chars equals the downloaded file's length in bytes, which the
     * wait below compares.
     */
    private static final String CHANGED_BANNER = "{\"version\": 1, \"data\": ["
            + "{\"color\": \"#43A047\", \"img\": \"https://assets.example/camera/banner/3.jpg\", \"type\": \"new\"},"
            + "{\"color\": \"#E53935\", \"img\": \"https://assets.example/camera/banner/0.jpg\", \"type\": \"sale\"}]}";

    /** The hosts serve a copy of stubs/content whose banner.json is changed. */
    @Rule
    public Host host = new Host(Host.content("assets.example/camera/json/banner.json", CHANGED_BANNER));

    @Test
    public void openTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis();
        // The launcher intent that the package manager resolves must name LoadingActivity, or the
        // cast in launch fails.
        LoadingActivity loading = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 6000));
        // The main screen must not start before 2900 ms have passed; the 6000 ms wait above leaves
        // room past that.
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MainActivity main = Host.launch(next[0]);
        // The pages of the bundled banner.json, each tipped with its type.
        assertEquals(Arrays.asList("splice", "flare", "rating", "filter"), bannerTips(main));
        assertTrue(hasPermissPopup(main));

        // The hosts' changed banner.json comes down into the JSON folder and shows on the next
        // start, which no longer asks for the permissions.
        File cached = new File(Constants.JSON_PATH_PARENT, "banner.json");
        // The wait ends only when the whole changed file is there; a partly written file has a
        // different length and keeps it waiting.
        assertTrue(Host.waitFor(() -> cached.length() == CHANGED_BANNER.length(), 10000));
        // The same intent is launched again as a new instance, which stands for the next start.
        MainActivity again = Host.launch(next[0]);
        assertEquals(Arrays.asList("new", "sale"), bannerTips(again));
        assertFalse(hasPermissPopup(again));
    }

    /** Turns the banner through its pages and reads the tip each one shows. */
    private static List<String> bannerTips(MainActivity main) {
        ViewGroup banner = main.findViewById(R.id.bgabanner);
        ViewPager pager = null;
        TextView tip = null;
        // The pager and the tip text are found among the banner's direct children; if there are
        // several of a kind the last one wins, and a missing one ends in a NullPointerException
        // below.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if (child instanceof ViewPager) {
                pager = (ViewPager) child;
            } else if (child instanceof TextView) {
                tip = (TextView) child;
            }
        }
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The page changes without a smooth scroll, and the tip is read right after each
            // change.
            pager.setCurrentItem(i, false);
            tips.add(tip.getText().toString());
        }
        return tips;
    }

    private static boolean hasPermissPopup(MainActivity main) {
        // Only a PermissPopup whose dialog is showing counts; a popup fragment that is present but
        // dismissed does not.
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PermissPopup && ((PermissPopup) f).getDialog().isShowing());
    }
}
