/*
 * A Toast shadow that passes a null text to Robolectric's makeText as an empty one.
 */
package com.belravan.photofilters;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Toasts as Android makes them: Robolectric's Toast.makeText fails on the null text that ToastUtil
 * starts with, which Android takes (robolectric.properties applies this to every test).
 */
@Implements(Toast.class)
public class HostToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Only null is replaced; any other text, the empty one included, passes through unchanged.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
