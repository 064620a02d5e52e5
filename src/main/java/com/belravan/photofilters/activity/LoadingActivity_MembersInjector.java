/*
 * Dagger members injector for LoadingActivity. It keeps a provider of LoadingPresenter, and on
 * each injectMembers call it asks the provider for a presenter and hands it to the BaseActivity
 * injector, which sets the activity's presenter field.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.LoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector
    implements MembersInjector<LoadingActivity> {
  private final Provider<LoadingPresenter> mPresenterProvider;

  public LoadingActivity_MembersInjector(Provider<LoadingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoadingActivity> create(
      Provider<LoadingPresenter> mPresenterProvider) {
    return new LoadingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
