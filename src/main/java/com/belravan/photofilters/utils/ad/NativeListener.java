/*
 * Callback for loadShowNative: loadSuccess receives the filled view, and loadFaild reports
 * failure.
 */
package com.belravan.photofilters.utils.ad;

import android.view.View;

public interface NativeListener {
    void loadSuccess(View view);

    void loadFaild();
}
