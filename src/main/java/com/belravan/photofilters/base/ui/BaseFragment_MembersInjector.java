/*
 * Fills a BaseFragment's mPresenter from a Dagger Provider: injectMembers fetches one value with
 * get() and passes it to injectMPresenter, which assigns the field directly.
 */
package com.belravan.photofilters.base.ui;

import com.belravan.photofilters.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, T mPresenter) {
    // Direct assignment needs mPresenter to be visible to this package, and a null value is stored
    // as it is.
    instance.mPresenter = mPresenter;
  }
}
