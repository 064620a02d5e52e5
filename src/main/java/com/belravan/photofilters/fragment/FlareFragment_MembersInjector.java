/*
 * Dagger members injector for FlareFragment. It keeps a provider of the presenter, and
 * injectMembers takes one presenter from it and stores it through the base fragment's injector, so
 * the field lives in BaseFragment rather than here.
 */
package com.belravan.photofilters.fragment;

import com.belravan.photofilters.base.ui.BaseFragment_MembersInjector;
import com.belravan.photofilters.presenter.FlarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlareFragment_MembersInjector
    implements MembersInjector<FlareFragment> {
  private final Provider<FlarePresenter> mPresenterProvider;

  public FlareFragment_MembersInjector(Provider<FlarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlareFragment> create(
      Provider<FlarePresenter> mPresenterProvider) {
    return new FlareFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlareFragment instance) {
    // Each call does a fresh get(); whether that yields a new presenter depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
