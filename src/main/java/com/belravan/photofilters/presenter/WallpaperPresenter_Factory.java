/*
 * Builds WallpaperPresenter objects for Dagger: get() takes a DataManager from the stored provider
 * and passes it to the presenter's constructor. The static helpers either wrap a provider in a new
 * factory or build a presenter straight from a DataManager already in hand.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperPresenter_Factory implements Factory<WallpaperPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WallpaperPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WallpaperPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static WallpaperPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is asked again on every call, so whether presenters share one DataManager
    // depends on that provider.
    return new WallpaperPresenter(dataManagerProvider.get());
  }

  public static WallpaperPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WallpaperPresenter_Factory(dataManagerProvider);
  }

  public static WallpaperPresenter newWallpaperPresenter(DataManager dataManager) {
    return new WallpaperPresenter(dataManager);
  }
}
