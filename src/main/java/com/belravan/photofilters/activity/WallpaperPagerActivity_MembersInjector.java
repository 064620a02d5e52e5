/*
 * Dagger members injector for the pager activity. It holds a provider for the presenter. On
 * injectMembers it takes a presenter from that provider and hands it to the base activity's
 * injector, which stores it in the activity. create is the factory used to build it.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.WallpaperPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperPagerActivity_MembersInjector
        implements MembersInjector<WallpaperPagerActivity> {

    private final Provider<WallpaperPagerPresenter> mPresenterProvider;

    public WallpaperPagerActivity_MembersInjector(
            Provider<WallpaperPagerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<WallpaperPagerActivity> create(
            Provider<WallpaperPagerPresenter> mPresenterProvider) {
        return new WallpaperPagerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WallpaperPagerActivity instance) {
        // get() is called once per injection; whether that yields a new presenter depends on how
        // the provider is bound.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
