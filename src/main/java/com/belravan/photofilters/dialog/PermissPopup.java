/*
 * The caller builds the popup with newInstance and chains setDialogClickListener before showing
 * it. The listener is kept only in a field and not in the arguments. If the dialog is recreated,
 * the listener is null and the button only closes the popup.
 */
package com.belravan.photofilters.dialog;

import android.view.View;

import com.belravan.photofilters.R;

/**
 * First-launch explanation of the camera and storage permissions. Its button closes it and runs
 * the listener, which asks for the permissions.
 */
public class PermissPopup extends BaseDialog {

    private DialogClickListener dialogClickListener;

    public interface DialogClickListener {
        void onClick();
    }

    public static PermissPopup newInstance() {
        return new PermissPopup();
    }

    public PermissPopup setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    /**
     * FragmentComponent has no inject for this dialog; it needs no dataManager.
     */
    @Override
    protected void dialogInject() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permiss;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_permiss_ok).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the permission request appears
            // after the popup has been asked to close.
            dismiss();
            if (dialogClickListener != null) {
                dialogClickListener.onClick();
            }
        });
    }
}
