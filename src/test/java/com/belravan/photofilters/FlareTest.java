/*
 * Checks the flare feature end to end. FlareActivity lists flare groups from the catalogue as
 * FlareFragments. A pick downloads the flare image under FLARE_PATH and closes the list, and
 * FilterActivity then shows the flare in a StickerFlareView until it is cancelled, deleted or
 * saved into the picture. The picture is plain grey, so any change a flare makes can be measured
 * against GRAY with screenBlend. Started activities are followed through Host.nextStarted and
 * launched by hand, and CropRotateTest's write, openEditor, tap and save are reused.
 */
package com.belravan.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belravan.photofilters.activity.FilterActivity;
import com.belravan.photofilters.activity.FlareActivity;
import com.belravan.photofilters.activity.MainActivity;
import com.belravan.photofilters.activity.PictureSelectActivity;
import com.belravan.photofilters.fragment.FlareFragment;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.widget.edit.StickerFlareView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Put a flare of flare.json on a photo, free or paid. */
@RunWith(HostRunner.class)
public class FlareTest {

    /**
     * Opaque mid grey, 0x88 = 136 in each channel.
     */
    private static final int GRAY = 0xFF888888;

    @Rule
    public Host host = new Host();

    /** A plain grey 2:1 picture. */
    private static File picture() throws IOException {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GRAY);
        return CropRotateTest.write(picture);
    }

    private static Intent next(Class<?> type) {
        Intent[] next = new Intent[1];
        // Polls up to 5 s for the next started intent and checks which activity it targets.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 5000));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The flare list of the group shown in FlareActivity. */
    private static RecyclerView shownFlares(FlareActivity flares) {
        // Several group fragments may exist; only the visible one is the group on screen.
        for (Fragment fragment : flares.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FlareFragment && fragment.isVisible()) {
                return fragment.getView().findViewById(R.id.rv_flare);
            }
        }
        throw new AssertionError("no flare group shown");
    }

    /** Taps the flare (the grid's header comes first) and waits for FlareActivity to close. */
    private static void pick(FlareActivity flares, int flare) {
        // The header holds position 0, so flare 0 is at adapter position 1.
        shownFlares(flares).findViewHolderForAdapterPosition(flare + 1).itemView.performClick();
        assertTrue(Host.waitFor(flares::isFinishing, 5000));
    }

    private static int screenBlend(int picture, int flare) {
        // SCREEN blend on one channel from 0 to 255. Grey 136 with a flare value of 100 gives 255
        // − 119 × 155 / 255 = 255 − 72 = 183.
        return 255 - (255 - picture) * (255 - flare) / 255;
    }

    @Test
    public void homeBannerFlareIsMergedIntoSavedPicture() throws IOException {
        File file = picture();
        // Inserts the picture into the media store so the picture picker lists it.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        // Home banner, page 1.
        MainActivity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.bgabanner)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A page whose left edge equals the pager width lies one page right of the current
            // one, which is page 1.
            if (pages.getChildAt(i).getLeft() == pages.getWidth()) {
                pages.getChildAt(i).performClick();
            }
        }
        PictureSelectActivity select = Host.launch(next(PictureSelectActivity.class));
        // The picker fills its list asynchronously; its first child is the one inserted picture.
        Host.waitFor(() -> ((RecyclerView) select.findViewById(R.id.rv_picture)).getChildCount() > 0, 5000);
        ((RecyclerView) select.findViewById(R.id.rv_picture)).getChildAt(0).performClick();
        FilterActivity editor = Host.launch(next(FilterActivity.class));

        // The editor opens the flares by itself once the picture is in.
        FlareActivity flares = Host.launch(next(FlareActivity.class));
        File sun = new File(Constants.FLARE_PATH + "/light/sun/flare.png");
        // No flare file exists yet, so the pick must download it.
        assertFalse(sun.exists());
        pick(flares, 0);
        assertTrue(sun.isFile());
        View screen = editor.getWindow().getDecorView();
        // The flare view is shown once the pick returns to the editor.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_picture_flare).getVisibility());
        // Cancel drops it.
        CropRotateTest.tap(screen, R.id.iv_flare_cancel);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.iv_picture_flare).getVisibility());

        // Picked again from the flare button, now from the file already there.
        CropRotateTest.tap(screen, R.id.iv_edit_flare);
        flares = Host.launch(next(FlareActivity.class));
        pick(flares, 0);
        CropRotateTest.tap(screen, R.id.iv_flare_save);

        // Saving merges the flare into the written file.
        Bitmap saved = CropRotateTest.save(editor);
        // The flare lies in the middle, blended once with SCREEN as flare.json says; the rest is
        // the picture as it was.
        int flare = BitmapFactory.decodeFile(sun.getPath()).getPixel(12, 12);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertEquals(screenBlend(Color.red(GRAY), Color.red(flare)), Color.red(middle), 4);
        assertEquals(screenBlend(Color.green(GRAY), Color.green(flare)), Color.green(middle), 4);
        assertEquals(screenBlend(Color.blue(GRAY), Color.blue(flare)), Color.blue(middle), 4);
        // The pixel at (4, 4) lies outside the flare and stays grey.
        assertEquals(Color.red(GRAY), Color.red(saved.getPixel(4, 4)), 4);
        // Hold-to-compare still shows the picture without it.
        Bitmap original = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_picture_original)).getDrawable()).getBitmap();
        assertEquals(GRAY, original.getPixel(original.getWidth() / 2, original.getHeight() / 2));
    }

    @Test
    public void deletingTheFlareLeavesThePictureAsItWas() throws IOException {
        FilterActivity editor = CropRotateTest.openEditor(picture());
        CropRotateTest.tap(editor.getWindow().getDecorView(), R.id.iv_edit_flare);
        pick(Host.launch(next(FlareActivity.class)), 0);
        StickerFlareView flare = editor.findViewById(R.id.iv_picture_flare);
        assertEquals(View.VISIBLE, flare.getVisibility());
        // A tap on the sticker's delete handle drops it and closes the flare panel.
        RectF frame = ReflectionHelpers.getField(flare, "clipOutRect");
        RectF delete = ReflectionHelpers.getField(flare, "eventRectDelete");
        long t = SystemClock.uptimeMillis();
        // A down event alone is enough to hit the handle.
        flare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                frame.left + delete.centerX(), frame.top + delete.centerY(), 0));
        Host.idle(100);
        assertEquals(View.INVISIBLE, flare.getVisibility());
        // The view's result bitmap after deletion must still be plain grey at its centre.
        Bitmap result = flare.getResoultBitmap();
        assertEquals(GRAY, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void oneGroupShowsAtATimeItsTitleOnScrollAndItsFlaresOnceVisible() throws IOException {
        // The cached catalogue: one group of 40 flares, more than the screen holds.
        StringBuilder json = new StringBuilder("{\"version\": 9, \"data\": [{\"name\": \"Many\", \"path\": \"light\", \"color\": \"#FFE0B2\", \"isPaid\": false, \"list\": [");
        for (int i = 0; i < 40; i++) {
            json.append(i > 0 ? "," : "").append("{\"path\": \"sun\", \"type\": \"SCREEN\"}");
        }
        // Written before the activity is built, so its first load reads this catalogue.
        new File(Constants.JSON_PATH_PARENT).mkdirs();
        Files.write(new File(Constants.JSON_PATH_FLARE).toPath(), json.append("]}]}").toString().getBytes(StandardCharsets.UTF_8));
        // setup() takes the activity through create, start, resume and a visible window.
        ActivityController<FlareActivity> controller = Robolectric.buildActivity(FlareActivity.class).setup();
        Host.idle(100);
        FlareActivity flares = controller.get();

        // Scrolled past the header, the grid shows the group's name at its top.
        RecyclerView grid = shownFlares(flares);
        TextView title = ((View) grid.getParent()).findViewById(R.id.tv_name_title);
        assertEquals(View.INVISIBLE, title.getVisibility());
        grid.scrollBy(0, 400);
        Host.idle(50);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Many", title.getText().toString());

        // A fragment not yet visible to the user loads its group only once it is.
        FlareFragment hidden = FlareFragment.newInstance(shownFragments(flares).get(0).getArguments().getParcelable("intent_key"));
        // The hint is set false before the fragment is added, so creating it does not bind the
        // group.
        hidden.setUserVisibleHint(false);
        flares.getSupportFragmentManager().beginTransaction().add(R.id.fl_flare, hidden).commitNow();
        TextView hiddenTitle = hidden.getView().findViewById(R.id.tv_name_title);
        // An empty title shows the group has not been bound yet.
        assertEquals("", hiddenTitle.getText().toString());
        hidden.setUserVisibleHint(true);
        // Turning the hint on binds the group at once, with no idle needed.
        assertEquals("Many", hiddenTitle.getText().toString());

        // Recreated, say on rotation, the screen shows one group, not the old one beneath a new one.
        flares.getSupportFragmentManager().beginTransaction().remove(hidden).commitNow();
        controller.recreate();
        Host.idle(100);
        // A restored fragment plus a freshly added one would make two; exactly one must remain.
        assertEquals(1, shownFragments(controller.get()).size());
    }

    /** The flare groups' fragments that the screen holds. */
    private static List<Fragment> shownFragments(FlareActivity flares) {
        List<Fragment> groups = new ArrayList<>();
        for (Fragment fragment : flares.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FlareFragment) {
                groups.add(fragment);
            }
        }
        return groups;
    }

    @Test
    public void paidFlareStaysLocked() throws IOException {
        FilterActivity editor = CropRotateTest.openEditor(picture());
        View screen = editor.getWindow().getDecorView();
        CropRotateTest.tap(screen, R.id.iv_edit_flare);
        FlareActivity flares = Host.launch(next(FlareActivity.class));

        // The strip (the screen's own rv_flare, below the groups' frame; each group's grid has the
        // same id): the paid group checked alone, with its own grid and header.
        ViewGroup page = (ViewGroup) flares.findViewById(R.id.fl_flare).getParent();
        RecyclerView strip = (RecyclerView) page.getChildAt(page.getChildCount() - 1);
        // Child 1 is the second group, which the header checks below show is the paid Bokeh group.
        strip.getChildAt(1).performClick();
        Host.idle(100);
        assertEquals(View.INVISIBLE, strip.getChildAt(0).findViewById(R.id.iv_preview_check).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.iv_preview_check).getVisibility());
        View header = shownFlares(flares).getChildAt(0);
        assertEquals("Bokeh", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_paid).getVisibility());
        assertEquals("2 flares", ((TextView) header.findViewById(R.id.tv_num)).getText().toString());
        // The banner image loads asynchronously into a BitmapDrawable.
        assertTrue(Host.waitFor(() -> ((ImageView) header.findViewById(R.id.iv_banner)).getDrawable() instanceof BitmapDrawable, 5000));

        File dots = new File(Constants.FLARE_PATH + "/bokeh/dots/flare.png");
        assertFalse(dots.exists());
        pick(flares, 0);
        assertTrue(dots.isFile());
        // The unlock offer comes half a second after the flare panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow paid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(paid.isShowing());
        // No rewarded video comes, so nothing unlocks, and save is refused while the offer shows.
        CropRotateTest.tap(paid.getContentView(), R.id.tv_ad_show);
        Host.idle(500);
        // Save is refused: the offer stays up and the flare stays on the picture.
        CropRotateTest.tap(screen, R.id.iv_flare_save);
        assertTrue(paid.isShowing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_picture_flare).getVisibility());

        // Cancel drops the flare and dismisses the offer.
        CropRotateTest.tap(screen, R.id.iv_flare_cancel);
        assertFalse(paid.isShowing());
        Bitmap saved = CropRotateTest.save(editor);
        // The saved centre is still grey, so the locked flare never reached the file.
        assertEquals(Color.red(GRAY), Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 4);
    }
}
