/*
 * Contract for views: show a message, toggle a loading dialog and supply a Context.
 */
package com.belravan.photofilters.base.view;

import android.content.Context;

public interface BaseView {
    void showToast(String msg);

    Context getContext();

    void showLoadingDialog();

    void hideLoadingDialog();
}
