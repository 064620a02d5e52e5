/*
 * Wires MainActivity's views to its fields and click handler, and later undoes that wiring. The
 * constructor looks up seven views by id under the given root and stores them in the activity's
 * fields. It then attaches a debouncing click listener to seven views, each forwarding to
 * viewClickEvent, and keeps each of those views in a field of its own. unbind may run only once:
 * it nulls the activity fields, detaches every listener and drops its reference to the activity.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belravan.photofilters.R;
import com.belravan.photofilters.widget.ArcView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value marks the binding as already
     * cleared.
     */
    private MainActivity target;

    /**
     * Each of these fields holds a view that got a click listener, kept only so unbind can detach
     * that listener again.
     */
    private View view2131230943;

    private View view2131230949;

    private View view2131230905;

    private View view2131230914;

    private View view2131230919;

    private View view2131230950;

    private View view2131230926;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so this constructor only works once the
        // activity's layout is in the window; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent or the view has another type, so a layout change fails here rather than as
        // a later null.
        target.mBgabanner = Utils.findRequiredViewAsType(source, R.id.bgabanner, "field 'mBgabanner'", BGABanner.class);
        target.mAdBox = Utils.findRequiredViewAsType(source, R.id.iv_title_ad, "field 'mAdBox'", ImageView.class);
        // A single lookup serves both the mAdBoxC field (cast on the next line) and the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.iv_title_ad_c, "field 'mAdBoxC' and method 'viewClickEvent'");
        target.mAdBoxC = Utils.castView(view, R.id.iv_title_ad_c, "field 'mAdBoxC'", ImageView.class);
        view2131230943 = view;
        // DebouncingOnClickListener lets one click through and then ignores further clicks until
        // it re-enables on the next main-thread message, so a quick double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls the same viewClickEvent with itself as argument, so that
                // method must tell the views apart by id.
                target.viewClickEvent(p0);
            }
        });
        target.mArcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'mArcView'", ArcView.class);
        target.mTitleBlack = Utils.findRequiredViewAsType(source, R.id.ll_title_black, "field 'mTitleBlack'", LinearLayout.class);
        target.mTitleWhite = Utils.findRequiredViewAsType(source, R.id.ll_title_white, "field 'mTitleWhite'", LinearLayout.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", LinearLayout.class);
        // This view and the ones after it have no field in the activity; they are looked up only
        // to receive the shared click handler.
        view = Utils.findRequiredView(source, R.id.iv_title_setting, "method 'viewClickEvent'");
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'viewClickEvent'");
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'viewClickEvent'");
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_joint, "method 'viewClickEvent'");
        view2131230919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wallpaper, "method 'viewClickEvent'");
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture, "method 'viewClickEvent'");
        view2131230926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBgabanner = null;
        target.mAdBox = null;
        target.mAdBoxC = null;
        target.mArcView = null;
        target.mTitleBlack = null;
        target.mTitleWhite = null;
        target.mAdBanner = null;

        // The listeners capture the activity, so detaching them keeps the views from holding on to
        // it after unbind.
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230919.setOnClickListener(null);
        view2131230919 = null;
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
    }
}
