/*
 * Connects EditSuccessActivity's annotated fields and click handler to views found under a source
 * view, by default the window's decor view. The constructor looks up each required view by id,
 * casting it where a field needs a type. It gives the four clickable views debouncing listeners
 * that all call ClickView with the clicked view, and keeps those four views in its own fields so
 * unbind can detach their listeners later. unbind clears the target's view fields and listeners
 * once; because the target reference is nulled on the first call, a second call throws.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class EditSuccessActivity_ViewBinding implements Unbinder {
  private EditSuccessActivity target;

  private View viewAdBoxC;

  private View viewBack;

  private View viewHome;

  private View viewShare;

  @UiThread
  public EditSuccessActivity_ViewBinding(EditSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSuccessActivity_ViewBinding(final EditSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mAdBox = Utils.findRequiredViewAsType(source, R.id.iv_title_ad, "field 'mAdBox'", ImageView.class);
    // A single lookup serves both the mAdBoxC field and its click listener: the view is found
    // once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_title_ad_c, "field 'mAdBoxC' and method 'ClickView'");
    target.mAdBoxC = Utils.castView(view, R.id.iv_title_ad_c, "field 'mAdBoxC'", ImageView.class);
    viewAdBoxC = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // doesn't call ClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
    target.mBackg = Utils.findRequiredViewAsType(source, R.id.iv_backg, "field 'mBackg'", ImageView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mResult'", ImageView.class);
    target.mAdGroup = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mAdGroup'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'ClickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'ClickView'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'ClickView'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdBox = null;
    target.mAdBoxC = null;
    target.mBackg = null;
    target.mResult = null;
    target.mAdGroup = null;
    target.mRoot = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    viewAdBoxC.setOnClickListener(null);
    viewAdBoxC = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
