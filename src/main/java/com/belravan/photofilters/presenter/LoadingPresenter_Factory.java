/*
 * Supplies LoadingPresenter instances. get() pulls a DataManager from the stored provider and
 * constructs a new presenter on each call, so no instance is reused. create wraps a provider in a
 * factory, and newLoadingPresenter builds a presenter directly from a given DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingPresenter_Factory implements Factory<LoadingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoadingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoadingPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static LoadingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new LoadingPresenter(dataManagerProvider.get());
  }

  public static LoadingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoadingPresenter_Factory(dataManagerProvider);
  }

  public static LoadingPresenter newLoadingPresenter(DataManager dm) {
    return new LoadingPresenter(dm);
  }
}
