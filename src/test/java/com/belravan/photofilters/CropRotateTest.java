/*
 * Exercises the editor's crop and rotate panels on a generated two-colour picture, and checks the
 * saved file rather than the screen. Pictures are written to external storage and opened through
 * FilterActivity, with their path in the "intent_key" extra. Each edit is read back from the file
 * the editor passes to EditSuccessActivity. FlareTest shares the static helpers write, openEditor,
 * save and tap. Every tap is followed by a short idle so the next tap is taken.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.FilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Crop and rotate a photo in the editor, and the confirmation on leaving after an edit. */
@RunWith(HostRunner.class)
public class CropRotateTest {

    @Rule
    public Host host = new Host();

    /** Writes the picture into the pictures folder. */
    static File write(Bitmap picture) throws IOException {
        // Always the same path, so each call overwrites the previous picture.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pure red and blue reach the editor unchanged; the quality
            // value 100 is ignored for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor on the picture, as the picture list does. */
    static FilterActivity openEditor(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        intent.putExtra("intent_key", picture.getAbsolutePath());
        FilterActivity editor = Host.launch(intent);
        // The loading dialog stays up until the picture reaches the renderer.
        assertTrue(Host.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("FilterActivity") == null, 5000));
        return editor;
    }

    /** A 2:1 picture, red on its left half and blue on its right. */
    private static FilterActivity openEditor() throws IOException {
        // 200 × 100 gives the 2:1 ratio that the crop and rotate checks measure against.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Covers x from 100 to 200, the right half.
        new Canvas(picture).drawRect(100, 0, 200, 100, blue);
        return openEditor(write(picture));
    }

    /** The picture as loaded into the editor (the hold-to-compare view shows it unedited). */
    private static Drawable shown(FilterActivity editor) {
        return ((ImageView) editor.findViewById(R.id.iv_picture_original)).getDrawable();
    }

    /**
     * The editor's own save: the file EditSuccessActivity is opened with, read back.
     * Saving opens EditSuccessActivity with a scene transition, which holds the editor's layout until
     * the user comes back, so each test saves once, at its end.
     */
    static Bitmap save(FilterActivity editor) {
        tap(editor.getWindow().getDecorView(), R.id.iv_title_save);
        Intent[] next = new Intent[1];
        // Polls Host.nextStarted until the editor's save starts its next activity.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 5000));
        assertEquals(EditSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // Decoding the path in the extra reads what was written to disk, not what the screen
        // shows.
        return BitmapFactory.decodeFile(next[0].getStringExtra("intent_key"));
    }

    private static View cropItem(FilterActivity editor, int position) {
        RecyclerView list = editor.findViewById(R.id.rv_crop);
        // Scrolling and idling first ensure the item has a view holder;
        // findViewHolderForAdapterPosition gives null for items off screen.
        list.scrollToPosition(position);
        Host.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then a frame: the editor's buttons take one tap a frame. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(100);
    }

    @Test
    public void fourThreeCropOfWidePictureSavesFourThree() throws IOException {
        FilterActivity editor = openEditor();
        View screen = editor.getWindow().getDecorView();
        Drawable before = shown(editor);
        // The 0.02 tolerance leaves room for rounding in the decoded size.
        assertEquals(2.0, before.getIntrinsicWidth() / (double) before.getIntrinsicHeight(), 0.02);

        // A 1:1 crop cancelled leaves the picture as it was.
        tap(screen, R.id.iv_edit_croup);
        cropItem(editor, 2).performClick();
        tap(screen, R.id.iv_crop_cancel);

        tap(screen, R.id.iv_edit_croup);
        // The item at position 5 gives the 4:3 result checked after saving.
        cropItem(editor, 5).performClick();
        // The checked item is drawn fully opaque and the others at alpha 0.3.
        assertEquals(1f, cropItem(editor, 5).getAlpha(), 0f);
        assertEquals(0.3f, cropItem(editor, 1).getAlpha(), 0f);
        tap(screen, R.id.iv_crop_save);

        // 4:3 out of a 2:1 picture keeps its whole height.
        Bitmap cropped = save(editor);
        assertEquals(before.getIntrinsicHeight(), cropped.getHeight());
        // A 4:3 crop of 200 × 100 at full height is about 133 × 100, and 133/100 = 1.33 is within
        // 0.02 of 4/3.
        assertEquals(4.0 / 3, cropped.getWidth() / (double) cropped.getHeight(), 0.02);
    }

    @Test
    public void quarterTurnSwapsSidesAndLeavingAsksFirst() throws IOException {
        FilterActivity editor = openEditor();
        View screen = editor.getWindow().getDecorView();
        Drawable before = shown(editor);

        tap(screen, R.id.iv_edit_rotate);
        tap(screen, R.id.rotate_right);
        // The panel draws the turned picture on screen before the user saves it.
        Host.screenshot(editor, "rotate");
        tap(screen, R.id.iv_rotate_save);

        Bitmap turned = save(editor);
        // A quarter turn swaps the sides, so 200 × 100 becomes 100 × 200.
        assertEquals(before.getIntrinsicHeight(), turned.getWidth());
        assertEquals(before.getIntrinsicWidth(), turned.getHeight());
        // A right turn brings the red left half to the top.
        assertTrue(Color.red(turned.getPixel(turned.getWidth() / 2, turned.getHeight() / 4)) > 240);
        // The point at three quarters of the height must be blue; the threshold of 240 tolerates
        // slight colour shifts from saving.
        assertTrue(Color.blue(turned.getPixel(turned.getWidth() / 2, turned.getHeight() * 3 / 4)) > 240);

        // After a saved edit, back asks first: "edit" stays, "exit" leaves.
        PopupWindow ask = backAsks(editor, null);
        tap(ask.getContentView(), R.id.tv_edit);
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        // Passing the first popup makes backAsks wait for a newly shown popup, not the one already
        // dismissed.
        tap(backAsks(editor, ask).getContentView(), R.id.tv_exit);
        assertTrue(editor.isFinishing());
    }

    private static PopupWindow backAsks(FilterActivity editor, PopupWindow previous) {
        // Back only asks here; the editor must not be finishing until exit is tapped.
        editor.onBackPressed();
        PopupWindow[] ask = new PopupWindow[1];
        // Polls for a showing popup that differs from previous; the array carries it out of the
        // lambda.
        assertTrue(Host.waitFor(() -> (ask[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != previous
                && ask[0].isShowing(), 2000));
        assertFalse(editor.isFinishing());
        return ask[0];
    }
}
