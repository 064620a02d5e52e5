/*
 * Dagger's factory for the ApiService binding: get() takes a Retrofit from its provider and passes
 * it to the module's provideApi. It caches nothing itself, so sharing one service instance depends
 * on the component, not on this class. The static methods let generated code call the module
 * without a factory object.
 */
package com.belravan.photofilters.dagger.module;

import com.belravan.photofilters.module.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the ApiService from a Retrofit fetched from retrofitProvider on every get().
 */
public final class ApplicationModule_ProvideApiFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideApiFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get() runs first, so the Retrofit and its client are built before
    // provideApi is called.
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideApiFactory create(ApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static ApiService proxyProvideApi(ApplicationModule instance, Retrofit retrofit) {
    // A null from provideApi() throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
