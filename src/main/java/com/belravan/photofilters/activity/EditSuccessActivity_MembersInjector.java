/*
 * Supplies an EditSuccessActivity with its NullPresenter. The provider given to the constructor or
 * to create is kept, and each injectMembers call asks it for a presenter and passes that, with the
 * activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSuccessActivity_MembersInjector implements MembersInjector<EditSuccessActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  public EditSuccessActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditSuccessActivity> create(
      Provider<NullPresenter> mPresenterProvider) {
    return new EditSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditSuccessActivity instance) {
    // get() runs on every injection, so whether activities share a presenter depends on the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
