/*
 * newInstance stores the placement id in the arguments, and initView reads it back to start the
 * native ad load. The ad view goes into the box when loadSuccess fires. The arguments survive the
 * dialog being recreated, so the dialog is meant to be made through newInstance, which puts the id
 * under INTENT_KEY.
 */
package com.belravan.photofilters.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.ad.NativeAdUtil;
import com.belravan.photofilters.utils.ad.NativeListener;

/**
 * The gift box: loads a native ad for the given placement and shows it in the box. Without an ad
 * the box stays empty and only its close button works.
 */
public class AdDialog extends BaseDialog {

    public static AdDialog newInstance(String placementId) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_KEY, placementId);
        AdDialog dialog = new AdDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void dialogInject() {
        // Fills dataManager from BaseDialog, although this dialog never reads it.
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ad;
    }

    @Override
    protected void initView(View view) {
        LinearLayout adGroup = view.findViewById(R.id.ll_ad);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        NativeAdUtil.loadShowNative(requireContext(), getArguments().getString(Constants.INTENT_KEY), R.layout.layout_native_1, new NativeListener() {
            @Override
            public void loadSuccess(View adView) {
                // Clears whatever the box already holds, so a second success shows only the newest
                // ad.
                adGroup.removeAllViews();
                adGroup.addView(adView);
            }

            @Override
            public void loadFaild() {
            }
        });
    }
}
