/*
 * Supplies FlarePresenter instances. get() pulls a DataManager from the stored provider and
 * constructs a new presenter on each call, so no instance is reused. create wraps a provider in a
 * factory, and newFlarePresenter builds a presenter directly from a given DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlarePresenter_Factory implements Factory<FlarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FlarePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FlarePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static FlarePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new FlarePresenter(dataManagerProvider.get());
  }

  public static FlarePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FlarePresenter_Factory(dataManagerProvider);
  }

  public static FlarePresenter newFlarePresenter(DataManager dm) {
    return new FlarePresenter(dm);
  }
}
