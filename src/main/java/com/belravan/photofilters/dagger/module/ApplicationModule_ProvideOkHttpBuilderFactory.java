/*
 * Supplies an OkHttpClient.Builder from ApplicationModule.provideOkHttpBuilder(). Each get() calls
 * the module again and rejects null with NullPointerException. Nothing is cached, so two calls
 * yield whatever the module returns each time.
 */
package com.belravan.photofilters.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOkHttpBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(ApplicationModule module) {
    return proxyProvideOkHttpBuilder(module);
  }

  public static ApplicationModule_ProvideOkHttpBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideOkHttpBuilderFactory(module);
  }

  /**
   * Static counterpart for callers that already hold the module. It applies the same null check
   * and throws NullPointerException with the message shown.
   */
  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
