/*
 * Supplies the BaseApp binding. Every get() calls provideApp() on the held ApplicationModule, with
 * no caching, and throws NullPointerException if that method returns null.
 */
package com.belravan.photofilters.dagger.module;

import com.belravan.photofilters.base.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppFactory implements Factory<BaseApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return provideInstance(module);
  }

  /**
   * This static entry point holds no state, so it can be called without a factory instance. It
   * only forwards to proxyProvideApp.
   */
  public static BaseApp provideInstance(ApplicationModule module) {
    return proxyProvideApp(module);
  }

  public static ApplicationModule_ProvideAppFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppFactory(module);
  }

  public static BaseApp proxyProvideApp(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
