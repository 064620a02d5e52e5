/*
 * Shows dialog_loading with no controls, so the caller must dismiss it when the wait ends.
 */
package com.belravan.photofilters.dialog;

import android.view.View;

import com.belravan.photofilters.R;

/**
 * Progress indicator shown while the screen waits for a download, a save or an ad. A touch
 * outside does not close it.
 */
public class LoadingDialog extends BaseDialog {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    protected void dialogInject() {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView(View view) {
        // getDialog() is available here because onCreateView runs after the dialog is created.
        // Only outside touches are blocked, so the back key still cancels the dialog.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
