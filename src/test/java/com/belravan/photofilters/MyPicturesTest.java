/*
 * Tests of the saved-pictures screens, driven as a user would. Pictures are written through
 * FileUtils.saveBitmap. The tests then launch the main, list, viewer and result activities with
 * Host.launch, following the intents each screen starts. They check the list order and the picture
 * shown, the media store URI that a share sends, the wallpaper set from a picture, and that the
 * viewer and result screens still enter when the file is missing.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.MinePictureActivity;
import com.belravan.photofilters.activity.MinePictureBigActivity;
import com.belravan.photofilters.adapter.MinePictureAdapter;
import com.belravan.photofilters.utils.FileUtils;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * My pictures: the saved edits listed from the main screen, one shown full size, shared and set as
 * the wallpaper.
 */
@RunWith(HostRunner.class)
@Config(shadows = WallpaperTest.CopyingWallpaperManager.class)
public class MyPicturesTest {

    @Rule
    public Host host = new Host();

    /**
     * Saves a one-colour bitmap through the app and returns its path; the 5 ms sleep keeps two
     * back-to-back saves from getting the same name, where the second would overwrite the first
     * and the list would hold one picture.
     */
    private static String save(int color, int width, int height) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        String path = FileUtils.saveBitmap(RuntimeEnvironment.getApplication(), picture);
        // Saved edits are named by the millisecond.
        Thread.sleep(5);
        return path;
    }

    @Test
    public void listNewestFirstAndOpenTheTappedOneFullSize() throws Exception {
        String older = save(Color.BLUE, 30, 20);
        String newer = save(Color.GREEN, 20, 30);
        // The permission is granted before the main screen starts, so the tap on the pictures
        // button can open the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.iv_picture).performClick();
        // A one-slot array lets the lambda keep the intent that ended the wait, since nextStarted
        // removes it.
        Intent[] started = new Intent[1];
        assertTrue(Host.waitFor(() -> (started[0] = Host.nextStarted()) != null, 5000));
        MinePictureActivity list = Host.launch(started[0]);
        RecyclerView pictures = list.findViewById(R.id.rv_mine_picture);
        MinePictureAdapter adapter = (MinePictureAdapter) pictures.getAdapter();
        // The list fills in after the screen is shown, so the test waits for both rows before
        // reading them.
        assertTrue(Host.waitFor(() -> adapter.getItemCount() == 2, 5000));
        assertEquals(newer, adapter.getItem(0).getPath());
        assertEquals(older, adapter.getItem(1).getPath());

        // Row 1 is the older picture because the list is newest first; its tap must start the
        // viewer with that path under "intent_key".
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent big = Host.nextStarted();
        assertEquals(older, big.getStringExtra("intent_key"));
        MinePictureBigActivity view = Host.launch(big);
        ImageView shown = view.findViewById(R.id.iv_result);
        assertTrue(Host.waitFor(() -> shown.getDrawable() != null, 5000));
        // The tapped picture, the older blue one, fills the width of the screen.
        Bitmap drawn = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), drawn.getWidth());
        int pixel = drawn.getPixel(5, 5);
        // Thresholds rather than an exact match leave room for small shifts in the stored or
        // scaled colour.
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);
        view.findViewById(R.id.iv_back).performClick();
        assertTrue(view.isFinishing());
    }

    /** The picture's media store URI, as the share sends it. */
    private static Uri shared(MinePictureBigActivity view) {
        // The share is a chooser that wraps the ACTION_SEND intent, and the picture's URI travels
        // as that intent's EXTRA_STREAM.
        view.findViewById(R.id.tv_share).performClick();
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Looks up the row whose DATA equals the path and returns its _ID, or -1 when there is none;
     * the cursor is closed on both paths.
     */
    private static long storeId(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /**
     * Opens the viewer on any path, skipping the list, with the same extra that the list sends.
     */
    private static MinePictureBigActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePictureBigActivity.class);
        return Host.launch(intent.putExtra("intent_key", path));
    }

    @Test
    public void viewerAndResultScreenEnterEvenWhenThePictureIsGone() {
        // No file is written at this path, so the screens load a picture that isn't there.
        String gone = FileUtils.getSDPath() + "Camdak/gone.jpg";
        for (Class<?> screen : new Class<?>[]{MinePictureBigActivity.class, EditSuccessActivity.class}) {
            // Both screens are started with the same extra and the same missing path; the screen's
            // name labels the assertion that fails.
            Activity shown = Host.launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("intent_key", gone));
            // The enter transition, held back for the picture, goes on once its load has failed.
            assertTrue(screen.getSimpleName(), Host.waitFor(() -> !(boolean) ReflectionHelpers.getField(
                    ReflectionHelpers.getField(shown, "mActivityTransitionState"), "mIsEnterPostponed"), 5000));
        }
    }

    @Test
    public void shareSendsTheStoreUriAndSetAsWallpaperGivesThePicture() throws Exception {
        String saved = save(Color.RED, 16, 24);
        MinePictureBigActivity view = open(saved);
        // The expected URI is built from the id that the media store gave the saved file.
        assertEquals(Uri.parse("content://media/external/images/media/" + storeId(saved)), shared(view));

        // One idle pass lets the main-thread work left after the share finish before the next tap.
        Host.idle(0);
        view.findViewById(R.id.tv_setwallpaper).performClick();
        String setText = view.getString(R.string.wallpaper_set_success);
        assertTrue(Host.waitFor(() -> setText.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(WallpaperTest.wallpaperIs(new File(saved)));

        // A picture that the media store doesn't hold yet is added to it and shared by its new URI.
        File unlisted = new File(new File(saved).getParentFile(), "unlisted.jpg");
        Files.copy(new File(saved).toPath(), unlisted.toPath());
        // The copy is first shown to have no row, so the URI checked after the share can only come
        // from a row added by the share.
        assertEquals(-1, storeId(unlisted.getPath()));
        Uri uri = shared(open(unlisted.getPath()));
        assertEquals(Uri.parse("content://media/external/images/media/" + storeId(unlisted.getPath())), uri);
    }
}
