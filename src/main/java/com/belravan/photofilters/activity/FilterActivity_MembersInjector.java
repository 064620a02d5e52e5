/*
 * Supplies a FilterActivity with a FilterPresenter. The provider from the constructor or from
 * create is kept, and each injectMembers call takes a presenter from it and passes that, with the
 * activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.FilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> mPresenterProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<FilterPresenter> mPresenterProvider) {
    return new FilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // The provider is asked again on every injection, so any sharing of presenters is decided by
    // the provider, not here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
