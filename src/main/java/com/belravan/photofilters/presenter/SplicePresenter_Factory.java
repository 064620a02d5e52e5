/*
 * Hands SplicePresenter objects to the Dagger graph, and each one is built from a DataManager
 * fetched from the held Provider inside get. create wraps a provider in a new factory.
 * newSplicePresenter skips the provider and builds a presenter directly from a given DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplicePresenter_Factory implements Factory<SplicePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplicePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplicePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SplicePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SplicePresenter(dataManagerProvider.get());
  }

  public static SplicePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SplicePresenter_Factory(dataManagerProvider);
  }

  public static SplicePresenter newSplicePresenter(DataManager dataManager) {
    return new SplicePresenter(dataManager);
  }
}
