/*
 * Wires FilterActivity's layout into its fields and click handling, and later undoes all of it.
 * The two-argument constructor looks up each required view under source and writes it into an
 * activity field. It also attaches a debouncing click listener to thirty views, all forwarding to
 * the single method target.clickView, and keeps each of those views in its own field. unbind
 * reverses this: it clears the target reference, nulls every activity field that was set and
 * detaches every listener. The constructor needs the activity's views to exist already, and unbind
 * can run only once.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;
import com.belravan.photofilters.seekbar.MySeekBar;
import com.belravan.photofilters.widget.edit.CropView;
import com.belravan.photofilters.widget.edit.RotateView;
import com.belravan.photofilters.widget.edit.StickerFlareView;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterActivity_ViewBinding implements Unbinder
{
    /**
     * Held only until unbind; a null value means the bindings are already cleared, which makes a
     * second unbind throw.
     */
    private FilterActivity target;

    /**
     * Each view field below holds one view that got a click listener in the constructor, so unbind
     * can remove the listener from that same view without looking it up again.
     */
    private View view2131230915;

    private View view2131230916;

    private View view2131230898;

    private View view2131230899;

    private View view2131230917;

    private View view2131230918;

    private View view2131230907;

    private View view2131230908;

    private View view2131230937;

    private View view2131230938;

    private View view2131230911;

    private View view2131230909;

    private View view2131230912;

    private View view2131230910;

    private View view2131230913;

    private View view2131230767;

    private View view2131230768;

    private View view2131230774;

    private View view2131230777;

    private View view2131230778;

    private View view2131230779;

    private View view2131230773;

    private View view2131230769;

    private View view2131231023;

    private View view2131231020;

    private View view2131231024;

    private View view2131231021;

    private View view2131231022;

    private View view2131230944;

    private View view2131230948;

    /**
     * Uses the window's decor view as the search root, so the activity must have set its content
     * view before this runs or the required lookups fail.
     */
    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        // Stored so unbind can reach the activity; the listeners instead capture the final
        // parameter target directly.
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class; the quoted text only names the field in that error message. A
        // layout change that removes or retypes one of these views therefore fails when this
        // constructor runs, rather than leaving a null field.
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mFilter'", RecyclerView.class);
        target.mEffectList = Utils.findRequiredViewAsType(source, R.id.adjust_effect_list, "field 'mEffectList'", RecyclerView.class);
        target.mCropList = Utils.findRequiredViewAsType(source, R.id.rv_crop, "field 'mCropList'", RecyclerView.class);
        target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mGlSurfaceView'", ImageGLSurfaceView.class);
        target.mFlareView = Utils.findRequiredViewAsType(source, R.id.iv_picture_flare, "field 'mFlareView'", StickerFlareView.class);
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.iv_picture_crop, "field 'mCropView'", CropView.class);
        target.mRotateView = Utils.findRequiredViewAsType(source, R.id.iv_picture_rotate, "field 'mRotateView'", RotateView.class);
        target.mOriginalPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture_original, "field 'mOriginalPicture'", ImageView.class);
        target.mFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'mFilterName'", TextView.class);
        target.mBottomGroup = Utils.findRequiredViewAsType(source, R.id.cl_edit_bottom, "field 'mBottomGroup'", ConstraintLayout.class);
        target.mEditSaveGroup = Utils.findRequiredViewAsType(source, R.id.cl_edit_name_group, "field 'mEditSaveGroup'", FrameLayout.class);
        target.mTitleGroup = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mTitleGroup'", ConstraintLayout.class);
        target.mFilterSeekbar = Utils.findRequiredViewAsType(source, R.id.filter_seekbar, "field 'mFilterSeekbar'", MySeekBar.class);
        target.mAdjustGroup = Utils.findRequiredViewAsType(source, R.id.adjust_group, "field 'mAdjustGroup'", ConstraintLayout.class);
        target.mFlareGroup = Utils.findRequiredViewAsType(source, R.id.flare_group, "field 'mFlareGroup'", ConstraintLayout.class);
        target.mCropGroup = Utils.findRequiredViewAsType(source, R.id.crop_group, "field 'mCropGroup'", ConstraintLayout.class);
        target.mRotateGroup = Utils.findRequiredViewAsType(source, R.id.rotate_group, "field 'mRotateGroup'", ConstraintLayout.class);
        target.mAdjustSeekbar = Utils.findRequiredViewAsType(source, R.id.adjust_seekbar, "field 'mAdjustSeekbar'", MySeekBar.class);
        target.mEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.effect_seekbar, "field 'mEffectSeekbar'", MySeekBar.class);
        target.mFlareSeekbar = Utils.findRequiredViewAsType(source, R.id.flare_seekbar, "field 'mFlareSeekbar'", MySeekBar.class);
        target.mRotateSeekbar = Utils.findRequiredViewAsType(source, R.id.rotate_seekbar, "field 'mRotateSeekbar'", MySeekBar.class);
        target.mEffectGroup = Utils.findRequiredViewAsType(source, R.id.cl_effect_group, "field 'mEffectGroup'", ConstraintLayout.class);
        target.mTvAdjustName = Utils.findRequiredViewAsType(source, R.id.tv_adjust_name, "field 'mTvAdjustName'", TextView.class);
        target.mBtOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'mBtOriginal'", ImageView.class);
        // Every listener below forwards to the same target.clickView, so the view passed in is the
        // only thing that tells the buttons apart. DebouncingOnClickListener shares one enabled
        // flag across all its instances and turns it back on from a runnable posted to the view. A
        // second click on any of these buttons before that runnable runs is dropped.
        view = Utils.findRequiredView(source, R.id.iv_filter_cancel, "method 'clickView'");
        // Kept so unbind can detach the listener; the local variable view is reused for every
        // button.
        view2131230915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter_save, "method 'clickView'");
        view2131230916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // Cancel and save pairs follow for the adjust, flare, crop and rotate panels, each bound
        // the same way as the filter pair above.
        view = Utils.findRequiredView(source, R.id.iv_adjust_cancel, "method 'clickView'");
        view2131230898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_adjust_save, "method 'clickView'");
        view2131230899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flare_cancel, "method 'clickView'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flare_save, "method 'clickView'");
        view2131230918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_crop_cancel, "method 'clickView'");
        view2131230907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_crop_save, "method 'clickView'");
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rotate_cancel, "method 'clickView'");
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rotate_save, "method 'clickView'");
        view2131230938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // These are the five edit tool buttons. The same views are also collected into
        // mEditButtons at the end, so each one is both listed there and carries this click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_edit_filter, "method 'clickView'");
        view2131230911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_adjust, "method 'clickView'");
        view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_flare, "method 'clickView'");
        view2131230912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_croup, "method 'clickView'");
        view2131230910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_rotate, "method 'clickView'");
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // These are eight adjust option views. Each is looked up again at the end as a
        // LinearLayout for mAdjustButtons, so these ids must name LinearLayouts even though the
        // click binding here accepts any View.
        view = Utils.findRequiredView(source, R.id.adjust_brightness, "method 'clickView'");
        view2131230767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_contrast, "method 'clickView'");
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_saturation, "method 'clickView'");
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_sharpen, "method 'clickView'");
        view2131230777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_temper, "method 'clickView'");
        view2131230778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_vignette, "method 'clickView'");
        view2131230779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_noise, "method 'clickView'");
        view2131230773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_effect, "method 'clickView'");
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // Rotate panel actions: reset, left, right and the two mirror buttons.
        view = Utils.findRequiredView(source, R.id.rotate_reset, "method 'clickView'");
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_left, "method 'clickView'");
        view2131231020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_right, "method 'clickView'");
        view2131231024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_mirror_horizontal, "method 'clickView'");
        view2131231021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_mirror_vertical, "method 'clickView'");
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // Title bar cancel and save are the last two of the thirty views given listeners.
        view = Utils.findRequiredView(source, R.id.iv_title_cancel, "method 'clickView'");
        view2131230944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_save, "method 'clickView'");
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The list order is brightness, contrast, saturation, sharpen, temper, vignette, noise,
        // effect, the same order the click listeners were attached in. Any code that reads
        // mAdjustButtons by position sees this order.
        target.mAdjustButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.adjust_brightness, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_contrast, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_saturation, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_sharpen, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_temper, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_vignette, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_noise, "field 'mAdjustButtons'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.adjust_effect, "field 'mAdjustButtons'", LinearLayout.class));
        // The order is filter, adjust, flare, croup, rotate, matching the edit tool click bindings
        // above.
        target.mEditButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_edit_filter, "field 'mEditButtons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_edit_adjust, "field 'mEditButtons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_edit_flare, "field 'mEditButtons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_edit_croup, "field 'mEditButtons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_edit_rotate, "field 'mEditButtons'", ImageView.class));
    }

    /**
     * Runs at most once: a second call throws IllegalStateException because the first call set
     * target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local so the field can be cleared first while the local still
        // reaches the activity's fields.
        FilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, including both lists, so activity code that
        // reads these fields after unbind gets null.
        target.mFilter = null;
        target.mEffectList = null;
        target.mCropList = null;
        target.mGlSurfaceView = null;
        target.mFlareView = null;
        target.mCropView = null;
        target.mRotateView = null;
        target.mOriginalPicture = null;
        target.mFilterName = null;
        target.mBottomGroup = null;
        target.mEditSaveGroup = null;
        target.mTitleGroup = null;
        target.mFilterSeekbar = null;
        target.mAdjustGroup = null;
        target.mFlareGroup = null;
        target.mCropGroup = null;
        target.mRotateGroup = null;
        target.mAdjustSeekbar = null;
        target.mEffectSeekbar = null;
        target.mFlareSeekbar = null;
        target.mRotateSeekbar = null;
        target.mEffectGroup = null;
        target.mTvAdjustName = null;
        target.mBtOriginal = null;
        target.mAdjustButtons = null;
        target.mEditButtons = null;

        // Detaching each listener matters because every listener holds the activity through its
        // captured target. Setting the view field to null afterwards drops this binding's own
        // reference. The order mirrors attachment, but any order gives the same result.
        view2131230915.setOnClickListener(null);
        view2131230915 = null;
        view2131230916.setOnClickListener(null);
        view2131230916 = null;
        view2131230898.setOnClickListener(null);
        view2131230898 = null;
        view2131230899.setOnClickListener(null);
        view2131230899 = null;
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
        view2131230911.setOnClickListener(null);
        view2131230911 = null;
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131230767.setOnClickListener(null);
        view2131230767 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131230778.setOnClickListener(null);
        view2131230778 = null;
        view2131230779.setOnClickListener(null);
        view2131230779 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
        view2131231023.setOnClickListener(null);
        view2131231023 = null;
        view2131231020.setOnClickListener(null);
        view2131231020 = null;
        view2131231024.setOnClickListener(null);
        view2131231024 = null;
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        // This is the last pair. A view given a listener in the constructor without a matching
        // pair here would keep its listener, and with it the activity.
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
    }
}
