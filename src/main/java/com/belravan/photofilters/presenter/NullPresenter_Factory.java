/*
 * Supplies NullPresenter objects to Dagger, and each one is constructed from a DataManager pulled
 * from the stored Provider at the moment get is called. The static helpers create a factory from a
 * provider, or build a presenter straight from an existing DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NullPresenter_Factory implements Factory<NullPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NullPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NullPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static NullPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new NullPresenter(dataManagerProvider.get());
  }

  public static NullPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NullPresenter_Factory(dataManagerProvider);
  }

  public static NullPresenter newNullPresenter(DataManager dataManager) {
    return new NullPresenter(dataManager);
  }
}
