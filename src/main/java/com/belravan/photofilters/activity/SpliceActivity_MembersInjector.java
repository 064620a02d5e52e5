/*
 * Injects SpliceActivity's presenter: create keeps a Provider of SplicePresenter, and
 * injectMembers takes an instance from it and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.SplicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpliceActivity_MembersInjector implements MembersInjector<SpliceActivity> {
  private final Provider<SplicePresenter> mPresenterProvider;

  public SpliceActivity_MembersInjector(Provider<SplicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpliceActivity> create(Provider<SplicePresenter> mPresenterProvider) {
    return new SpliceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpliceActivity instance) {
    // The provider is asked anew at each injection; its scope decides whether the presenter is
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
