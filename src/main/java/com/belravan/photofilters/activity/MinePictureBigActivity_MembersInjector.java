/*
 * Gives a MinePictureBigActivity its presenter: injectMembers takes a WallpaperPagerPresenter from
 * the provider and sets it as the activity's mPresenter through BaseActivity_MembersInjector.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.WallpaperPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePictureBigActivity_MembersInjector implements MembersInjector<MinePictureBigActivity> {
    private final Provider<WallpaperPagerPresenter> mPresenterProvider;

    public MinePictureBigActivity_MembersInjector(Provider<WallpaperPagerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that builds the injector with the given provider.
     */
    public static MembersInjector<MinePictureBigActivity> create(Provider<WallpaperPagerPresenter> mPresenterProvider) {
        return new MinePictureBigActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MinePictureBigActivity instance) {
        // Calls the provider once per injectMembers call, so the activity receives whatever
        // instance the provider supplies at that point.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
