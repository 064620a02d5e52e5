/*
 * Dagger runs injectMembers when a subclass's inject method is called, and takes a value from
 * dataManagerProvider each time. The static injectDataManager lets generated code set the field
 * without making an injector object.
 */
package com.belravan.photofilters.dialog;

import com.belravan.photofilters.module.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills BaseDialog's dataManager field with an instance from the
 * provider.
 */
public final class BaseDialog_MembersInjector implements MembersInjector<BaseDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public BaseDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseDialog> create(Provider<DataManager> dataManagerProvider) {
    return new BaseDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialog instance) {
    // Whether this is a new DataManager or a shared one depends on the provider passed in.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(BaseDialog instance, DataManager dataManager) {
    // This writes the field directly, so dataManager must stay non-private.
    instance.dataManager = dataManager;
  }
}
