/*
 * Butter Knife binding for the pager activity. The constructor finds the required views, assigns
 * them to the activity's fields, and wires the save, back and set-wallpaper views to clickView
 * through debouncing listeners. unbind reverses all of this, and a missing required view makes the
 * lookup throw.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class WallpaperPagerActivity_ViewBinding implements Unbinder {
  private WallpaperPagerActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tvSaveView;
  private View ivBackView;
  private View tvSetWallpaperView;

  @UiThread
  public WallpaperPagerActivity_ViewBinding(WallpaperPagerActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperPagerActivity_ViewBinding(final WallpaperPagerActivity target, View source) {
    this.target = target;

    View view;
    target.mWallpaperPager = Utils.findRequiredViewAsType(source, R.id.vp_wallpaper, "field 'mWallpaperPager'", ViewPager.class);
    target.mWallpaperName = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper_name, "field 'mWallpaperName'", TextView.class);
    target.mSelete = Utils.findRequiredViewAsType(source, R.id.tv_selete, "field 'mSelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSave' and method 'clickView'");
    target.mSave = Utils.castView(view, R.id.tv_save, "field 'mSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setwallpaper, "method 'clickView'");
    tvSetWallpaperView = view;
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
    WallpaperPagerActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWallpaperPager = null;
    target.mWallpaperName = null;
    target.mSelete = null;
    target.mSave = null;

    // Removing the listeners drops their references to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetWallpaperView.setOnClickListener(null);
    tvSetWallpaperView = null;
  }
}
