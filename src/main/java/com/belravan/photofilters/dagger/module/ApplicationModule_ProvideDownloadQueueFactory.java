/*
 * Supplies a DownloadSerialQueue from ApplicationModule.provideDownloadQueue(). Every get() calls
 * the module afresh, and a null result raises NullPointerException instead of being injected.
 */
package com.belravan.photofilters.dagger.module;

import com.liulishuo.okdownload.DownloadSerialQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloadQueueFactory implements Factory<DownloadSerialQueue> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloadQueueFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DownloadSerialQueue get() {
    return provideInstance(module);
  }

  /**
   * Holds no state of its own, so it can be called directly with any module instance. It reaches
   * the module only through proxyProvideDownloadQueue.
   */
  public static DownloadSerialQueue provideInstance(ApplicationModule module) {
    return proxyProvideDownloadQueue(module);
  }

  public static ApplicationModule_ProvideDownloadQueueFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDownloadQueueFactory(module);
  }

  public static DownloadSerialQueue proxyProvideDownloadQueue(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
