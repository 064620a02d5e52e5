/*
 * Supplies PictureSelectActivity with its presenter: the stored provider yields one presenter on
 * each injectMembers call, and that presenter is passed to the base activity's setter.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.PictureSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureSelectActivity_MembersInjector implements MembersInjector<PictureSelectActivity> {
  private final Provider<PictureSelectPresenter> mPresenterProvider;

  public PictureSelectActivity_MembersInjector(Provider<PictureSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PictureSelectActivity> create(
      Provider<PictureSelectPresenter> mPresenterProvider) {
    return new PictureSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PictureSelectActivity instance) {
    // The provider is asked on every call, so the provider decides whether the presenter is shared
    // or new.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
