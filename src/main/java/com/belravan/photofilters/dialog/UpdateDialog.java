/*
 * newInstance puts the notes in the arguments under INTENT_KEY, where they survive the dialog
 * being recreated, and initView copies them into tv_update_msg.
 */
package com.belravan.photofilters.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.utils.Constants;

/**
 * Tells the user that a newer version exists and shows its update notes; the button opens the
 * store page.
 */
public class UpdateDialog extends BaseDialog {

    public static UpdateDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_KEY, message);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void dialogInject() {
        // Injects dataManager, although this dialog never reads it.
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initView(View view) {
        TextView message = view.findViewById(R.id.tv_update_msg);
        // A null message leaves the text view empty.
        message.setText(getArguments().getString(Constants.INTENT_KEY));
        view.findViewById(R.id.tv_update).setOnClickListener(v -> {
            // The store is opened first and the dialog closed after. Nothing is saved, so this
            // dialog keeps no record of the choice.
            openStore();
            dismiss();
        });
    }
}
