/*
 * Supplies WallpaperActivity's presenter. Each injectMembers call takes a WallpaperPresenter from
 * the provider and stores it through BaseActivity's presenter injection; create is a static route
 * to the same constructor.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.WallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperActivity_MembersInjector implements MembersInjector<WallpaperActivity> {
  private final Provider<WallpaperPresenter> mPresenterProvider;

  public WallpaperActivity_MembersInjector(Provider<WallpaperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WallpaperActivity> create(
      Provider<WallpaperPresenter> mPresenterProvider) {
    return new WallpaperActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WallpaperActivity instance) {
    // Whether this gets a new presenter on every call depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
