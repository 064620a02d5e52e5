/*
 * Binds WallpaperMagazineActivity's magazine list and back button, and undoes that binding. The
 * list is looked up and cast into mRecMagazine. The back view gets a debounced listener that calls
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

public class WallpaperMagazineActivity_ViewBinding implements Unbinder {
  private WallpaperMagazineActivity target;

  /**
   * Back button view, held only so unbind can clear its listener.
   */
  private View view2131230901;

  @UiThread
  public WallpaperMagazineActivity_ViewBinding(WallpaperMagazineActivity target) {
    // Searches the window's decor view, which requires the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperMagazineActivity_ViewBinding(final WallpaperMagazineActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecMagazine = Utils.findRequiredViewAsType(source, R.id.rv_magazine, "field 'mRecMagazine'", RecyclerView.class);
    // Back is only a click target, so it is found but not cast or stored on the activity.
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
    WallpaperMagazineActivity target = this.target;
    // Rejects a second unbind instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecMagazine = null;

    // The listener is removed first because it captures the activity and would otherwise keep it
    // reachable.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
