/*
 * Subclasses supply a layout id, an inject call and the view setup. onCreateView runs them in a
 * fixed order: inflate, build the component, inject, then initView. Injection must come before
 * initView because subclasses use dataManager in the click handlers they set up there. openStore
 * and showAllowingStateLoss are helpers the subclasses call.
 */
package com.belravan.photofilters.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.dagger.component.DaggerFragmentComponent;
import com.belravan.photofilters.dagger.component.FragmentComponent;
import com.belravan.photofilters.module.DataManager;

import javax.inject.Inject;

/**
 * Base dialog: inflates the layout without a title and injects dataManager through the fragment
 * component, the way BaseFragment injects its presenter.
 */
public abstract class BaseDialog extends DialogFragment {

    @Inject
    protected DataManager dataManager;
    /**
     * Built anew in each onCreateView, and null before the first one.
     */
    protected FragmentComponent fragmentComponent;

    protected abstract void dialogInject();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar. It must run here in onCreate, before the dialog itself
        // is created, or it has no effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Requires BaseApp.onCreate to have run, since getInstance is null before that.
        fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(BaseApp.getInstance().getApplicationComponent())
                .build();
        // Each subclass calls its own fragmentComponent.inject overload, because Dagger needs the
        // concrete type. PermissPopup leaves this empty.
        dialogInject();
        initView(view);
        return view;
    }

    /**
     * Like show, but the transaction is committed even after the activity saved its state, so a
     * dialog asked for late is not lost with an exception.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app is
     * installed.
     */
    protected void openStore() {
        String packageName = requireContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no installed app handles market links.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // Starts the store in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
