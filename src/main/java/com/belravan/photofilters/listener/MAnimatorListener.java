/*
 * Give one instance to the slide-out animator of a view. It acts only on end, and Android calls
 * onAnimationEnd after onAnimationCancel, so a cancelled slide also leaves the view hidden.
 */
package com.belravan.photofilters.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the panel that slid out once its animation ends. INVISIBLE, not GONE, keeps its height for
 * the next slide and is what the presenters take for "already hidden".
 */
public class MAnimatorListener extends AnimatorListenerAdapter {

    private View view;

    public MAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
