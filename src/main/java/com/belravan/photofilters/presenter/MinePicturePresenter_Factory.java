/*
 * Provides MinePicturePresenter objects to the Dagger graph, and each one is built around a
 * DataManager from the held Provider. get calls provideInstance, which asks the provider on every
 * call. The static create and newMinePicturePresenter methods build the factory itself, or a
 * presenter from an existing DataManager.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePicturePresenter_Factory implements Factory<MinePicturePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePicturePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePicturePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MinePicturePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MinePicturePresenter(dataManagerProvider.get());
  }

  public static MinePicturePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MinePicturePresenter_Factory(dataManagerProvider);
  }

  public static MinePicturePresenter newMinePicturePresenter(DataManager dataManager) {
    return new MinePicturePresenter(dataManager);
  }
}
