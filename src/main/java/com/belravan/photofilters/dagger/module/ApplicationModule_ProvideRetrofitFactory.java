/*
 * Produces the Retrofit binding from two upstream providers. Each get() first obtains a
 * Retrofit.Builder, then an OkHttpClient, and hands both to ApplicationModule.provideRetrofit,
 * null-checking the result. The providers are only resolved at call time, so constructing this
 * factory creates no builder or client.
 */
package com.belravan.photofilters.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Called on every get(). Any reuse of one client across calls must come from this provider
   * itself.
   */
  private final Provider<OkHttpClient> okhttpClientProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit provideInstance(ApplicationModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    // The builder is fetched before the client. If either provider throws, provideRetrofit is
    // never reached.
    return proxyProvideRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(ApplicationModule instance, Retrofit.Builder builder,
      OkHttpClient okhttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(builder, okhttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
