/*
 * Connects PictureSelectActivity's annotated fields and click handler to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view by id and assigns its field. For
 * the four clickable views it also installs a listener that forwards to onClickView, and it keeps
 * those views in fields so unbind can detach the listeners. unbind works once.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class PictureSelectActivity_ViewBinding implements Unbinder {
  private PictureSelectActivity target;

  private View view2131230901;

  private View view2131231136;

  private View view2131230900;

  private View view2131230804;

  @UiThread
  public PictureSelectActivity_ViewBinding(PictureSelectActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSelectActivity_ViewBinding(final PictureSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClickView'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    view2131230901 = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_path, "field 'mPathName' and method 'onClickView'");
    target.mPathName = Utils.castView(view, R.id.tv_picture_path, "field 'mPathName'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mArrow' and method 'onClickView'");
    target.mArrow = Utils.castView(view, R.id.iv_arrow, "field 'mArrow'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mPictureList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mSpliceGroup = Utils.findRequiredViewAsType(source, R.id.group_splice, "field 'mSpliceGroup'", ConstraintLayout.class);
    target.mSpliceList = Utils.findRequiredViewAsType(source, R.id.rv_splice_list, "field 'mSpliceList'", RecyclerView.class);
    // The splice button has no field; only its view is kept so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.bt_splice, "method 'onClickView'");
    view2131230804 = view;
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
    PictureSelectActivity target = this.target;
    // A second unbind fails here instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mPathName = null;
    target.mArrow = null;
    target.mPictureList = null;
    target.mProgressBar = null;
    target.mSpliceGroup = null;
    target.mSpliceList = null;

    // Detaching the listeners means these views no longer reach the activity through the anonymous
    // listeners.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
