/*
 * Binds WallpaperActivity's featured grid and back button, and undoes that binding. The grid is
 * looked up and cast into mRecFeatured. The back view gets a debounced listener that calls
 * clickBack, and it is kept here so unbind can detach that listener. unbind works once and then
 * clears both references.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
  private WallpaperActivity target;

  /**
   * Back button view, retained only so unbind can remove its listener.
   */
  private View view2131230901;

  @UiThread
  public WallpaperActivity_ViewBinding(WallpaperActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperActivity_ViewBinding(final WallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.mRecFeatured = Utils.findRequiredViewAsType(source, R.id.rv_featured, "field 'mRecFeatured'", RecyclerView.class);
    // Only a click target, not a field, so nothing is cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperActivity target = this.target;
    // A second unbind fails here instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecFeatured = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
