/*
 * Supplies WallpaperMagazineActivity's NullPresenter. Each injectMembers call takes one from the
 * provider and stores it through BaseActivity's presenter injection; create is a static route to
 * the same constructor.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperMagazineActivity_MembersInjector implements MembersInjector<WallpaperMagazineActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  public WallpaperMagazineActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WallpaperMagazineActivity> create(
      Provider<NullPresenter> mPresenterProvider) {
    return new WallpaperMagazineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WallpaperMagazineActivity instance) {
    // The activity gets the base presenter slot filled even though its own code never uses the
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
