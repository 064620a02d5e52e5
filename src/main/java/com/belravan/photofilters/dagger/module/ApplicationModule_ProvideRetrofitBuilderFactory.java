/*
 * Dagger's factory for the Retrofit.Builder binding. get() goes through provideInstance and
 * proxyProvideRetrofitBuilder to the module's provideRetrofitBuilder, and the static forms let
 * generated code skip the factory object.
 */
package com.belravan.photofilters.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Each get() returns whatever provideRetrofitBuilder() gives. This class neither caches nor
 * copies it.
 */
public final class ApplicationModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRetrofitBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module);
  }

  public static Retrofit.Builder provideInstance(ApplicationModule module) {
    // provideRetrofitBuilder makes a new builder on each call, so two get() calls with no caching
    // around this factory give two separate builders.
    return proxyProvideRetrofitBuilder(module);
  }

  public static ApplicationModule_ProvideRetrofitBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(ApplicationModule instance) {
    // A null from provideRetrofitBuilder() throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
