/*
 * Binds MinePictureBigActivity's result image to its field and sends clicks on the back, share and
 * set-wallpaper views to ClickView, which tells them apart by id. unbind nulls the field, removes
 * the three listeners and may run only once.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class MinePictureBigActivity_ViewBinding implements Unbinder {
    private MinePictureBigActivity target;

    /**
     * These three fields keep the clickable views only so unbind can detach their listeners.
     */
    private View view2131230901;

    private View view2131231148;

    private View view2131231146;

    @UiThread
    public MinePictureBigActivity_ViewBinding(MinePictureBigActivity target) {
        // The decor view is the search root, so the activity's content must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePictureBigActivity_ViewBinding(final MinePictureBigActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an IllegalStateException naming mResult if the id is missing or is not an
        // ImageView.
        target.mResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mResult'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ClickView'");
        view2131230901 = view;
        // Each debouncing listener lets one click through and ignores more until it resets on the
        // next main-thread message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share ClickView and pass themselves in, which is why that method
                // switches on the view id.
                target.ClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'ClickView'");
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setwallpaper, "method 'ClickView'");
        view2131231146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MinePictureBigActivity target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResult = null;

        // Removing the listeners releases the activity reference the anonymous listeners captured.
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231146.setOnClickListener(null);
        view2131231146 = null;
    }
}
