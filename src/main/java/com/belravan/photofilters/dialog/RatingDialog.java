/*
 * Records the rating through dataManager, which BaseDialog injects. The click lambdas can rely on
 * it because initView runs after dialogInject.
 */
package com.belravan.photofilters.dialog;

import android.view.View;

import com.belravan.photofilters.R;

/**
 * "Rate us" prompt. Rating opens the store page and saves IS_RATATE, after which the result screen
 * stops asking; "later" only closes the prompt.
 */
public class RatingDialog extends BaseDialog {

    public static RatingDialog newInstance() {
        return new RatingDialog();
    }

    @Override
    protected void dialogInject() {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rating;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_rate).setOnClickListener(v -> {
            // Saved before the store opens, so the choice stays recorded even if the user leaves
            // the app there.
            dataManager.setIsRotate(true);
            openStore();
            dismiss();
        });
        view.findViewById(R.id.tv_later).setOnClickListener(v -> dismiss());
    }
}
