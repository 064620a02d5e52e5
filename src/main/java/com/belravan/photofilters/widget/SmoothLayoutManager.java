/*
 * Replaces RecyclerView's smooth scroll with a LinearSmoothScroller whose speed is fixed per inch
 * rather than per pixel, so a scroll of the same physical length takes the same time on any screen
 * density.
 */
package com.belravan.photofilters.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smooth scroll runs slower than the default one, 100 ms an inch
 * instead of 25.
 */
public class SmoothLayoutManager extends LinearLayoutManager {

    public SmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel. At 480 dpi a pixel takes about 0.21 ms, so 1000
                // pixels last about 208 ms. At 160 dpi the same 1000 pixels take 625 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView,
        // which then runs it frame by frame.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
