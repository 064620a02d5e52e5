/*
 * Follows a photo through FilterActivity's filter, adjust and effect panels into the saved file
 * and EditSuccessActivity, checking what reaches the ImageGLSurfaceView's filter config and
 * intensities. openPicture writes a small JPEG and launches the editor with its path. It then
 * waits for the renderer to hold the picture and for the filter and effect catalogues to be on
 * disk; the other tests here and the ads tests start from it. click, tapItem and dragToEnd drive
 * views by hand and idle the main looper after each step, so posted work runs before the next
 * step.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravan.photofilters.activity.EditSuccessActivity;
import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.bean.ColorEntity;
import com.belravan.photofilters.bean.api.FilterBean;
import com.belravan.photofilters.dialog.RatingDialog;
import com.belravan.photofilters.seekbar.MySeekBar;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.PreData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.okdownload.DownloadSerialQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Filter, adjust and colour a photo in FilterActivity, save it, and the result screen.
 * The asset host serves a copy of stubs/content without film/cool's LUT, so that download fails.
 */
@RunWith(HostRunner.class)
public class FilterAdjustSaveTest {

    private static final File CONTENT = Host.content("assets.example/camera/filter/film/cool/filter.filter", null);

    @Rule
    public Host host = new Host(CONTENT);

    @Test
    public void filterTapDownloadsItsLutAndSetsTheConfig() throws Exception {
        FilterActivity activity = openPicture();
        ImageGLSurfaceView gl = activity.findViewById(R.id.gl_surface);
        RecyclerView list = activity.findViewById(R.id.rv_filter);
        // filter.json: the header first, then each group's filters stamped with its group.
        List<FilterBean> filters = ((BaseQuickAdapter<FilterBean, ?>) list.getAdapter()).getData();
        assertEquals("Original", filters.get(0).getName());
        // stamp gives group/name, colour and paid flag, so these lines check that each filter
        // carries its group's colour and paid flag.
        assertEquals("film/warm #8D6E63 false", stamp(filters.get(1)));
        assertEquals("film/fade #8D6E63 false", stamp(filters.get(3)));
        assertEquals("mono/gray #546E7A true", stamp(filters.get(4)));

        // LUTs are stored under FILTER_PATH by group and filter name; this one must not exist
        // before the tap.
        File warm = new File(Constants.FILTER_PATH + "/film/warm/filter.png");
        assertFalse(warm.exists());
        tapItem(list, 1);
        // Polls for both a LUT file with content and a renderer config naming its relative path.
        assertTrue(Host.waitFor(() -> warm.length() > 0
                && "@adjust lut film/warm/filter.png".equals(gl.getFilterConfig()), 10000));
        // 0.7 is the intensity a newly applied filter starts at.
        assertEquals(0.7f, gl.getFilterIntensity(), 0f);
        // Tapping the checked filter opens its intensity slider, which sets the renderer's intensity.
        tapItem(list, 1);
        MySeekBar intensity = activity.findViewById(R.id.filter_seekbar);
        assertEquals(View.VISIBLE, intensity.getVisibility());
        dragToEnd(intensity, true);
        assertEquals(1f, gl.getFilterIntensity(), 0f);

        // A LUT already on disk is used as it is, with the filter's overlay blended in.
        File fade = new File(Constants.FILTER_PATH + "/film/fade/filter.png");
        fade.getParentFile().mkdirs();
        // Three arbitrary bytes. Only their presence matters, and the length check below shows
        // they are never replaced by a download.
        Files.write(fade.toPath(), new byte[]{1, 2, 3});
        tapItem(list, 3);
        // Checked right after the tap without waiting, since a LUT already on disk needs no
        // download.
        assertEquals("@adjust lut film/fade/filter.png @pixblend overlay 255 128 0 255 100", gl.getFilterConfig());
        // Half a second gives any queued download time to overwrite the file, if one had been
        // started.
        Host.idle(500);
        assertEquals(3, fade.length());

        // A failed download shows the network toast and keeps the current filter, also when the
        // download of a filter tapped before it, still queued, ends first.
        ShadowToast.reset();
        // Deleting warm's LUT forces a new download when item 1 is tapped.
        assertTrue(warm.delete());
        DownloadSerialQueue downloads = Host.downloads(activity);
        // Pausing the queue lets both taps enqueue their downloads before either runs.
        downloads.pause();
        tapItem(list, 1);
        // Item 2's download is the one that fails; warm's, queued before it, completes first.
        tapItem(list, 2);
        downloads.resume();
        String networkBad = activity.getString(R.string.network_bad);
        assertTrue(Host.waitFor(() -> networkBad.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // warm's download still completed, yet the config stays on fade, the filter current before
        // both taps.
        assertTrue(warm.exists());
        assertEquals("@adjust lut film/fade/filter.png @pixblend overlay 255 128 0 255 100", gl.getFilterConfig());
    }

    @Test
    public void seekBarHoldsItsWholeThumbAndSpreadsItsGradientOverTheTrack() {
        // Builds the bar as a layout would with progressType set to shader, the gradient kind
        // drawn here.
        AttributeSet shader = Robolectric.buildAttributeSet().addAttribute(R.attr.progressType, "shader").build();
        MySeekBar bar = new MySeekBar(RuntimeEnvironment.getApplication(), shader);
        // With no height given, as in a scrolling column, the bar is as tall as its thumb.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int thumb = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_7);
        // thumb is dp_7 in pixels, and the measured height must be exactly twice that.
        assertEquals(2 * thumb, bar.getMeasuredHeight());
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(300, bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // The track runs from the first colour to the second.
        int first = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.backg_4d);
        // Samples at x 90 and 210, just inside the quarter marks of the 300-pixel width, on the
        // row y = thumb.
        int quarter = drawn.getPixel(90, thumb);
        int threeQuarters = drawn.getPixel(210, thumb);
        // Compares red only: the left sample must be nearer the first colour than the right one,
        // as in any gradient running left to right from it.
        assertTrue(Math.abs(Color.red(quarter) - Color.red(first)) < Math.abs(Color.red(threeQuarters) - Color.red(first)));
    }

    @Test
    public void adjustSlidersAndEffectColoursReachTheRenderer() throws Exception {
        FilterActivity activity = openPicture();
        ImageGLSurfaceView gl = activity.findViewById(R.id.gl_surface);
        click(activity.findViewById(R.id.iv_edit_adjust));
        MySeekBar slider = activity.findViewById(R.id.adjust_seekbar);
        // The buttons' order matches the renderer's intensity indexes 0 to 6.
        int[] buttons = {R.id.adjust_brightness, R.id.adjust_contrast, R.id.adjust_saturation,
                R.id.adjust_sharpen, R.id.adjust_temper, R.id.adjust_vignette, R.id.adjust_noise};
        // Each kind at the slider's far end, as FilterPresenter computes it.
        float[] atMax = {1f, 3.5f, 2.5f, 3f, 1f, 0f, 1f};
        for (int index = 0; index < buttons.length; index++) {
            click(activity.findViewById(buttons[index]));
            dragToEnd(slider, true);
            // The index in the message names the failing button.
            assertEquals("index " + index, atMax[index], gl.getFilterIntensityAtIndex(index), 1e-6f);
        }

        // Effects: effect.json's colours after "none"; a colour sets the overlay blend.
        click(activity.findViewById(R.id.adjust_effect));
        RecyclerView effects = activity.findViewById(R.id.adjust_effect_list);
        List<ColorEntity> colours = ((BaseQuickAdapter<ColorEntity, ?>) effects.getAdapter()).getData();
        // Item 0, "none", has no colour.
        assertNull(colours.get(0).getColor());
        assertEquals("#80FF0000", colours.get(1).getColor());
        tapItem(effects, 1);
        // #80FF0000 is ARGB with alpha 0x80 = 128 and red 255, which the blend writes as 255 0 0
        // 128.
        assertTrue(gl.getFilterConfig().endsWith("@pixblend overlay 255 0 0 128 0 "));
        Host.idle(100);
        // Index 7 comes after the seven adjust slots; 0.3 is read once the tap's posted work has
        // run.
        assertEquals(0.3f, gl.getFilterIntensityAtIndex(7), 1e-6f);
    }

    @Test
    public void saveLandsInCamdakAndOpensTheResultScreen() throws Exception {
        FilterActivity filter = openPicture();
        click(filter.findViewById(R.id.iv_title_save));
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 10000));
        assertEquals(EditSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // The saved file's path comes back in the intent_key extra.
        File saved = new File(next[0].getStringExtra("intent_key"));
        // The file must be written into SELF_PICTURE_PATH under the SD path.
        assertEquals(new File(FileUtils.getSDPath() + Constants.SELF_PICTURE_PATH), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // Written on a worker thread, not the main one.
        assertNotEquals(Looper.getMainLooper().getThread(), Host.RecordingMediaStore.lastInsert);

        // Launching the recorded intent opens the result screen exactly as the app asked for it.
        EditSuccessActivity success = Host.launch(next[0]);
        ImageView result = success.findViewById(R.id.iv_result);
        assertTrue(Host.waitFor(() -> result.getDrawable() != null, 10000));
        // The native ad answers "no fill": its container stays empty.
        assertEquals(0, ((ViewGroup) success.findViewById(R.id.ll_ad)).getChildCount());
        // Share sends the picture by its media store URI.
        click(success.findViewById(R.id.ll_share));
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://media/external/images/media", uri.toString().replaceAll("/\\d+$", ""));
        try (android.database.Cursor row = success.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(saved.getAbsolutePath(), row.getString(0));
        }
        // Home finishes every screen but the home screen.
        click(success.findViewById(R.id.ll_home));
        assertTrue(success.isFinishing());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void ratingPromptShowsAtMostOnceADayAndNeverOnceRated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSuccessActivity.class)
                .putExtra("intent_key", writePicture());
        EditSuccessActivity first = Host.launch(intent);
        RatingDialog rating = ratingOf(first);
        assertNotNull(rating);
        // Back returns from the result screen.
        click(first.findViewById(R.id.ll_back));
        assertTrue(first.isFinishing());
        // A second result screen on the same day shows no prompt.
        assertNull(ratingOf(Host.launch(intent)));

        // A day later it asks again; rating it stops the prompt for good.
        long dayAgo = System.currentTimeMillis() - 86400000L - 1000;
        PreData.putDB(first, Constants.RATING_TIME, dayAgo);
        EditSuccessActivity later = Host.launch(intent);
        click(ratingOf(later).getDialog().findViewById(R.id.tv_rate));
        // Putting the time back again shows that having rated, not the time, keeps the prompt
        // away.
        PreData.putDB(later, Constants.RATING_TIME, dayAgo);
        assertNull(ratingOf(Host.launch(intent)));
    }

    private static RatingDialog ratingOf(FragmentActivity activity) {
        // A short idle lets a pending dialog attach before the lookup; null means no prompt was
        // shown.
        Host.idle(50);
        return (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("EditSuccessActivity");
    }

    /** Opens the editor on a picture, as the picker does, and waits for the picture to reach the renderer. */
    static FilterActivity openPicture() throws IOException {
        FilterActivity activity = Host.launch(new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("intent_key", writePicture()));
        ImageGLSurfaceView gl = activity.findViewById(R.id.gl_surface);
        // A non-null drawable means the picture has been handed to the renderer.
        assertTrue(Host.waitFor(() -> gl.getDrawable() != null, 10000));
        // The catalogues' refresh downloads end before the first tap.
        assertTrue(Host.waitFor(() -> new File(Constants.JSON_PATH_FILTER).exists()
                && new File(Constants.JSON_PATH_EFFECT).exists(), 10000));
        Host.idle(300);
        return activity;
    }

    private static String writePicture() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.jpg");
        // A 60 × 40 picture in rgb(30, 120, 200); every call writes to the same path.
        return Host.picture(file, Color.rgb(30, 120, 200), 60, 40, System.currentTimeMillis(), false);
    }

    /** A tap, then a frame: ButterKnife takes the next click only after its posted re-enable has run. */
    static void click(View view) {
        view.performClick();
        Host.idle(50);
    }

    private static String stamp(FilterBean bean) {
        // For example, warm in group film with colour #8D6E63 and not paid gives "film/warm
        // #8D6E63 false".
        return bean.getParentName() + "/" + bean.getName() + " " + bean.getColor() + " " + bean.isIsPaid();
    }

    static void tapItem(RecyclerView list, int position) {
        // The first idle lets the scroll create the holder before the click; the second lets the
        // click's posted work run.
        list.scrollToPosition(position);
        Host.idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle(50);
    }

    /** Drags the slider's thumb, found by touching along the bar, to the right or left end. */
    static void dragToEnd(MySeekBar bar, boolean right) {
        // All touches fall on the bar's middle row.
        float y = bar.getHeight() / 2f;
        float end = right ? bar.getWidth() : 0;
        // Each pass touches down one pixel further right, until a touch lands on the thumb and the
        // drag carries it. The loop stops once progress reaches the end or x runs past the bar.
        for (int x = 0; x < bar.getWidth() && bar.getProgress() != (right ? bar.getMax() : bar.getMin()); x++) {
            bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
            // MOVE and UP at the end edge, the width or 0, carry the thumb the whole way.
            bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, end, y));
            bar.onTouchEvent(touch(MotionEvent.ACTION_UP, end, y));
        }
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
