/*
 * Supplies PictureSelectPresenter objects to Dagger, and each one wraps the DataManager that the
 * stored Provider returns when get runs. provideInstance does the build for get. create wraps a
 * provider in a new factory, and newPictureSelectPresenter builds a presenter from a DataManager
 * the caller already holds.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureSelectPresenter_Factory implements Factory<PictureSelectPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PictureSelectPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PictureSelectPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PictureSelectPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PictureSelectPresenter(dataManagerProvider.get());
  }

  public static PictureSelectPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PictureSelectPresenter_Factory(dataManagerProvider);
  }

  public static PictureSelectPresenter newPictureSelectPresenter(DataManager dataManager) {
    return new PictureSelectPresenter(dataManager);
  }
}
