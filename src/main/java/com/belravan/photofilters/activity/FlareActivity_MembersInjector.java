/*
 * Gives a FlareActivity its presenter: injectMembers takes one FlarePresenter from the provider
 * and passes it to the base activity's injector, which sets mPresenter.
 */
package com.belravan.photofilters.activity;

import com.belravan.photofilters.base.ui.BaseActivity_MembersInjector;
import com.belravan.photofilters.presenter.FlarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlareActivity_MembersInjector implements MembersInjector<FlareActivity> {
  private final Provider<FlarePresenter> mPresenterProvider;

  public FlareActivity_MembersInjector(Provider<FlarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlareActivity> create(Provider<FlarePresenter> mPresenterProvider) {
    return new FlareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlareActivity instance) {
    // get is called on every injection, so whether activities share an instance depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
