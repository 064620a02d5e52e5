/*
 * Keeps one application-context Toast and reuses it, so each message replaces the text of the
 * previous one instead of queueing another toast.
 */
package com.belravan.photofilters.utils;

import android.widget.Toast;

import com.belravan.photofilters.base.BaseApp;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getInstance().getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }
}
