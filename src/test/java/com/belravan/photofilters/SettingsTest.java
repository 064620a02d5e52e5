/*
 * Walks the settings flows a user reaches from the main screen: the settings page's feedback,
 * share, rating, privacy and version entries, the privacy WebView's back handling, and the main
 * screen's update dialog, gift box, rating banner page and exit confirmation. Every tap goes
 * through click, which idles the main looper so that listeners and fragment transactions finish
 * before the assertions run. Results are read either from the next started intent, unwrapped from
 * a chooser where there is one, or by searching the support fragment manager for the expected
 * dialog fragment. The update dialog is brought up by raising the version code held on BaseApp
 * above the installed one.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.PrivacyActivity;
import com.belravan.photofilters.activity.SettingActivity;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.dialog.AdDialog;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.dialog.UpdateDialog;
import com.belravan.photofilters.utils.CommonUtils;
import com.belravan.photofilters.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The job "settings, privacy page, rating and update dialogs, leaving the app", as a user does it
 * from the main screen.
 */
@RunWith(HostRunner.class)
public class SettingsTest {

    /**
     * The asset PrivacyActivity must load first; it is also pushed below as the first history
     * entry.
     */
    private static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    @Rule
    public Host host = new Host();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsFromTheMainScreen() throws Exception {
        MainActivity main = Host.launch(new Intent(app, MainActivity.class));
        click(main, R.id.iv_title_setting);
        Intent next = Host.nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Host.launch(next);
        // The installed versionName from the package manager; the screen shows it with a "V" in
        // front.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());

        click(setting, R.id.fl_feedback);
        // Feedback and share each start a chooser, so chosen() unwraps the intent offered inside
        // it.
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The body is mailto_send formatted with brand plus model, the OS release and the
        // V-prefixed version, in that order.
        assertEquals(app.getString(R.string.mailto_send, Build.BRAND + Build.MODEL, Build.VERSION.RELEASE, "V" + versionName),
                mail.getStringExtra(Intent.EXTRA_TEXT));

        click(setting, R.id.fl_share);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app), share.getStringExtra(Intent.EXTRA_TEXT));

        click(setting, R.id.fl_comment);
        RatingDialog rating = find(setting, RatingDialog.class);
        // tv_rate lives in the rating dialog's own view, so the search starts from that view and
        // not from the activity's window.
        click(rating.getView(), R.id.tv_rate);
        assertStorePage(Host.nextStarted());
        // The flag must be written to SHARED_FILE; the default is false, so a missing key fails
        // the check.
        assertTrue(app.getSharedPreferences(Constants.SHARED_FILE, 0).getBoolean(Constants.IS_RATATE, false));
        // After the rate tap, the dialog fragment must no longer be attached.
        assertNull(find(setting, RatingDialog.class));

        click(setting, R.id.fl_privacy);
        assertEquals(PrivacyActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // The installed version: no update.
        click(setting, R.id.fl_version);
        // The held version code equals the installed one, so the version entry shows no dialog.
        assertNull(find(setting, UpdateDialog.class));
        // One above the installed code makes the same tap show the update dialog; the value stays
        // on the BaseApp instance until the end of this method.
        BaseApp.getInstance().getVersion().setVersionCode(CommonUtils.getVersionCode(app) + 1);
        click(setting, R.id.fl_version);
        UpdateDialog update = find(setting, UpdateDialog.class);
        String message = ((TextView) update.getView().findViewById(R.id.tv_update_msg)).getText().toString();
        assertFalse(message.trim().isEmpty());
        // The text shown must equal the held update message's toString.
        assertEquals(BaseApp.getInstance().getVersion().getUpdateMsg().toString(), message);
        click(update.getView(), R.id.tv_update);
        assertStorePage(Host.nextStarted());
    }

    @Test
    public void privacyPageShowsPrivacyHtmlAndBackWalksItsHistoryFirst() throws Exception {
        // Opening and closing the asset makes the test fail early if privacy.html is not packaged.
        app.getAssets().open("privacy.html").close();
        PrivacyActivity privacy = Host.launch(new Intent(app, PrivacyActivity.class));
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.web_view));
        assertEquals(PRIVACY_URL, web.getLastLoadedUrl());

        // The user follows the page's link to privacy_data.html.
        web.pushEntryToHistory(PRIVACY_URL);
        // Two entries in the history, so the WebView can go back exactly once.
        web.pushEntryToHistory("file:///android_asset/privacy_data.html");
        privacy.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        // The first back press goes back inside the WebView, so the activity stays open.
        assertFalse(privacy.isFinishing());
        privacy.onBackPressed();
        // With no page left to go back to, the next back press finishes the activity.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void mainScreenUpdateOnceADayGiftBoxRatingPageAndLeaving() {
        // Set before either launch, so both main screens see a newer version than the installed
        // one.
        BaseApp.getInstance().getVersion().setVersionCode(CommonUtils.getVersionCode(app) + 1);
        Intent intent = new Intent(app, MainActivity.class);
        assertNotNull(find(Host.launch(intent), UpdateDialog.class));
        MainActivity main = Host.launch(intent);
        // Only the first launch shows the update dialog; a second launch in the same test shows
        // none.
        assertNull(find(main, UpdateDialog.class));

        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_title_ad_c).getVisibility());
        click(main, R.id.iv_title_ad_c);
        // The tap on the gift box must attach an AdDialog.
        assertNotNull(find(main, AdDialog.class));

        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bgabanner)).getChildAt(0);
        // Jumps straight to page 2 with no animation; the 50 ms idle lets the pager lay out its
        // children.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too; only the one whose left edge
            // equals scrollX is on screen, and only that one is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(main, RatingDialog.class));

        main.onBackPressed();
        // The negative button dismisses the confirmation and keeps the app open.
        leaveDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        AlertDialog leave = leaveDialog();
        assertEquals(app.getString(R.string.back_msg), ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        // The positive button, under the back_msg question, finishes the main screen.
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    private static AlertDialog leaveDialog() {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(FragmentActivity activity, int id) {
        // Searching from the decor view finds ids anywhere in the window, not only in the content
        // layout.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // An id missing from that view tree gives null, and performClick then throws a
        // NullPointerException.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent offered in the chooser that the screen started last. */
    private static Intent chosen() {
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent offered to the user travels in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the suffix is checked, so any store host passes; the data string also serves as the
        // failure message.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or null; nested child fragments are not
        // searched.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
