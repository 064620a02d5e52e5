/*
 * Tests the splice feature end to end: picking pictures in PictureSelectActivity's splice mode,
 * the strip's limits, and SpliceActivity's border, pattern, reordering and save steps, down to the
 * pixels of the written file. The pictures are one-colour JPEGs of known sizes made by picture, so
 * heights and the colour at given rows can be computed in advance and checked with assertColour's
 * tolerance. Taps go through tap and drag, which idle the looper around them, and next polls for
 * up to 5 s because a start can follow posted work. Downloads run on the activity's
 * DownloadSerialQueue, which the third test pauses so that two requests queue up together.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.PictureSelectActivity;
import com.belravan.photofilters.activity.SpliceActivity;
import com.belravan.photofilters.bean.PictureEntity;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ScanFileUtil;
import com.belravan.photofilters.widget.edit.SpliceLongView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.okdownload.DownloadSerialQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splice several photos into one long picture, from the home screen's splice button to
 * the saved picture in Camdak. The asset host serves a copy of stubs/content without the large dots
 * pattern, so that download fails.
 */
@RunWith(HostRunner.class)
public class SpliceTest {

    @Rule
    public Host host = new Host(Host.content("assets.example/camera/pattern/dots/large/pattern.pattern", null));

    @Test
    public void threePicturesSpliceIntoOneLongPictureWithTheChosenBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pictures as wide as the screen, so the long view's height is the plain sum 200 + 300 +
        // 250 = 750.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        String[] paths = {
                picture("red", width, 200, Color.RED),
                picture("green", width, 300, Color.GREEN),
                picture("blue", width, 250, Color.BLUE)};
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        MainActivity main = Host.launch(new Intent(app, MainActivity.class));
        // the home banner's page 0 opens the same picker
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bgabanner)).getChildAt(0);
        // The banner's pages appear only after it loads, so the test waits for a child before
        // clicking page 0.
        assertTrue(Host.waitFor(() -> banner.getChildCount() > 0, 5000));
        banner.getChildAt(0).performClick();
        // Page 0 must send the SPLICE mode; its intent is taken off the queue here, so the next
        // one comes from the splice button.
        assertEquals("SPLICE", next().getStringExtra("intent_key"));
        main.findViewById(R.id.iv_joint).performClick();
        Intent select = next();
        assertEquals(PictureSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("SPLICE", select.getStringExtra("intent_key"));
        PictureSelectActivity picker = Host.launch(select);
        RecyclerView grid = picker.findViewById(R.id.rv_picture);
        // Exactly the three seeded pictures.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 3, 5000));
        View reminder = picker.findViewById(R.id.tv_splice_reminder);
        RecyclerView strip = picker.findViewById(R.id.rv_splice_list);
        View button = picker.findViewById(R.id.bt_splice);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.group_splice).getVisibility());
        // Splice mode shows its own controls, with the reminder visible while nothing is picked.
        assertEquals(View.VISIBLE, reminder.getVisibility());

        tap(grid, paths[0]);
        // One picture hides the reminder and shows the strip, but the splice button stays hidden
        // until there are two.
        assertEquals(View.INVISIBLE, reminder.getVisibility());
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());
        tap(grid, paths[2]);
        assertEquals(View.VISIBLE, button.getVisibility());
        // the strip's remove takes the blue one out again, and one left hides the button
        RecyclerView.ViewHolder blue = strip.findViewHolderForAdapterPosition(1);
        // Strip position 1 is blue, the second picture picked.
        blue.itemView.findViewById(R.id.iv_picture_delete).performClick();
        // A short idle lets the removal reach the strip before its count is checked.
        Host.idle(100);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, button.getVisibility());
        tap(grid, paths[1]);
        // Picked red, green, blue, so the strip's order matches paths from top to bottom.
        tap(grid, paths[2]);
        assertEquals(3, strip.getAdapter().getItemCount());
        button.performClick();

        Intent spliceIntent = next();
        List<PictureEntity> chosen = spliceIntent.getParcelableArrayListExtra("intent_key");
        assertEquals(3, chosen.size());
        SpliceActivity splice = Host.launch(spliceIntent);
        View progress = splice.findViewById(R.id.progressbar);
        // Loading can take a while; the progress bar becomes GONE when it ends, with up to 10 s
        // allowed.
        assertTrue(Host.waitFor(() -> progress.getVisibility() == View.GONE, 10000));
        Host.idle(200);
        View longView = splice.findViewById(R.id.splice_view);
        // 200 + 300 + 250 with no border yet.
        assertEquals(750, longView.getHeight());

        // the border panel: padding to its end puts dp_30 between each two pictures, and the
        // radius to its end rounds the pictures' corners
        splice.findViewById(R.id.iv_shrink).performClick();
        Host.idle(300);
        // Padding first, then radius, both dragged past their ends to their maximum values.
        drag(splice.findViewById(R.id.padding_seekbar));
        drag(splice.findViewById(R.id.radius_seekbar));
        Host.idle(100);
        // The gap in pixels, used for every expected row below.
        int gap = app.getResources().getDimensionPixelSize(R.dimen.dp_30);

        // the pattern panel: the colour entry, then pattern.json's colour #FF1E88E5, saved
        splice.findViewById(R.id.iv_pattern).performClick();
        Host.idle(300);
        RecyclerView groups = splice.findViewById(R.id.rv_pattern_group);
        // Group 0 is the colour entry.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(300);
        RecyclerView colours = splice.findViewById(R.id.rv_color_check);
        assertEquals(4, colours.getAdapter().getItemCount());
        // Position 3, the last of four colours.
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        splice.findViewById(R.id.iv_pattern_save).performClick();
        Host.idle(300);

        splice.findViewById(R.id.iv_title_save).performClick();
        Intent done = next();
        assertEquals(EditSuccessActivity.class.getName(), done.getComponent().getClassName());
        // written on a worker thread, not the main one
        assertNotEquals(Looper.getMainLooper().getThread(), Host.RecordingMediaStore.lastInsert);
        String saved = done.getStringExtra("intent_key");
        assertTrue(saved.startsWith(Environment.getExternalStorageDirectory() + "/Camdak/"));
        // The saved path must be the first entry of the group found by scanning Camdak.
        assertEquals(saved, ScanFileUtil.getAllPictureList(app, "Camdak").values().iterator().next().get(0).getPath());
        Bitmap result = BitmapFactory.decodeFile(saved);
        assertNotNull(result);
        assertEquals(width, result.getWidth());
        // Three heights plus two gaps: 750 + 2 × 30 = 810 if dp_30 resolves to 30 px.
        assertEquals(200 + 300 + 250 + 2 * gap, result.getHeight());
        // Red's middle row: half of its 200 px.
        assertColour(Color.RED, result.getPixel(width / 2, 100));
        // The corner pixel shows the background because the radius rounded the first picture's
        // corner.
        assertColour(0xFF1E88E5, result.getPixel(2, 2));
        // Middle of the first gap, which starts at row 200.
        assertColour(0xFF1E88E5, result.getPixel(width / 2, 200 + gap / 2));
        // Green starts at 200 + gap; 150 is half of its 300 px.
        assertColour(Color.GREEN, result.getPixel(width / 2, 200 + gap + 150));
        // The second gap starts at 200 + 300 + gap = 500 + gap.
        assertColour(0xFF1E88E5, result.getPixel(width / 2, 500 + gap + gap / 2));
        // Blue starts after both gaps; 125 is half of its 250 px.
        assertColour(Color.BLUE, result.getPixel(width / 2, 500 + 2 * gap + 125));
        EditSuccessActivity success = Host.launch(done);
        ImageView shown = success.findViewById(R.id.iv_result);
        // The success screen loads its image asynchronously, so the test waits for a drawable.
        assertTrue(Host.waitFor(() -> shown.getDrawable() != null, 5000));
    }

    @Test
    public void theStripRefusesATenthPictureAndOneMoreThanFiveTimesTallerThanWide() throws Exception {
        // 20 × 120 is six times taller than wide, over the limit of five.
        String tall = picture("tall", 20, 120, Color.BLACK);
        String[] paths = new String[10];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = picture("p" + i, 40, 30, Color.GRAY);
        }
        Intent intent = new Intent(app(), PictureSelectActivity.class).putExtra("intent_key", "SPLICE");
        PictureSelectActivity picker = Host.launch(intent);
        RecyclerView grid = picker.findViewById(R.id.rv_picture);
        RecyclerView strip = picker.findViewById(R.id.rv_splice_list);
        // Ten small pictures plus the tall one.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 11, 5000));

        tap(grid, tall);
        assertEquals(app().getString(R.string.picture_to_large), ShadowToast.getTextOfLatestToast());
        // A refused picture adds nothing, and the reminder stays visible.
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_splice_reminder).getVisibility());

        for (int i = 0; i < 9; i++) {
            tap(grid, paths[i]);
        }
        assertEquals(9, strip.getAdapter().getItemCount());
        tap(grid, paths[9]);
        // A tenth pick brings up splice_max_num and the strip keeps nine.
        assertEquals(app().getString(R.string.splice_max_num), ShadowToast.getTextOfLatestToast());
        assertEquals(9, strip.getAdapter().getItemCount());
    }

    @Test
    public void aDownloadedPatternBecomesTheBackgroundAPaidOneStaysLockedAndScrollMovesAPicture() throws Exception {
        // Entities are built by hand and sent straight to SpliceActivity, skipping the picker.
        ArrayList<PictureEntity> chosen = new ArrayList<>();
        int width = app().getResources().getDisplayMetrics().widthPixels;
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int colour : colours) {
            PictureEntity entity = new PictureEntity();
            entity.setPath(picture("c" + colour, width, 100, colour));
            chosen.add(entity);
        }
        SpliceActivity splice = Host.launch(new Intent(app(), SpliceActivity.class).putExtra("intent_key", chosen));
        SpliceLongView longView = splice.findViewById(R.id.splice_view);
        // Three pictures of 100 px: 300.
        assertTrue(Host.waitFor(() -> longView.getHeight() == 300, 10000));

        // picking the top picture shows the arrows; down swaps it with the one below, up back
        long t = SystemClock.uptimeMillis();
        // y = 50 falls inside the top picture, which covers rows 0 to 100.
        longView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width / 2f, 50, 0));
        assertEquals(View.VISIBLE, splice.findViewById(R.id.ll_bitmap_scroll).getVisibility());
        splice.findViewById(R.id.iv_scroll_down).performClick();
        Host.idle(400);
        Bitmap moved = longView.getResultBitmap();
        assertColour(Color.GREEN, moved.getPixel(width / 2, 50));
        // After moving down, green covers rows 0 to 100 and red covers 100 to 200.
        assertColour(Color.RED, moved.getPixel(width / 2, 150));
        // in the middle both arrows work
        View up = splice.findViewById(R.id.iv_scroll_up);
        // The picture is now in the middle, so the up arrow must be both clickable and fully
        // opaque.
        assertTrue(up.isClickable() && up.getAlpha() == 1f);
        up.performClick();
        Host.idle(400);
        // Moving up again puts red back at the top.
        assertColour(Color.RED, longView.getResultBitmap().getPixel(width / 2, 50));

        // a second set of pictures takes the place of the first
        longView.setBitmaps(new ArrayList<>(chosen.subList(1, 3)));
        // Two pictures of 100 px: the height drops to 200, with green first.
        assertTrue(Host.waitFor(() -> longView.getHeight() == 200, 10000));
        assertColour(Color.GREEN, longView.getResultBitmap().getPixel(width / 2, 50));
        assertColour(Color.BLUE, longView.getResultBitmap().getPixel(width / 2, 150));

        // a free pattern: downloaded into the app's files, then tiled behind the pictures
        RecyclerView groups = splice.findViewById(R.id.rv_pattern_group);
        RecyclerView patterns = splice.findViewById(R.id.rv_pattern_check);
        // Three groups: colour at 0, Dots at 1, the paid one at 2.
        assertEquals(3, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(300);
        assertEquals("Dots", ((TextView) splice.findViewById(R.id.tv_pattern_name)).getText().toString());
        patterns.findViewHolderForAdapterPosition(0).itemView.performClick();
        File dots = new File(Constants.FILTER_PATH, "dots/small/pattern.jpg");
        // The free pattern must be downloaded under FILTER_PATH before it is applied.
        assertTrue(Host.waitFor(dots::exists, 5000));
        Host.idle(300);
        splice.findViewById(R.id.iv_pattern_save).performClick();
        Host.idle(300);
        // Saving closes the pattern panel and brings back the title bar.
        assertEquals(View.VISIBLE, splice.findViewById(R.id.cl_title).getVisibility());
        Bitmap tile = BitmapFactory.decodeFile(dots.getPath());
        // the margin set on the first edit leaves the background beside the pictures
        assertEquals(tile.getPixel(1, 5), longView.getResultBitmap().getPixel(1, 5));

        // a tap there selects no picture and hides the arrows; up and down then move nothing
        t = SystemClock.uptimeMillis();
        // (1, 5) lies in the margin, outside every picture.
        longView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        assertEquals(View.INVISIBLE, splice.findViewById(R.id.ll_bitmap_scroll).getVisibility());
        longView.upScrollBitmap();
        longView.downScrollBitmap();
        Host.idle(400);
        // With no picture selected, the calls moved nothing: green is still at the top.
        assertColour(Color.GREEN, longView.getResultBitmap().getPixel(width / 2, 50));

        // the large dots, queued behind the small ones, fail: the small ones' download, ending
        // first, doesn't answer for them, and the background stays
        DownloadSerialQueue downloads = Host.downloads(splice);
        // Paused, so both pattern requests queue up before either runs.
        downloads.pause();
        // Deleted, so the small pattern has to be downloaded again.
        dots.delete();
        // Clears old toasts, so the wait below can only match one raised by this download.
        ShadowToast.reset();
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(300);
        patterns.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(50);
        // Position 1 is the large dots, whose asset is missing.
        patterns.findViewHolderForAdapterPosition(1).itemView.performClick();
        downloads.resume();
        assertTrue(Host.waitFor(() -> app().getString(R.string.network_bad).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The small dots were downloaded again despite the failure of the large ones.
        assertTrue(dots.exists());
        Host.idle(300);
        // The failed download leaves the background unchanged.
        assertEquals(tile.getPixel(1, 5), longView.getResultBitmap().getPixel(1, 5));
        splice.findViewById(R.id.iv_pattern_save).performClick();
        Host.idle(300);

        // a paid pattern: its popup blocks the save, and the ad that never comes keeps it locked
        groups.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.idle(300);
        patterns.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The paid pattern is downloaded like a free one.
        assertTrue(Host.waitFor(() -> new File(Constants.FILTER_PATH, "stripes/thin/pattern.jpg").exists(), 5000));
        Host.idle(300);
        splice.findViewById(R.id.iv_pattern_save).performClick();
        Host.idle(300);
        // The save is refused while the pattern is paid: the pattern panel stays open.
        assertEquals(View.VISIBLE, splice.findViewById(R.id.cl_pattern_select_group).getVisibility());
        View popup = paidPopupView();
        popup.findViewById(R.id.tv_ad_show).performClick();
        Host.idle(300);
        // No ad arrives, so the ad button gives the network_bad toast.
        assertEquals(app().getString(R.string.network_bad), ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.iv_cancel).performClick();
        Host.idle(300);
        // Cancelling closes the popup and the panel; the title bar returns with the earlier dots
        // background still in place.
        assertEquals(View.VISIBLE, splice.findViewById(R.id.cl_title).getVisibility());
        assertEquals(tile.getPixel(1, 5), longView.getResultBitmap().getPixel(1, 5));
    }

    private static void assertColour(int expected, int actual) {
        // Each of red, green and blue must differ by less than 12, and alpha is ignored: FFFF0000
        // matches FFF50A03, with differences of 10, 10 and 3.
        assertTrue(String.format("%08x ~ %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** The content of the popup shown last: the paid popup here. */
    private static View paidPopupView() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The paid popup must still be open when its view is returned.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since captured locals must
        // be effectively final; null from nextStarted means nothing has started yet.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 5000));
        return next[0];
    }

    /** Taps the grid's picture with that path, as the user does, after the 80 ms tap filter. */
    private static void tap(RecyclerView grid, String path) {
        // Idling first makes sure more than the 80 ms of the tap filter has passed since the last
        // tap.
        Host.idle(100);
        List<?> data = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((PictureEntity) data.get(i)).getPath().equals(path)) {
                // Scrolling lays the row out, since findViewHolderForAdapterPosition gives null
                // for rows that are not laid out.
                grid.scrollToPosition(i);
                Host.idle(50);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                Host.idle(50);
                return;
            }
        }
        // A path missing from the grid fails here rather than with a NullPointerException.
        throw new AssertionError("not in the grid: " + path);
    }

    /** Drags the seekbar's thumb from its start to past its end. */
    private static void drag(View seekBar) {
        long t = SystemClock.uptimeMillis();
        float y = seekBar.getHeight() / 2f;
        // The press starts at the left padding plus dp_7, in whole pixels, and dp_1, unrounded,
        // where the thumb starts.
        float x = seekBar.getPaddingLeft() + app().getResources().getDimensionPixelSize(R.dimen.dp_7)
                + app().getResources().getDimension(R.dimen.dp_1);
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving and releasing at the full width go past the end of the track, which stops before
        // the right padding.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, seekBar.getWidth(), y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, seekBar.getWidth(), y, 0));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A one-colour picture in the camera folder, in the media store. */
    private static String picture(String name, int width, int height, int colour) throws IOException {
        // Each name gives its own file, and a repeated name overwrites it; "c" plus the colour int
        // turns Color.RED into c-65536.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name + ".jpg");
        // Dated now, so pictures made later sort ahead of earlier ones.
        return Host.picture(file, colour, width, height, System.currentTimeMillis(), true);
    }
}
