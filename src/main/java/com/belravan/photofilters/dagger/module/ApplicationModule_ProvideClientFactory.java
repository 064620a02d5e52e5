/*
 * Builds the OkHttpClient binding. Each get() pulls an OkHttpClient.Builder from the injected
 * provider, passes it to ApplicationModule.provideClient and null-checks the result. Nothing is
 * cached here, so repeated calls invoke the module again.
 */
package com.belravan.photofilters.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Queried once per get(). Whether it returns a shared builder or a new one is up to the
   * provider.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApplicationModule_ProvideClientFactory(ApplicationModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return proxyProvideClient(module, builderProvider.get());
  }

  public static ApplicationModule_ProvideClientFactory create(ApplicationModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ApplicationModule_ProvideClientFactory(module, builderProvider);
  }

  /**
   * If provideClient returns null, a NullPointerException is thrown with the message below instead
   * of a client being returned.
   */
  public static OkHttpClient proxyProvideClient(ApplicationModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
