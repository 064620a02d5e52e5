/*
 * Gives a MinePictureActivity its presenter: injectMembers takes one instance from the provider
 * and sets it as the activity's mPresenter through BaseActivity_MembersInjector.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.MinePicturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePictureActivity_MembersInjector implements MembersInjector<MinePictureActivity> {
    private final Provider<MinePicturePresenter> mPresenterProvider;

    public MinePictureActivity_MembersInjector(Provider<MinePicturePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that returns the same result as the constructor.
     */
    public static MembersInjector<MinePictureActivity> create(Provider<MinePicturePresenter> mPresenterProvider) {
        return new MinePictureActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MinePictureActivity instance) {
        // A provider get is made on every injectMembers call, so each injected activity receives
        // whatever instance the provider returns at that moment.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
