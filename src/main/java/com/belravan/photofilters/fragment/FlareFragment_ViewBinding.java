/*
 * Butter Knife binding for FlareFragment. The constructor finds the two annotated views in the
 * given source view and writes them into the fragment's fields, failing if either is missing or
 * has the wrong type. unbind nulls those fields again and can run only once per binding.
 */
package com.belravan.photofilters.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class FlareFragment_ViewBinding implements Unbinder {
  private FlareFragment target;

  @UiThread
  public FlareFragment_ViewBinding(FlareFragment target, View source) {
    this.target = target;

    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mNameTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_flare, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlareFragment target = this.target;
    // After the first unbind the target is cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTitle = null;
    target.mList = null;
  }
}
