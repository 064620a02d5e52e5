/*
 * Supplies FilterPresenter instances. get() pulls a DataManager from the stored provider and
 * constructs a new presenter on each call, so no instance is reused. create wraps a provider in a
 * factory, and newFilterPresenter builds a presenter directly from a given DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FilterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FilterPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static FilterPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new FilterPresenter(dataManagerProvider.get());
  }

  public static FilterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FilterPresenter_Factory(dataManagerProvider);
  }

  public static FilterPresenter newFilterPresenter(DataManager dm) {
    return new FilterPresenter(dm);
  }
}
