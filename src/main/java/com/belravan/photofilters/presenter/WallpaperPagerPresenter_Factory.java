/*
 * Produces WallpaperPagerPresenter objects for Dagger injection, and each one wraps the
 * DataManager that the stored Provider returns when get is called. create wraps a provider in a
 * new factory, and newWallpaperPagerPresenter builds a presenter from a DataManager the caller
 * already holds.
 */
package com.belravan.photofilters.presenter;

import com.belravan.photofilters.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperPagerPresenter_Factory implements Factory<WallpaperPagerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WallpaperPagerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WallpaperPagerPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static WallpaperPagerPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new WallpaperPagerPresenter(dataManagerProvider.get());
  }

  public static WallpaperPagerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WallpaperPagerPresenter_Factory(dataManagerProvider);
  }

  public static WallpaperPagerPresenter newWallpaperPagerPresenter(DataManager dataManager) {
    return new WallpaperPagerPresenter(dataManager);
  }
}
