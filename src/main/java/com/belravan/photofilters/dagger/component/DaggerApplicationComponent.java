/*
 * Implements ApplicationComponent by wiring ApplicationModule's factories into cached providers.
 * Networking is built in a chain: OkHttp builder, then client, then Retrofit, then ApiService. The
 * ApiService and the preferences helper are shared inside each DataManager returned. getData
 * builds a new DataManager and HttpHelper on every call, while the download queue is one instance
 * per component.
 */
package com.belravan.photofilters.dagger.component;

import android.content.Context;

import com.belravan.photofilters.dagger.module.ApplicationModule;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideApiFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideClientFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideContextFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideDownloadQueueFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideOkHttpBuilderFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideRetrofitBuilderFactory;
import com.belravan.photofilters.dagger.module.ApplicationModule_ProvideRetrofitFactory;
import com.belravan.photofilters.module.ApiService;
import com.belravan.photofilters.module.DataManager;
import com.belravan.photofilters.module.http.HttpHelper;
import com.belravan.photofilters.module.http.HttpHelper_Factory;
import com.belravan.photofilters.module.http.PacketsHelper;
import com.belravan.photofilters.module.prefs.PreferencesHelper;
import com.belravan.photofilters.module.prefs.PreferencesHelper_Factory;
import com.liulishuo.okdownload.DownloadSerialQueue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is wrapped by DoubleCheck, so it builds its object on the first get() and
   * returns that same object afterward.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<DownloadSerialQueue> provideDownloadQueueProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new HttpHelper with a new PacketsHelper each call, around the one cached ApiService.
   */
  private HttpHelper getHttpHelper() {
    return HttpHelper_Factory.newHttpHelper(provideApiProvider.get(), new PacketsHelper());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters, because each factory takes the provider fields it depends on when it is
    // created. For example, provideClientProvider needs provideOkHttpBuilderProvider assigned
    // first, and provideRetrofitProvider needs both builders and the client.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitBuilderFactory.create(
                builder.applicationModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOkHttpBuilderFactory.create(builder.applicationModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideClientFactory.create(
                builder.applicationModule, provideOkHttpBuilderProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiFactory.create(
                builder.applicationModule, provideRetrofitProvider));
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // The PreferencesHelper is created from the cached Context the module provides, and it is also
    // cached, so every DataManager shares it.
    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesHelper_Factory.create(provideContextProvider));
    // The download queue depends on nothing else here, so its place in this order has no effect.
    this.provideDownloadQueueProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDownloadQueueFactory.create(builder.applicationModule));
  }

  @Override
  public DataManager getData() {
    // Two calls give two DataManager objects that share one PreferencesHelper and one ApiService.
    return new DataManager(getHttpHelper(), preferencesHelperProvider.get());
  }

  @Override
  public DownloadSerialQueue getdownloadSerialQueue() {
    // Every call returns the same queue, so all downloads go through one serial queue for the life
    // of this component.
    return provideDownloadQueueProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // build() refuses to run without a module, because every provider above is created from it.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected at once with NullPointerException, and a later call replaces the
      // earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
