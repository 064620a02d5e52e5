/*
 * Connects a SpliceActivity's widgets to its fields and click handlers, and later undoes that
 * wiring. The two-argument constructor looks up each required view under the given root, casts it
 * to the field's type and stores it on the target. Eight of the views also get a
 * DebouncingOnClickListener that forwards to target.clickView, and each of those views is kept in
 * a field here so unbind can detach its listener. The one-argument constructor uses the activity
 * window's decor view as the root. unbind may run only once; afterwards the target's view fields
 * are null and all eight listeners are removed.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;
import com.belravan.photofilters.seekbar.MySeekBar;
import com.belravan.photofilters.widget.edit.SpliceLongView;

public class SpliceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how it detects a second
   * call.
   */
  private SpliceActivity target;

  /**
   * Holds the view behind mEditShrink so unbind can clear its listener. The seven View fields
   * below do the same for the other clickable views.
   */
  private View view2131230941;

  private View view2131230922;

  private View view2131230940;

  private View view2131230939;

  private View view2131230923;

  private View view2131230924;

  private View view2131230944;

  private View view2131230948;

  @UiThread
  public SpliceActivity_ViewBinding(SpliceActivity target) {
    // Searches the whole window hierarchy, so the content view must already be set. Otherwise the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpliceActivity_ViewBinding(final SpliceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view. The quoted text appears only in the exception
    // thrown when the id is absent or the view has the wrong type.
    target.mSeekbarGroup = Utils.findRequiredViewAsType(source, R.id.cl_margin_padding_radius, "field 'mSeekbarGroup'", ConstraintLayout.class);
    target.mRecPatternGroup = Utils.findRequiredViewAsType(source, R.id.rv_pattern_group, "field 'mRecPatternGroup'", RecyclerView.class);
    target.mRecPatternBean = Utils.findRequiredViewAsType(source, R.id.rv_pattern_check, "field 'mRecPatternBean'", RecyclerView.class);
    target.mRecColorBean = Utils.findRequiredViewAsType(source, R.id.rv_color_check, "field 'mRecColorBean'", RecyclerView.class);
    target.mMarginseekbar = Utils.findRequiredViewAsType(source, R.id.margin_seekbar, "field 'mMarginseekbar'", MySeekBar.class);
    target.mPaddingseekbar = Utils.findRequiredViewAsType(source, R.id.padding_seekbar, "field 'mPaddingseekbar'", MySeekBar.class);
    target.mRadiusseekbar = Utils.findRequiredViewAsType(source, R.id.radius_seekbar, "field 'mRadiusseekbar'", MySeekBar.class);
    target.mPatternItemGroup = Utils.findRequiredViewAsType(source, R.id.cl_pattern_select_group, "field 'mPatternItemGroup'", ConstraintLayout.class);
    target.mTitleGroup = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mTitleGroup'", ConstraintLayout.class);
    target.mPatternGroupName = Utils.findRequiredViewAsType(source, R.id.tv_pattern_name, "field 'mPatternGroupName'", TextView.class);
    // A view that is both a field and a click target is fetched once, untyped. That single
    // instance is then cast for the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_shrink, "field 'mEditShrink' and method 'clickView'");
    target.mEditShrink = Utils.castView(view, R.id.iv_shrink, "field 'mEditShrink'", ImageView.class);
    view2131230941 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not run clickView twice. Every listener passes the clicked view, so
    // clickView has to tell the buttons apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'mEditPattern' and method 'clickView'");
    target.mEditPattern = Utils.castView(view, R.id.iv_pattern, "field 'mEditPattern'", ImageView.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mSpliceView = Utils.findRequiredViewAsType(source, R.id.splice_view, "field 'mSpliceView'", SpliceLongView.class);
    target.mBitmapScrollGroup = Utils.findRequiredViewAsType(source, R.id.ll_bitmap_scroll, "field 'mBitmapScrollGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_up, "field 'mScrollUp' and method 'clickView'");
    target.mScrollUp = Utils.castView(view, R.id.iv_scroll_up, "field 'mScrollUp'", ImageView.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_down, "field 'mScrollDown' and method 'clickView'");
    target.mScrollDown = Utils.castView(view, R.id.iv_scroll_down, "field 'mScrollDown'", ImageView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The four remaining clickable views are not fields of the activity. This class is the only
    // holder that lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.iv_pattern_cancel, "method 'clickView'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pattern_save, "method 'clickView'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_cancel, "method 'clickView'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_save, "method 'clickView'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceActivity target = this.target;
    // A second call fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mSeekbarGroup = null;
    target.mRecPatternGroup = null;
    target.mRecPatternBean = null;
    target.mRecColorBean = null;
    target.mMarginseekbar = null;
    target.mPaddingseekbar = null;
    target.mRadiusseekbar = null;
    target.mPatternItemGroup = null;
    target.mTitleGroup = null;
    target.mPatternGroupName = null;
    target.mEditShrink = null;
    target.mEditPattern = null;
    target.mSpliceView = null;
    target.mBitmapScrollGroup = null;
    target.mScrollUp = null;
    target.mScrollDown = null;
    target.mProgressBar = null;

    // Listeners are removed before the references are dropped. Each listener captures the target,
    // so a view that outlives the binding would otherwise keep the activity reachable.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
