/*
 * Injects a presenter into a BaseActivity: create wraps a provider, and injectMembers takes a
 * presenter from it and assigns the activity's protected field, which it can reach because both
 * classes share a package.
 */
package com.belravan.photofilters.base.ui;

import com.belravan.photofilters.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<V extends BasePresenter>
    implements MembersInjector<BaseActivity<V>> {
  private final Provider<V> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<V> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends BasePresenter> MembersInjector<BaseActivity<V>> create(
      Provider<V> mPresenterProvider) {
    return new BaseActivity_MembersInjector<V>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<V> instance) {
    // The provider is asked on each call, so its scope decides whether instances are shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V extends BasePresenter> void injectMPresenter(
      BaseActivity<V> instance, V mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
