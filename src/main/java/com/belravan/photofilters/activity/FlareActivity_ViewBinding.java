/*
 * Connects FlareActivity to its layout. The constructor finds the required RecyclerView and stores
 * it in mRclFlare, and it wires title_left so that a click calls backClick through a debouncing
 * listener. The one-argument form searches the window's decor view. unbind clears the field, the
 * listener and the saved view reference.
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

public class FlareActivity_ViewBinding implements Unbinder {
  private FlareActivity target;

  private View view2131231104;

  @UiThread
  public FlareActivity_ViewBinding(FlareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlareActivity_ViewBinding(final FlareActivity target, View source) {
    this.target = target;

    View view;
    target.mRclFlare = Utils.findRequiredViewAsType(source, R.id.rv_flare, "field 'mRclFlare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'backClick'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlareActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclFlare = null;

    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
