/*
 * Connects SettingActivity to its layout and later undoes that link. The constructor finds the
 * version TextView and six clickable views under a root view, stores the TextView in
 * target.mVersion, and gives each clickable view a listener that calls target.onClickView; each
 * clickable view is also kept in its own field. unbind, which may run only once, clears mVersion,
 * detaches every stored listener and drops the views.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230901;

  private View view2131230868;

  private View view2131230863;

  private View view2131230865;

  private View view2131230867;

  private View view2131230870;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mVersion if tv_version is absent or is not a TextView.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    // Held only so unbind can detach this view's listener.
    view2131230901 = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, so
    // rapid taps call onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // All six views route to the same onClickView, which must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'onClickView'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClickView'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "method 'onClickView'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'onClickView'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'onClickView'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here rather than dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any view is touched.
    this.target = null;

    target.mVersion = null;

    // Removing the listeners drops their references to target, so the views stop holding the
    // activity.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
