/*
 * Drives the two ways a photo reaches the editor from the main screen: the camera intent round
 * trip, and the gallery picker with its folder popup. Each test launches MainActivity through
 * Host, taps an entry with click so that posted work runs, and then reads the next started intent
 * to see where control went and with which extras. The camera test plays the camera app itself: it
 * writes the file the output URI names and then delivers RESULT_OK. The picker test seeds pictures
 * with fixed, interleaved timestamps, so the newest-first order and the folder counts are known in
 * advance.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.PictureSelectActivity;
import com.belravan.photofilters.bean.PictureEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * From the main screen, take a photo with the camera or pick one of the device's pictures,
 * and open it in the editor.
 */
@RunWith(HostRunner.class)
public class PickPhotoTest {

    /**
     * A JUnit rule, so Host can act before and after every test method of this class.
     */
    @Rule
    public Host host = new Host();

    /**
     * The application Robolectric built for this test; permissions are granted on its shadow and
     * every intent here is built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call launches a new MainActivity, so a test that needs one screen twice keeps the
     * returned instance.
     */
    private MainActivity main() {
        return Host.launch(new Intent(app, MainActivity.class));
    }

    /**
     * Both permissions are granted before the tap, so it leads straight to the capture intent and
     * not to the runtime request exercised by the refusal test.
     */
    @Test
    public void cameraPhotoOpensInTheEditor() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private field, so reflection has to open it before the static map can be
        // read and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With both permissions already held, tapping the camera entry skips the permission
        // request entirely.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        click(main.findViewById(R.id.iv_camera));

        // getNextStartedActivityForResult removes the recorded start, so the action, request code
        // and output URI all come from this one tap.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // receiveResult below finds the request code again from this same intent, so 102 is only
        // checked here.
        assertEquals(102, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI under the app's FileProvider authority; its first path
        // segment names the root it maps to.
        assertEquals("com.camdak.fileProvider", output.getAuthority());
        // The camera app writes its photo where the URI points: file_paths.xml maps "camdak" to Camdak/.
        assertEquals("camdak", output.getPathSegments().get(0));
        // The file is rebuilt from the URI's last segment: a URI ending in camdak/X.jpg maps to
        // the external storage directory plus Camdak/X.jpg.
        File shot = new File(Environment.getExternalStorageDirectory(), "Camdak/" + output.getLastPathSegment());
        Host.picture(shot, Color.RED, 40, 30, System.currentTimeMillis(), false);
        // A null result intent, so the activity has to locate the photo through the output it
        // chose when it sent the capture intent.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent editor = Host.nextStarted();
        assertEquals(FilterActivity.class.getName(), editor.getComponent().getClassName());
        // Both sides are made canonical, so two spellings of the same path, for example through a
        // symlink, still compare equal.
        assertEquals(shot.getCanonicalFile(), new File(editor.getStringExtra("intent_key")).getCanonicalFile());
        // The path sent to the editor must also be one of the paths handed to
        // MediaScannerConnection.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(editor.getStringExtra("intent_key")));
    }

    /**
     * Only storage is granted, so the tap must ask for the camera alone; refusing it must bring up
     * a dialog whose positive button opens this app's system settings page.
     */
    @Test
    public void cameraRefusedLeadsToTheAppSettings() {
        // Storage is granted, the camera is refused at the request: one refusal is enough.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        click(main.findViewById(R.id.iv_camera));

        // Robolectric records the permission request as an activity start with this action, so it
        // is taken off the queue here before the settings intent is read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestedPermissions.length);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The refusal is delivered by hand, with the request's own code and permissions, just as
        // the system would deliver it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // The latest dialog must be the explanation shown after the refusal; a different dialog
        // type makes the cast fail.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // "package:" plus this package's name points the details screen at this app only.
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // The dialog must close itself once its positive button has sent the user to settings.
        assertFalse(dialog.isShowing());
    }

    /**
     * Times of 1,000,000 to 5,000,000 ms alternate between two folders, so the grid's order shows
     * a sort by time across folders, not by folder.
     */
    @Test
    public void pickedPictureOpensInTheEditor() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // Camera's times 1e6, 3e6 and 5e6 leave gaps for the Shots times 2e6 and 4e6 added later.
        String camera1 = Host.picture(new File(root, "DCIM/Camera/a.jpg"), Color.RED, 40, 30, 1_000_000L, true);
        String camera2 = Host.picture(new File(root, "DCIM/Camera/c.jpg"), Color.BLUE, 40, 30, 3_000_000L, true);
        String camera3 = Host.picture(new File(root, "DCIM/Camera/e.jpg"), Color.CYAN, 40, 30, 5_000_000L, true);
        // Reading pictures needs storage only; the camera permission is not granted here.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main().findViewById(R.id.iv_filter));
        // The same intent launches the picker twice below, so both launches carry the same extras.
        Intent started = Host.nextStarted();
        assertEquals(PictureSelectActivity.class.getName(), started.getComponent().getClassName());
        // The banner's flare entry opens this screen with the same intent plus this extra.
        started.putExtra("intent_key2", "flare");
        // With a single folder, "all" ties with it and still heads the popup.
        assertEquals(Arrays.asList("All photos", "3 photos", "Camera", "3 photos"),
                rows(showFolders(Host.launch(started), 3)));

        // A second folder, Shots, whose times fall between Camera's.
        String shots1 = Host.picture(new File(root, "Pictures/Shots/b.jpg"), Color.GREEN, 40, 30, 2_000_000L, true);
        String shots2 = Host.picture(new File(root, "Pictures/Shots/d.jpg"), Color.YELLOW, 40, 30, 4_000_000L, true);
        // A new launch is needed because the first screen scanned storage before Shots existed.
        PictureSelectActivity select = Host.launch(started);
        RecyclerView folders = showFolders(select, 5);
        RecyclerView grid = select.findViewById(R.id.rv_picture);
        List<PictureEntity> shown = ((BaseQuickAdapter<PictureEntity, ?>) grid.getAdapter()).getData();
        // The grid lays its pictures out in four columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Newest first, across both folders: e at 5e6, d at 4e6, c at 3e6, b at 2e6, a at 1e6.
        assertEquals(Arrays.asList(camera3, shots2, camera2, shots1, camera1), paths(shown));
        // Two strings per row: the combined entry with 3 + 2 = 5 photos, then Camera with 3 and
        // Shots with 2.
        assertEquals(Arrays.asList("All photos", "5 photos", "Camera", "3 photos", "Shots", "2 photos"), rows(folders));

        // Position 2 is Shots, because position 0 is "All photos" and position 1 is Camera.
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        shown = ((BaseQuickAdapter<PictureEntity, ?>) grid.getAdapter()).getData();
        // Choosing a folder narrows the grid to that folder's pictures, still newest first.
        assertEquals(Arrays.asList(shots2, shots1), paths(shown));
        assertEquals("Shots", ((TextView) select.findViewById(R.id.tv_picture_path)).getText().toString());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup may close after a delay, so its state is polled for up to 2 s instead of being
        // checked once.
        assertTrue(Host.waitFor(() -> !popup.isShowing(), 2000));

        // Within Shots, position 0 is d at 4e6 and position 1 is b at 2e6, which is shots1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent editor = Host.nextStarted();
        assertEquals(FilterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(shots1, editor.getStringExtra("intent_key"));
        // The extra put on the picker's intent must reach the editor unchanged.
        assertEquals("flare", editor.getStringExtra("intent_key2"));
    }

    /** Waits for the grid to hold the device's pictures, taps the folder name and returns the popup's list. */
    private RecyclerView showFolders(PictureSelectActivity select, int pictures) {
        RecyclerView grid = select.findViewById(R.id.rv_picture);
        // The grid fills asynchronously; polling waits for exactly the expected count, and a stale
        // or partial scan fails here after 5 s.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == pictures, 5000));
        click(select.findViewById(R.id.tv_picture_path));
        // The application shadow records the PopupWindow shown most recently, which is the folder
        // list opened by the tap.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(Host.waitFor(popup::isShowing, 2000));
        // rv_popup is looked up in the popup's own content view, because the popup is not part of
        // the activity's view tree.
        return popup.getContentView().findViewById(R.id.rv_popup);
    }

    /**
     * Taps the view and runs what the tap posted: ButterKnife's clicks are enabled again, and a
     * dialog button's listener runs, only through the main looper.
     */
    private static void click(View view) {
        view.performClick();
        // idle runs every task queued on the main looper, including ones posted by the click,
        // until none is left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Paths in display order, so a whole list can be compared with a single assertEquals.
     */
    private static List<String> paths(List<PictureEntity> entities) {
        List<String> paths = new ArrayList<>();
        for (PictureEntity entity : entities) {
            paths.add(entity.getPath());
        }
        return paths;
    }

    /** Each row's folder name and count, as shown. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition finds only rows that are laid out, so every row
            // must be on screen; an off-screen row returns null and fails here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(R.id.tv_directory_name)).getText().toString());
            // Name, then count, for each row: three rows give six strings.
            texts.add(((TextView) row.findViewById(R.id.tv_directory_phtot_num)).getText().toString());
        }
        return texts;
    }
}
