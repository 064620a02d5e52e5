/*
 * Binds MinePictureActivity's list and progress bar to its fields and routes the back view's
 * clicks to onClickView. unbind clears all three and may be called only once.
 */
package com.belravan.photofilters.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravan.photofilters.R;

public class MinePictureActivity_ViewBinding implements Unbinder {
    private MinePictureActivity target;

    /**
     * Holds the back view only so that unbind can remove its click listener.
     */
    private View view2131230901;

    @UiThread
    public MinePictureActivity_ViewBinding(MinePictureActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePictureActivity_ViewBinding(final MinePictureActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the id is missing or the view is not of the
        // requested type.
        target.mMinePicture = Utils.findRequiredViewAsType(source, R.id.rv_mine_picture, "field 'mMinePicture'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        view2131230901 = view;
        // The debouncing listener ignores further clicks until it resets on the next main-thread
        // message, so a double tap calls onClickView once.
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
        MinePictureActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMinePicture = null;
        target.mProgressBar = null;

        // The listener captures the activity; removing it releases that reference from the view.
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
    }
}
